/*
 * Two roles picked by variant: 11 is the permission listener that resolves its Promise with
 * the result it is given; any other variant is a TLS context whose j holds the TlsConnection.
 */
package unnamed;

import expo.modules.kotlin.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class t91 implements Function1 {
    public final int i;
    public final Object j;

    public t91(int variant, Object target) {
        this.i = variant;
        this.j = target;
    }

    public TlsParameters g() {
        return ((TlsConnection) j).b();
    }

    @Override
    public Object invoke(Object result) {
        ((Promise) j).resolve(result);
        return Unit.INSTANCE;
    }
}
