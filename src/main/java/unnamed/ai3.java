/*
 * An opened record: plaintext d[a, a + b) of content type c.
 */
package unnamed;

public final class ai3 {
    public final int a;
    public final int b;
    public final short c;
    public final byte[] d;

    public ai3(int offset, int length, short type, byte[] buf) {
        a = offset;
        b = length;
        c = type;
        d = buf;
    }
}
