/*
 * Makes a ImageTranscoder for a ImageFormat image format and a boolean flag.
 */
package unnamed;

public interface ImageTranscoderFactory {
    ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean enabled);
}
