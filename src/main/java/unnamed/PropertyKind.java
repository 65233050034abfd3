/*
 * A property's Java class and whether it may hold null.
 */
package unnamed;

public final class PropertyKind {
    public final Class type;
    public final boolean nullable;

    public PropertyKind(Class type, boolean nullable) {
        this.type = type;
        this.nullable = nullable;
    }
}
