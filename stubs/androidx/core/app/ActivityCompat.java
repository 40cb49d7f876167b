/* Stand-in for AndroidX's ActivityCompat, which no reachable registry serves. */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the framework directly, without AndroidX's API-level branch.
        activity.requestPermissions(permissions, requestCode);
    }
}
