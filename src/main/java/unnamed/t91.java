/*
 * Two roles picked by variant: 11 is the permission listener that resolves its se2 promise with
 * the result it is given; any other variant is a TLS context whose j holds the th3 connection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class t91 implements Function1 {
    public final int i;
    public final Object j;

    public t91(int variant, Object target) {
        this.i = variant;
        this.j = target;
    }

    public v33 g() {
        return ((th3) j).b();
    }

    @Override
    public Object invoke(Object result) {
        ((se2) j).resolve(result);
        return Unit.INSTANCE;
    }
}
