/*
 * Makes a u91 for a y71 image format and a boolean flag.
 */
package unnamed;

public interface ImageTranscoderFactory {
    u91 createImageTranscoder(y71 imageFormat, boolean enabled);
}
