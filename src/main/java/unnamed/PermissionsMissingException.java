/*
 * Thrown when the host's permissions service is missing.
 */
package unnamed;

public final class PermissionsMissingException extends RuntimeException {
    public PermissionsMissingException() {
        super("The permissions module is missing. Are you sure all the installed Expo modules are properly linked?");
    }
}
