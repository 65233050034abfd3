/*
 * An argument entry holding its flags.
 */
package unnamed;

public final class kx1 {
    public final int flags;

    public kx1(int flags) {
        this.flags = flags;
    }
}
