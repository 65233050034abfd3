/*
 * Runs one of four camera-permission actions, picked by kind, when called as a two-argument Kotlin
 * function whose second argument is the Promise. Kinds 0 and 1 work only on the camera
 * permission through the lb2 object taken from the module. Kind 2 and every other kind read a
 * boolean from the first argument's array, get the permission list from b91.c, and pass it with a
 * MediaLibraryResponder callback to f or to i. Every path returns Unit.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.kotlin.Promise;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionRequestHandler implements Function2 {
    /**
     * Any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    public final b91 module;

    public PermissionRequestHandler(b91 module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        try {
            switch (this.kind) {
                case 0: {
                    Promise promise = (Promise) p1;
                    lb2.g(this.module.b().e(), promise, "android.permission.CAMERA");
                    return Unit.INSTANCE;
                }
                case 1: {
                    Promise promise = (Promise) p1;
                    lb2 permissions = this.module.b().e();
                    String[] perms = {"android.permission.CAMERA"};
                    t91 listener = new t91(11, promise);
                    // Unlike kind 2 and the default branch, a missing permissions object rejects
                    // the promise instead of throwing PermissionsMissingException.
                    if (permissions == null) {
                        promise.reject("E_NO_PERMISSIONS", "Permissions module is null. Are you sure all the installed Expo modules are properly linked?", null);
                    } else {
                        permissions.i(new PermissionsResponseListener(listener), Arrays.copyOf(perms, 1));
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    Promise promise = (Promise) p1;
                    // obj must be an Object[] whose first element is a Boolean; a null element
                    // fails on unboxing, and that failure is rethrown by the catch below.
                    boolean enabled = (Boolean) ((Object[]) obj)[0];
                    lb2 permissions = this.module.b().e();
                    if (permissions == null) {
                        throw new PermissionsMissingException();
                    }
                    String[] requested = b91.c(this.module, enabled);
                    ReactApplicationContext context = this.module.b().b.f();
                    // The context is held only weakly, so the callback does not keep it reachable.
                    WeakReference<ReactApplicationContext> reference = new WeakReference<>(context);
                    permissions.f(new MediaLibraryResponder(promise, reference, this.module), Arrays.copyOf(requested, requested.length));
                    return Unit.INSTANCE;
                }
                default: {
                    Promise promise = (Promise) p1;
                    boolean enabled = (Boolean) ((Object[]) obj)[0];
                    lb2 permissions = this.module.b().e();
                    if (permissions == null) {
                        throw new PermissionsMissingException();
                    }
                    String[] requested = b91.c(this.module, enabled);
                    ReactApplicationContext context = this.module.b().b.f();
                    WeakReference<ReactApplicationContext> reference = new WeakReference<>(context);
                    permissions.i(new MediaLibraryResponder(promise, reference, this.module), Arrays.copyOf(requested, requested.length));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows every throwable unchanged, so checked exceptions also get out of invoke,
            // which declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions raised by the Kotlin side without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
