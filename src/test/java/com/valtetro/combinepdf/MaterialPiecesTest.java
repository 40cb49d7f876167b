/*
 * Tests two view pieces inside a splash activity's context. MaterialRadioButton takes its tint
 * from an explicit buttonTint attribute, or, with useMaterialThemeColors, from theme colors once
 * it is attached to a window. ElevationAnimatorHelper moves a view's elevation between the given
 * value and 0 as the view is enabled and disabled. Each test builds its own activity, so no view
 * state carries over.
 */
package com.valtetro.combinepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valtetro.combinepdf.FC_activity.FC_SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import unnamed.ElevationAnimatorHelper;
import unnamed.MaterialRadioButton;

public class MaterialPiecesTest extends AppTestBase {

    static MaterialRadioButton radio(Activity activity, int attr, String value) {
        // Builds a single attribute from its resource id and string value, as if it had been read
        // from layout XML.
        return new MaterialRadioButton(activity, Robolectric.buildAttributeSet().addAttribute(attr, value).build());
    }

    @Test
    public void buttonTintAttributeTintsRadio() {
        Activity activity = Robolectric.buildActivity(FC_SplashActivity.class).setup().get();
        // Parsing "#00FF00" adds full alpha, which gives 0xFF00FF00.
        assertEquals(0xFF00FF00, radio(activity, R.attr.buttonTint, "#00FF00").getButtonTintList().getDefaultColor());
    }

    @Test
    public void themeColorsTintRadioOnceAttached() {
        Activity activity = Robolectric.buildActivity(FC_SplashActivity.class).setup().get();
        MaterialRadioButton radio = radio(activity, R.attr.useMaterialThemeColors, "true");
        // With no tint before the view is attached, the theme colors must be applied on attach,
        // not in the constructor.
        assertNull(radio.getButtonTintList());
        activity.addContentView(radio, new ViewGroup.LayoutParams(-2, -2));
        ColorStateList tint = radio.getButtonTintList();
        // Looks up the tint for an enabled checked state and for an enabled unchecked state; 0
        // comes back only if no state in the list matches.
        int checked = tint.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        int unchecked = tint.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
        assertEquals(activity.getColor(R.color.colorAccent), checked);
        // black at 54 % over white
        assertEquals(0xFF757575, unchecked);
    }

    @Test
    public void elevationFollowsEnabledState() {
        Activity activity = Robolectric.buildActivity(FC_SplashActivity.class).setup().get();
        View view = new View(activity);
        ElevationAnimatorHelper.applyElevationAnimator(view, 8f);
        activity.addContentView(view, new ViewGroup.LayoutParams(10, 10));
        // A second of looper time lets the elevation animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8f, view.getElevation(), 0.01);
        // Disabling changes the drawable state, which should bring the elevation down to 0.
        view.setEnabled(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.getElevation(), 0.01);
    }
}
