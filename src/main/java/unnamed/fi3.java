/*
 * A sealed record: bytes a[0, b) of outer content type c.
 */
package unnamed;

public final class fi3 {
    public final byte[] a;
    public final int b;
    public final short c;

    public fi3(byte[] buf, int length, short type) {
        a = buf;
        b = length;
        c = type;
    }
}
