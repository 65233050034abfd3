/*
 * Throws: b hi3 with an alert code (unchecked at the call site), r IllegalStateException.
 */
package unnamed;

public final class u82 {
    public static void b(int alert, Throwable cause, String message) {
        u82.<RuntimeException>raise(new hi3((short) alert, message, cause));
    }

    public static void r(String message) {
        throw new IllegalStateException(message);
    }

    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }
}
