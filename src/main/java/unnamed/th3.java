/*
 * A TLS connection's state: its parameters (b) and whether it is the server side (d).
 */
package unnamed;

public final class th3 {
    private final v33 p;
    private final boolean s;

    public th3(v33 parameters, boolean server) {
        p = parameters;
        s = server;
    }

    public v33 b() {
        return p;
    }

    public boolean d() {
        return s;
    }
}
