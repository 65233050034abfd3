/*
 * An argument value that is an annotation.
 */
package unnamed;

public final class AnnotationValue {
    public final AnnotationData a;

    public AnnotationValue(AnnotationData annotation) {
        a = annotation;
    }
}
