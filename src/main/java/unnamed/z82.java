/*
 * A property entry: name, annotations, kind, index and the accessor that reads and writes it.
 */
package unnamed;

public final class z82 {
    public final String name;
    public final h11[] annotations;
    public final c92 kind;
    public final int index;
    public final a92 accessor;

    public z82(String name, h11[] annotations, c92 kind, int index, a92 accessor) {
        this.name = name;
        this.annotations = annotations;
        this.kind = kind;
        this.index = index;
        this.accessor = accessor;
    }
}
