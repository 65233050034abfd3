/*
 * Holds the shared empty byte array a.
 */
package unnamed;

public final class hp3 {
    public static final byte[] a = new byte[0];
}
