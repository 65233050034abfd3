/*
 * Names three parameter kinds: one collection, plain object, generic object.
 */
package unnamed;

public enum ArgumentKind {
    ONE_COLLECTION_PARAMETER,
    OBJECT_PARAMETER_NON_GENERIC,
    OBJECT_PARAMETER_GENERIC
}
