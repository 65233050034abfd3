/*
 * Constant-time compare of a[0, len) with b[bOffset, bOffset + len).
 */
package unnamed;

public final class ConstantTime {
    public static boolean m(int len, byte[] a, byte[] b, int bOffset) {
        int diff = 0;
        for (int i = 0; i < len; i++) {
            diff |= a[i] ^ b[bOffset + i];
        }
        return diff == 0;
    }
}
