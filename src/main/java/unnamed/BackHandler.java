/*
 * BackCallback of variant 0 calls a() on each back gesture.
 */
package unnamed;

public interface BackHandler {
    void a();
}
