/*
 * A request body: its bytes.
 */
package unnamed;

public final class RequestBody {
    public final byte[] a;

    public RequestBody(byte[] content) {
        a = content;
    }
}
