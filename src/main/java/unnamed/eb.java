/*
 * A built HTTP request.
 */
package unnamed;

import java.util.Map;

public final class eb {
    public final g61 url;
    public final String method;
    public final q41 headers;
    public final ax2 body;
    public final Map tags;

    public eb(g61 url, String method, q41 headers, ax2 body, Map tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }
}
