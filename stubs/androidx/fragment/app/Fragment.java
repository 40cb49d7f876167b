/* Stand-in for AndroidX's Fragment, which no reachable registry serves: the framework's Fragment. */
package androidx.fragment.app;

/**
 * Unlike AndroidX's, this extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
