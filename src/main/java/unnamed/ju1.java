/*
 * A data source that an fp1 keeps.
 */
package unnamed;

public interface ju1 {
}
