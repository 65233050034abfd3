/*
 * A protocol version (major a, minor b); g_2 is TLS 1.3. k(other): other is this or later.
 */
package unnamed;

public final class zh2 {
    public static final zh2 g_2 = new zh2(3, 4);
    public final int a;
    public final int b;

    public zh2(int major, int minor) {
        a = major;
        b = minor;
    }

    public zh2 e() {
        return this;
    }

    public boolean k(zh2 other) {
        return other.a > a || other.a == a && other.b >= b;
    }
}
