/*
 * A sealed record: bytes a[0, b) of outer content type c.
 */
package unnamed;

public final class SealedRecord {
    public final byte[] a;
    public final int b;
    public final short c;

    public SealedRecord(byte[] buf, int length, short type) {
        a = buf;
        b = length;
        c = type;
    }
}
