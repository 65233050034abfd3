/*
 * A request body: its bytes.
 */
package unnamed;

public final class ax2 {
    public final byte[] a;

    public ax2(byte[] content) {
        a = content;
    }
}
