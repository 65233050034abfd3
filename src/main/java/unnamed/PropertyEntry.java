/*
 * Describes one record property: its name, annotations, kind, and the index and accessor used to
 * read or write it.
 */
package unnamed;

public final class PropertyEntry {
    public final String name;
    public final AnnotationEntry[] annotations;
    public final PropertyKind kind;
    public final int index;
    public final PropertyAccessor accessor;

    public PropertyEntry(String name, AnnotationEntry[] annotations, PropertyKind kind, int index, PropertyAccessor accessor) {
        this.name = name;
        this.annotations = annotations;
        this.kind = kind;
        this.index = index;
        this.accessor = accessor;
    }
}
