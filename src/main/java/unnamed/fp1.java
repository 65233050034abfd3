/*
 * Base class that keeps the ju1 source it is built on.
 */
package unnamed;

public class fp1 {
    public final ju1 source;

    public fp1(ju1 source) {
        this.source = source;
    }
}
