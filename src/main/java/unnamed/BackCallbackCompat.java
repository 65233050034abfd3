/*
 * Static helpers around Android's OnBackInvokedDispatcher. They fetch an activity's dispatcher,
 * wrap a cb in an OnBackInvokedCallback through ua and register it with b3.q, or unregister a
 * callback after passing it through b3.h. Dispatchers are passed as Object, so a value of the
 * wrong type fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(b3.h(callback));
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, cb onBack) {
        Objects.requireNonNull(onBack);
        OnBackInvokedCallback onBackInvokedCallback = new ua(0, onBack);
        b3.q((OnBackInvokedDispatcher) dispatcher, onBackInvokedCallback);
        return onBackInvokedCallback;
    }
}
