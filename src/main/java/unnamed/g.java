/*
 * Throws for bad arguments: h and t with the message, k for an index that has no property.
 */
package unnamed;

public final class g {
    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void t(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void k(String index) {
        throw new IndexOutOfBoundsException("No property at index " + index);
    }
}
