/* Stand-in for AppCompat's radio button, which no reachable registry serves: the framework's own. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Only the three-argument constructor exists here; AndroidX's also has one- and two-argument ones.
 */
public class AppCompatRadioButton extends RadioButton {
    public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
