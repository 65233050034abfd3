/*
 * Parses an absolute http or https url, optionally against a base, into an HttpUrl.
 */
package unnamed;

import java.net.URI;

public final class HttpUrlBuilder {
    private HttpUrl url;

    public HttpUrlBuilder c(HttpUrl base, String input) {
        URI uri = base == null ? URI.create(input) : base.a.resolve(input);
        String scheme = uri.getScheme();
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || uri.getHost() == null) {
            throw new IllegalArgumentException("Expected an http or https url: " + input);
        }
        url = new HttpUrl(uri);
        return this;
    }

    public HttpUrl a() {
        return url;
    }
}
