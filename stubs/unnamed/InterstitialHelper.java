/*
 * Stand-in for the app's interstitial ad layer: no ad service is reachable here, so it loads no
 * ads and starts each screen at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class InterstitialHelper {
    public static void loadAds(Activity activity) {
    }

    public static void readIntent(Intent intent) {
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
