/*
 * Tells whether an HTTP method may carry a request body.
 */
package unnamed;

public final class HttpMethod {
    public static boolean q(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
