/*
 * Holds only an int of flags for one argument.
 */
package unnamed;

public final class ArgumentEntry {
    public final int flags;

    public ArgumentEntry(int flags) {
        this.flags = flags;
    }
}
