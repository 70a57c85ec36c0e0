package geva.gui;

/**
 * Holds the ManualWindowThread that created it; run does nothing, and the thread never runs it.
 */
class ManualWindowFollowUp implements Runnable {
  private final ManualWindowThread owner;

  ManualWindowFollowUp(ManualWindowThread thread) {
    owner = thread;
  }

  public void run() {
  }
}
