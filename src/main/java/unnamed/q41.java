/*
 * Built request headers: names and values alternating, in order.
 */
package unnamed;

import java.util.List;

public final class q41 {
    public final List<String> a;

    public q41(List<String> namesAndValues) {
        a = namesAndValues;
    }
}
