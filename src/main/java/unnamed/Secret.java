/*
 * Wraps key bytes; e() hands back the same array, not a copy.
 */
package unnamed;

public final class Secret {
    private final byte[] a;

    public Secret(byte[] bytes) {
        a = bytes;
    }

    public byte[] e() {
        return a;
    }
}
