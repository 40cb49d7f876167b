/* Stand-in for AndroidX's CompoundButtonCompat, which no reachable registry serves. */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public class fb {
    public static ColorStateList b(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void c(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
