/*
 * Built request headers: names and values alternating, in order.
 */
package unnamed;

import java.util.List;

public final class Headers {
    public final List<String> a;

    public Headers(List<String> namesAndValues) {
        a = namesAndValues;
    }
}
