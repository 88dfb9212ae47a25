/*
 * Callback that receives a width and height once they are known.
 */
package app.sizing;

public interface SizeListener {
  void onSizeReady(int width, int height);
}
