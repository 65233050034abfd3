/*
 * Joins three strings.
 */
package unnamed;

public final class eo0 {
    /**
     * Concatenates in argument order; a null argument appears as the text null.
     */
    public static String n(String a, String b, String c) {
        return a + b + c;
    }
}
