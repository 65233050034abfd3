/*
 * Header name/value pairs being built; j removes a name ignoring case. The arguments are unused.
 */
package unnamed;

import java.util.ArrayList;

public final class HeadersBuilder {
    public final ArrayList<String> a = new ArrayList<>();

    public HeadersBuilder(int variant, boolean unused) {
    }

    /**
     * Validates the name, then the value, throwing IllegalArgumentException before anything is
     * added. d appends with no checks.
     */
    public void b(String name, String value) {
        HeaderChecks.e(name);
        HeaderChecks.f(value, name);
        d(name, value);
    }

    public void d(String name, String value) {
        a.add(name);
        a.add(value);
    }

    public void j(String name) {
        // Walks the pairs from the end, so removing a pair never shifts ones not yet checked.
        // Every case-insensitive match is removed.
        for (int i = a.size() - 2; i >= 0; i -= 2) {
            if (a.get(i).equalsIgnoreCase(name)) {
                a.subList(i, i + 2).clear();
            }
        }
    }

    public Headers f() {
        // Copies the list, so later builder changes leave the built Headers unchanged.
        return new Headers(new ArrayList<>(a));
    }
}
