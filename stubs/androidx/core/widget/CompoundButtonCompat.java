/* Stand-in for AndroidX's CompoundButtonCompat, which no reachable registry serves. */
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public class CompoundButtonCompat {
    public static ColorStateList getButtonTintList(CompoundButton button) {
        // Framework calls directly, without AndroidX's older-API branches.
        return button.getButtonTintList();
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
