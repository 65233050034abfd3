/*
 * Extends ds1 with one no-argument method, releaseResources, returning nothing.
 */
package unnamed;

public interface ResourceReleasable extends ds1 {
    void releaseResources();
}
