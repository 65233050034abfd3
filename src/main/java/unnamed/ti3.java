/*
 * TLS byte helpers: the empty array d and big-endian writers.
 */
package unnamed;

public final class ti3 {
    public static final byte[] d = new byte[0];

    public static void M0(int offset, long value, byte[] buf) {
        // Big-endian: i = 0 writes bits 56 to 63, so 0x0102030405060708 lands as bytes 01 to 08
        // from offset.
        for (int i = 0; i < 8; i++) {
            buf[offset + i] = (byte) (value >>> (56 - 8 * i));
        }
    }

    public static void N0(TlsVersion version, byte[] buf, int offset) {
        buf[offset] = (byte) version.a;
        buf[offset + 1] = (byte) version.b;
    }

    /**
     * Writes the low 16 bits high byte first: 0x1234 gives 12 34; higher bits are dropped.
     */
    public static void I0(byte[] buf, int value, int offset) {
        buf[offset] = (byte) (value >> 8);
        buf[offset + 1] = (byte) value;
    }
}
