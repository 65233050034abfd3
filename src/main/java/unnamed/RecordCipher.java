/*
 * Protects TLS records: sizes (i, g, c), seal (o), open (u), rekey read (v) and write (r) side.
 */
package unnamed;

public interface RecordCipher {
    int i(int length);
    int g(int length);
    int c(int length);
    SealedRecord o(long sequence, short contentType, TlsVersion version, byte[] plaintext, int offset, int length);
    OpenedRecord u(long sequence, short contentType, TlsVersion version, byte[] ciphertext, int offset, int length) throws hi3;
    boolean l();
    void v() throws hi3;
    void r() throws hi3;
}
