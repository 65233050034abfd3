/*
 * TLS parameters: version N, hash h (4 sha256, 5 sha384), client q and server r secrets.
 */
package unnamed;

public final class TlsParameters {
    public TlsVersion N;
    public int h;
    public Secret q;
    public Secret r;
}
