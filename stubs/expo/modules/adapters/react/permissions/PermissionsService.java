/*
 * Stand-in for the host's permissions service: answers from Android's permission state of a
 * Context; asking answers the same state.
 */
package expo.modules.adapters.react.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import unnamed.lb2;

public class PermissionsService implements lb2 {
    private final Context context;

    public PermissionsService(Context context) {
        this.context = context;
    }

    @Override
    public void f(Function1 listener, String... permissions) {
        Map<String, String> states = new HashMap<>();
        for (String p : permissions) {
            states.put(p, context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED ? "granted" : "denied");
        }
        listener.invoke(states);
    }

    @Override
    public void i(Function1 listener, String... permissions) {
        f(listener, permissions);
    }
}
