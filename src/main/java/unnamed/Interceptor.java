/*
 * A listener that can be removed from a SecureRecordChannel of the default variant.
 */
package unnamed;

public interface Interceptor {
}
