/*
 * An opened record: plaintext d[a, a + b) of content type c.
 */
package unnamed;

public final class OpenedRecord {
    public final int a;
    public final int b;
    public final short c;
    public final byte[] d;

    public OpenedRecord(int offset, int length, short type, byte[] buf) {
        a = offset;
        b = length;
        c = type;
        d = buf;
    }
}
