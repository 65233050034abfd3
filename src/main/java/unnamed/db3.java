/*
 * Tells whether a string starts with a prefix, optionally ignoring case.
 */
package unnamed;

public final class db3 {
    public static boolean u0(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
