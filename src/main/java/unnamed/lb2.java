/*
 * The host's permissions service: f gets and i asks for permissions, handing the listener a
 * Map of each permission to "granted" or "denied".
 */
package unnamed;

import expo.modules.kotlin.Promise;

import kotlin.jvm.functions.Function1;

public interface lb2 {
    static void g(lb2 permissions, Promise promise, String... perms) {
        if (permissions == null) {
            promise.reject("E_NO_PERMISSIONS", "Permissions module is null. Are you sure all the installed Expo modules are properly linked?", null);
        } else {
            permissions.f(new PermissionsResponseListener(new t91(11, promise)), perms);
        }
    }

    void f(Function1 listener, String... permissions);

    void i(Function1 listener, String... permissions);
}
