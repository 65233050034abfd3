/*
 * Parses an absolute http or https url, optionally against a base, into a g61.
 */
package unnamed;

import java.net.URI;

public final class f61 {
    private g61 url;

    public f61 c(g61 base, String input) {
        URI uri = base == null ? URI.create(input) : base.a.resolve(input);
        String scheme = uri.getScheme();
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || uri.getHost() == null) {
            throw new IllegalArgumentException("Expected an http or https url: " + input);
        }
        url = new g61(uri);
        return this;
    }

    public g61 a() {
        return url;
    }
}
