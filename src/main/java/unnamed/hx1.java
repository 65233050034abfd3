/*
 * Builds an ordered map (LinkedHashMap) of the given pairs.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class hx1 {
    public static Map<Object, Object> Z(Pair<?, ?>[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Pair<?, ?> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
