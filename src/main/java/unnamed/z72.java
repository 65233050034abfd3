/*
 * Marks a class as a record whose properties are registered.
 */
package unnamed;

public @interface z72 {
}
