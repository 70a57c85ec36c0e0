/*
 * Contract for a control bound to a CommandSet and command codes, which other controls can ask to
 * select or deselect given command sets, code lists or a page.
 */
package geva.gui.ViewerControls;

public interface ViewerControlXXL_C {
   public CommandSet getCommandSet();

   public int getCommand();

   public int getCommandOff();

   public int[] getComponentsToDeselect();

   public void doSelectIfYouCan(CommandSet[] commandSets);

   public void doDeselectIfYouCan(int[] ints);

   public void doDeselectIfYouCanFromNegativePage(int[] ints,int opendPage);

   public void doDeselect();

   public boolean isUsuallySelectable();

   public boolean isNowSelected();
}
