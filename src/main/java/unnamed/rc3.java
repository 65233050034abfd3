/*
 * Keeps the r20 mode it is built with.
 */
package unnamed;

public final class rc3 {
    public final r20 mode;

    public rc3(r20 mode) {
        this.mode = mode;
    }
}
