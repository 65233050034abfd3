/*
 * An annotation entry: its flags, its annotation class and its arguments.
 */
package unnamed;

import java.util.Map;

public final class h11 {
    public final int flags;
    public final Class type;
    public final Map arguments;

    public h11(int flags, Class type, Map arguments) {
        this.flags = flags;
        this.type = type;
        this.arguments = arguments;
    }
}
