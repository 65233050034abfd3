/*
 * A secret's bytes.
 */
package unnamed;

public final class pg1 {
    private final byte[] a;

    public pg1(byte[] bytes) {
        a = bytes;
    }

    public byte[] e() {
        return a;
    }
}
