/*
 * A name, equal to another with the same text.
 */
package unnamed;

public final class Name {
    public final String a;

    public Name(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && ((Name) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
