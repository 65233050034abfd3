/*
 * A class literal argument: a String or a ClassId.
 */
package unnamed;

public final class ClassLiteral {
    public final Object a;

    public ClassLiteral(Object value) {
        a = value;
    }
}
