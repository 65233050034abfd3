/*
 * Passes a ju1 source to fp1 and holds one static rc3 built from r20.m.
 */
package unnamed;

public final class SharedDataHolder extends fp1 {
    public static final rc3 DEFAULT;

    static {
        r20 mode = r20.m;
        DEFAULT = new rc3(mode);
    }

    public SharedDataHolder(ju1 source) {
        super(source);
    }
}
