/*
 * A class id: the class's qualified name.
 */
package unnamed;

public final class ClassId {
    public final String a;

    public ClassId(String name) {
        a = name;
    }
}
