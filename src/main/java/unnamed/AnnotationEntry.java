/*
 * Holds one annotation's flags, its Java class and a map of its arguments.
 */
package unnamed;

import java.util.Map;

public final class AnnotationEntry {
    public final int flags;
    public final Class type;
    public final Map arguments;

    public AnnotationEntry(int flags, Class type, Map arguments) {
        this.flags = flags;
        this.type = type;
        this.arguments = arguments;
    }
}
