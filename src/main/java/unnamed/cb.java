/*
 * Something that handles a back gesture.
 */
package unnamed;

public interface cb {
    void a();
}
