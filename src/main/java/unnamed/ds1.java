/*
 * The base type ResourceReleasable extends.
 */
package unnamed;

public interface ds1 {
}
