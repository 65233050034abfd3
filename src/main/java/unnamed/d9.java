/*
 * An argument value that is an annotation.
 */
package unnamed;

public final class d9 {
    public final u8 a;

    public d9(u8 annotation) {
        a = annotation;
    }
}
