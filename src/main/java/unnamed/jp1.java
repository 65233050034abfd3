/*
 * Visits the elements of an array argument: k for each value, j at the end.
 */
package unnamed;

public interface jp1 {
    void k(Object value);
    void j();
}
