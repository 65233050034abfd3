/*
 * An OnBackInvokedCallback; variant 0 passes the back gesture to its cb target.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class ua implements OnBackInvokedCallback {
    public final int i;
    public final Object j;

    public ua(int variant, Object target) {
        i = variant;
        j = target;
    }

    @Override
    public void onBackInvoked() {
        if (i == 0) {
            ((cb) j).a();
        }
    }
}
