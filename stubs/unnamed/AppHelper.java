/*
 * Stand-in for the app's ad layer: no ad service is reachable here, so it loads and shows no ads,
 * and starts each screen at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

public class AppHelper {
    public static void initAds(Activity activity) {
    }

    public static void loadInterstitialAd(Activity activity) {
    }

    public static void processIntent(Intent intent) {
    }

    public static void showNativeAd(Activity activity, int containerId) {
    }

    public static void showBannerAd(Activity activity, int containerId) {
    }

    public static void showNativeAdInDialog(Activity activity, Dialog dialog, int containerId) {
    }

    public static void showBackAd() {
    }

    public static void startActivityWithAd(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
