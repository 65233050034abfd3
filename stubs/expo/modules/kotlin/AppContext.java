/*
 * Stand-in for Expo's AppContext: e() gives the host's permissions service (or null), b.f() the
 * React context.
 */
package expo.modules.kotlin;

import com.facebook.react.bridge.ReactApplicationContext;

import unnamed.lb2;

public class AppContext {
    public static final class Holder {
        private final ReactApplicationContext context;

        Holder(ReactApplicationContext context) {
            this.context = context;
        }

        public ReactApplicationContext f() {
            return context;
        }
    }

    public final Holder b;
    private final lb2 permissions;

    public AppContext(ReactApplicationContext context, lb2 permissions) {
        this.b = new Holder(context);
        this.permissions = permissions;
    }

    public lb2 e() {
        return permissions;
    }
}
