/*
 * Holds the shared empty map i.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class fl0 {
    public static final Map i = Collections.emptyMap();
}
