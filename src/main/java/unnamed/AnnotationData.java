/*
 * An annotation: its class id and its arguments by name.
 */
package unnamed;

import java.util.Map;

public final class AnnotationData {
    public final ClassId a;
    public final Map b;

    public AnnotationData(ClassId classId, Map arguments) {
        a = classId;
        b = arguments;
    }
}
