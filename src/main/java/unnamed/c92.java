/*
 * A property kind: the value's class and whether it may be null.
 */
package unnamed;

public final class c92 {
    public final Class type;
    public final boolean nullable;

    public c92(Class type, boolean nullable) {
        this.type = type;
        this.nullable = nullable;
    }
}
