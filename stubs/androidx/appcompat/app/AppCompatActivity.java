/*
 * Stand-in for AppCompat's AppCompatActivity, which no reachable registry serves: the base of every
 * screen rests on the framework's own Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike AndroidX's, which extends FragmentActivity, this adds nothing to Activity.
 */
public class AppCompatActivity extends Activity {
}
