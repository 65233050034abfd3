/*
 * Stand-in for the host's promise (Expo's Promise), settled once by resolve or reject.
 */
package unnamed;

public interface se2 {
    void resolve(Object value);

    void reject(String code, String message, Throwable cause);
}
