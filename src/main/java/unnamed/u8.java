/*
 * An annotation: its class id and its arguments by name.
 */
package unnamed;

import java.util.Map;

public final class u8 {
    public final mv a;
    public final Map b;

    public u8(mv classId, Map arguments) {
        a = classId;
        b = arguments;
    }
}
