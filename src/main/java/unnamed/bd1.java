/*
 * Null-safe equality.
 */
package unnamed;

public final class bd1 {
    public static boolean d(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
