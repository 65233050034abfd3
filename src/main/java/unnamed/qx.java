/*
 * List helper: s0 gives the single element, or throws IllegalArgumentException.
 */
package unnamed;

import java.util.List;

public final class qx {
    public static Object s0(List list) {
        if (list.size() != 1) {
            throw new IllegalArgumentException("Expected one element, got " + list.size());
        }
        return list.get(0);
    }
}
