/*
 * Calls of API 33 and later: back callback registration and resolve-info flags.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class Api33Impl {
    /**
     * Registers the callback on the dispatcher at default priority.
     */
    public static void q(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    /**
     * An object that is not an OnBackInvokedCallback makes this cast throw ClassCastException.
     */
    public static OnBackInvokedCallback h(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Returns resolve-info flags with no bits set (value 0).
     */
    public static PackageManager.ResolveInfoFlags d() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
