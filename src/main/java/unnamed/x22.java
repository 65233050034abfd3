/*
 * A name, equal to another with the same text.
 */
package unnamed;

public final class x22 {
    public final String a;

    public x22(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof x22 && ((x22) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
