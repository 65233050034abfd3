/*
 * A protocol version (major a, minor b); g_2 is TLS 1.3. k(other): other is this or later.
 */
package unnamed;

public final class TlsVersion {
    public static final TlsVersion g_2 = new TlsVersion(3, 4);
    public final int a;
    public final int b;

    public TlsVersion(int major, int minor) {
        a = major;
        b = minor;
    }

    public TlsVersion e() {
        return this;
    }

    public boolean k(TlsVersion other) {
        return other.a > a || other.a == a && other.b >= b;
    }
}
