/*
 * What an ImageTranscoderFactory makes.
 */
package unnamed;

public interface u91 {
}
