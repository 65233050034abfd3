/*
 * The module the permission handlers belong to: its app context and the media permissions.
 */
package unnamed;

import android.os.Build;

import expo.modules.kotlin.AppContext;

public final class b91 {
    /**
     * Set once by the constructor and handed back unchanged by b.
     */
    private final AppContext appContext;

    public b91(AppContext appContext) {
        this.appContext = appContext;
    }

    public AppContext b() {
        return appContext;
    }

    /**
     * writeOnly takes precedence over the API level: it always yields WRITE_EXTERNAL_STORAGE
     * alone.
     */
    public static String[] c(b91 module, boolean writeOnly) {
        if (writeOnly) {
            return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        // From API 33 up the two READ_MEDIA permissions stand in for the read plus write external
        // storage pair.
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
