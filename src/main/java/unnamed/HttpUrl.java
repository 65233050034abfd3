/*
 * Wraps a URI; HttpUrlBuilder creates one only after checking the scheme and host.
 */
package unnamed;

import java.net.URI;

public final class HttpUrl {
    public final URI a;

    public HttpUrl(URI uri) {
        a = uri;
    }
}
