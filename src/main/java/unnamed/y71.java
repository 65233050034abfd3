/*
 * An image format handed to an ImageTranscoderFactory.
 */
package unnamed;

public interface y71 {
}
