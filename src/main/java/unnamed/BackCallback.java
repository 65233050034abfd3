/*
 * An OnBackInvokedCallback; variant 0 passes the back gesture to its BackHandler target.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final int i;
    public final Object j;

    public BackCallback(int variant, Object target) {
        i = variant;
        j = target;
    }

    @Override
    public void onBackInvoked() {
        if (i == 0) {
            ((BackHandler) j).a();
        }
    }
}
