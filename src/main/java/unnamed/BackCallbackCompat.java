/*
 * Static helpers around Android's OnBackInvokedDispatcher. They fetch an activity's dispatcher,
 * wrap a BackHandler in an OnBackInvokedCallback through BackCallback and register it with
 * Api33Impl.q, or unregister a callback after passing it through Api33Impl.h. Dispatchers are
 * passed as Object, so a value of the wrong type fails with ClassCastException.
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
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(Api33Impl.h(callback));
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackHandler onBack) {
        Objects.requireNonNull(onBack);
        OnBackInvokedCallback onBackInvokedCallback = new BackCallback(0, onBack);
        Api33Impl.q((OnBackInvokedDispatcher) dispatcher, onBackInvokedCallback);
        return onBackInvokedCallback;
    }
}
