/*
 * Keeps a variant and a target.
 */
package unnamed;

public final class m4 {
    public final int a;
    public final Object b;

    public m4(int variant, Object target) {
        a = variant;
        b = target;
    }
}
