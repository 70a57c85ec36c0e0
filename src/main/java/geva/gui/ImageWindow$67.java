package geva.gui;

/**
 * Holds the $66 thread that created it; run does nothing, and $66 never runs it.
 */
class ImageWindow$67 implements Runnable {
  private final ImageWindow$66 owner;

  ImageWindow$67(ImageWindow$66 thread) {
    owner = thread;
  }

  public void run() {
  }
}
