/*
 * Runs PermissionRequestHandler with kinds 0 to 3 against a real or absent PermissionsService and
 * reads what the stub Promise received. The tests treat 0 and 1 as get and ask for camera, 2 and 3
 * as get and ask for media, with the Boolean passed on as writeOnly. Without a service the camera
 * kinds reject with E_NO_PERMISSIONS while the media kinds throw PermissionsMissingException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.adapters.react.permissions.PermissionsService;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.Promise;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Object resolved;
    private String rejected;
    private final Promise promise = new Promise() {
        public void resolve(Object value) {
            resolved = value;
        }

        public void reject(String code, String message, Throwable cause) {
            rejected = code;
        }
    };

    /**
     * Clears resolved so a rejected run returns null instead of the last result; rejected is not
     * cleared here.
     */
    private Map<?, ?> run(boolean service, int kind, Boolean writeOnly) {
        resolved = null;
        b91 module = new b91(new AppContext(new ReactApplicationContext(app), service ? new PermissionsService(app) : null));
        new PermissionRequestHandler(module, kind).invoke(new Object[]{writeOnly}, promise);
        return (Map<?, ?>) resolved;
    }

    @Test
    public void cameraGetAndAsk() {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        assertEquals("granted", run(true, 0, null).get("status"));
        assertEquals(true, run(true, 1, null).get("granted"));
    }

    @Test
    public void mediaGetNeedsAllPermissions() {
        // Granting only READ_MEDIA_IMAGES leaves status denied and access none; both media
        // permissions from b91 must be granted.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Map<?, ?> r = run(true, 2, false);
        assertEquals("denied", r.get("status"));
        assertEquals("none", r.get("accessPrivileges"));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        assertEquals("all", run(true, 2, false).get("accessPrivileges"));
    }

    @Test
    public void mediaAskWriteOnly() {
        // With writeOnly true only WRITE_EXTERNAL_STORAGE is asked for, so granting it alone is
        // enough for all access.
        assertEquals(false, run(true, 3, true).get("granted"));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Map<?, ?> r = run(true, 3, true);
        assertEquals("granted", r.get("status"));
        assertEquals("all", r.get("accessPrivileges"));
    }

    @Test
    public void missingService() {
        run(false, 0, null);
        assertEquals("E_NO_PERMISSIONS", rejected);
        // Reset so the next check can't pass on the first run's code.
        rejected = null;
        run(false, 1, null);
        assertEquals("E_NO_PERMISSIONS", rejected);
        assertThrows(PermissionsMissingException.class, () -> run(false, 2, true));
        assertThrows(PermissionsMissingException.class, () -> run(false, 3, true));
    }
}
