/*
 * A TLS connection's state: its parameters (b) and whether it is the server side (d).
 */
package unnamed;

public final class TlsConnection {
    private final TlsParameters p;
    private final boolean s;

    public TlsConnection(TlsParameters parameters, boolean server) {
        p = parameters;
        s = server;
    }

    public TlsParameters b() {
        return p;
    }

    public boolean d() {
        return s;
    }
}
