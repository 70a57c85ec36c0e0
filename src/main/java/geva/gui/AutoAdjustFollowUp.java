package geva.gui;

/**
 * Holds the AutoAdjustThread that created it; run does nothing, and the thread never runs it.
 */
class AutoAdjustFollowUp implements Runnable {
  private final AutoAdjustThread owner;

  AutoAdjustFollowUp(AutoAdjustThread thread) {
    owner = thread;
  }

  public void run() {
  }
}
