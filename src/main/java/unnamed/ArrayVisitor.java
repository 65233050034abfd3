/*
 * Visits the elements of an array argument: k for each value, j at the end.
 */
package unnamed;

public interface ArrayVisitor {
    void k(Object value);
    void j();
}
