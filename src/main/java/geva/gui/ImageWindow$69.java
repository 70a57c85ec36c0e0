package geva.gui;

/**
 * Holds the $68 thread that created it; run does nothing, and $68 never runs it.
 */
class ImageWindow$69 implements Runnable {
  private final ImageWindow$68 owner;

  ImageWindow$69(ImageWindow$68 thread) {
    owner = thread;
  }

  public void run() {
  }
}
