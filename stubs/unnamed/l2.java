/* Stand-in for AppCompat's radio button, which no reachable registry serves: the framework's own. */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class l2 extends RadioButton {
    public l2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
