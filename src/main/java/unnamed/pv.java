/*
 * A class literal argument: a String or an mv.
 */
package unnamed;

public final class pv {
    public final Object a;

    public pv(Object value) {
        a = value;
    }
}
