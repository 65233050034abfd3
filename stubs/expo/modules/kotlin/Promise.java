/*
 * Stand-in for the host's promise (Expo's Promise), settled once by resolve or reject.
 */
package expo.modules.kotlin;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable cause);
}
