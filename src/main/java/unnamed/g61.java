/*
 * A parsed http or https url.
 */
package unnamed;

import java.net.URI;

public final class g61 {
    public final URI a;

    public g61(URI uri) {
        a = uri;
    }
}
