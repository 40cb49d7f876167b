/*
 * Stand-in for AppCompat's AppCompatActivity, which no reachable registry serves: the base of every
 * screen rests on the framework's own Activity.
 */
package unnamed;

import android.app.Activity;

public class a0 extends Activity {
}
