/*
 * Protects TLS records: sizes (i, g, c), seal (o), open (u), rekey read (v) and write (r) side.
 */
package unnamed;

public interface sh3 {
    int i(int length);
    int g(int length);
    int c(int length);
    fi3 o(long sequence, short contentType, zh2 version, byte[] plaintext, int offset, int length);
    ai3 u(long sequence, short contentType, zh2 version, byte[] ciphertext, int offset, int length) throws hi3;
    boolean l();
    void v() throws hi3;
    void r() throws hi3;
}
