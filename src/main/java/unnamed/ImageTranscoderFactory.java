/*
 * Makes an ImageTranscoder for an ImageFormat and a boolean flag.
 */
package unnamed;

public interface ImageTranscoderFactory {
    ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean enabled);
}
