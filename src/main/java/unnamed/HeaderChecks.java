/*
 * Checks a header name (e: visible ASCII, not empty) and value (f: no control but tab, ASCII).
 */
package unnamed;

public final class HeaderChecks {
    public static void e(String name) {
        if (name.isEmpty() || !name.chars().allMatch(c -> c > ' ' && c < 0x7f)) {
            throw new IllegalArgumentException("Bad header name: " + name);
        }
    }

    public static void f(String value, String name) {
        if (!value.chars().allMatch(c -> c == '\t' || c >= ' ' && c < 0x7f)) {
            throw new IllegalArgumentException("Bad value of header " + name);
        }
    }
}
