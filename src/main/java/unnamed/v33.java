/*
 * TLS parameters: version N, hash h (4 sha256, 5 sha384), client q and server r secrets.
 */
package unnamed;

public final class v33 {
    public zh2 N;
    public int h;
    public pg1 q;
    public pg1 r;
}
