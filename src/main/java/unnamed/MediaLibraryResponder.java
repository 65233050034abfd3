/*
 * Resolves the promise with the media-library response: the combined permission response plus
 * its access privileges.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.kotlin.Promise;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaLibraryResponder implements Function1 {
    private final Promise promise;
    public final WeakReference<ReactApplicationContext> context;
    public final b91 module;

    public MediaLibraryResponder(Promise promise, WeakReference<ReactApplicationContext> context, b91 module) {
        this.promise = promise;
        this.context = context;
        this.module = module;
    }

    @Override
    public Object invoke(Object states) {
        // Wraps the promise in a PermissionsResponseListener, which turns the state map into one
        // response before the lambda below runs.
        return new PermissionsResponseListener(r -> {
            Map<String, Object> response = (Map<String, Object>) r;
            // The response gets "all" when no state was denied and "none" otherwise. The cast
            // relies on PermissionsResponseListener always storing "granted" as a Boolean.
            response.put("accessPrivileges", (Boolean) response.get("granted") ? "all" : "none");
            promise.resolve(response);
            return Unit.INSTANCE;
        }).invoke(states);
    }
}
