/*
 * Turns a service's map of permission states into one permission response (granted only when
 * all are) and passes it to the wrapped listener.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PermissionsResponseListener implements Function1 {
    private final Function1 listener;

    public PermissionsResponseListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(Object states) {
        boolean granted = !((Map<String, String>) states).containsValue("denied");
        Map<String, Object> response = new HashMap<>();
        response.put("status", granted ? "granted" : "denied");
        response.put("granted", granted);
        response.put("canAskAgain", true);
        response.put("expires", "never");
        return listener.invoke(response);
    }
}
