/*
 * A class id: the class's qualified name.
 */
package unnamed;

public final class mv {
    public final String a;

    public mv(String name) {
        a = name;
    }
}
