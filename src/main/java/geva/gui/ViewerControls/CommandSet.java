/*
 * Holds one viewer command for the toolbox controls: its label, the id to run, the id that turns
 * it off, optional parameter values and the off ids to deactivate first.
 */
package geva.gui.ViewerControls;

public class CommandSet{
    private String Name = "";
    private int Command = 0;;
		private int CommandOff = 0;
    private int[] elementsToDeselect = null;
    private Object[] par = null;

		public CommandSet(String Name, int Command, int CommandOff, Object[] par, int[] elementsToDeselect){
			this.elementsToDeselect = elementsToDeselect;
      this.CommandOff = CommandOff;
      this.Name		  = Name;
      this.Command	= Command;
      this.par      = par;
		}

		/**
		 * The copy shares the parameter and deselect arrays with this set, so changing one array's
		 * entries affects both.
		 */
		public CommandSet cloneCommandSet(){
			return new CommandSet(Name, Command, CommandOff, par, elementsToDeselect);
		}

		public String getName(){
			return Name;
		}
		public int getCommand(){
			return Command;
		}
		public int getCommandOff(){
			return CommandOff;
		}
		public void setParameter(String[] parameter){
			par = parameter;
		}
		public int[] getElementsForDeselect(){
			return elementsToDeselect;
		}
		public Object[] getParameter(){
			return par;
		}
		public String toString(){
			return Name;
		}
}
