package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Radio button whose tint comes either from the buttonTint attribute or from colors built from the
 * theme.
 */
public class MaterialRadioButton extends l2 {
    public boolean useMaterialThemeColors;
    public ColorStateList materialThemeTintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, gm.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(tq.c(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // From here on, attributes are read through the view's own context (the one passed to
        // super), not the caller's.
        context = getContext();

        TypedArray a =
                bp.h(
                        context,
                        attrs,
                        pm.MaterialRadioButton,
                        defStyleAttr,
                        DEF_STYLE_RES);

        // An explicit buttonTint is applied right away. The theme flag is only stored and takes
        // effect on attach.
        if (a.hasValue(pm.MaterialRadioButton_buttonTint)) {
            fb.c(this, ip.a(context, a, pm.MaterialRadioButton_buttonTint));
        }

        useMaterialThemeColors = a.getBoolean(pm.MaterialRadioButton_useMaterialThemeColors, false);

        // A TypedArray must be recycled after use, and nothing may read it afterwards.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied on attach only when the flag is on and fb.b(this) returns
        // null.
        if (useMaterialThemeColors && fb.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false hands null to fb.c, which drops the theme tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        fb.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Tint colors for each entry of enabledStates, built once from the theme colors.
        if (materialThemeTintList == null) {
            int colorControlActivated = sn.c(this, gm.colorControlActivated);
            int colorOnSurface = sn.c(this, gm.colorOnSurface);
            int colorSurface = sn.c(this, gm.colorSurface);

            // Entries must stay in the same order as the rows of enabledStates, because a
            // ColorStateList uses the first row that matches the view's state. The factor passed
            // is 1 for enabled checked, 0.54 for enabled unchecked, and 0.38 for both disabled
            // rows.
            int[] iArray = new int[enabledStates.length];
            iArray[0] = sn.f(colorSurface, colorControlActivated, 1f);
            iArray[1] = sn.f(colorSurface, colorOnSurface, 0.54f);
            iArray[2] = sn.f(colorSurface, colorOnSurface, 0.38f);
            iArray[3] = sn.f(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(enabledStates, iArray);
        }
        return materialThemeTintList;
    }

    public static final int[][] enabledStates =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Used both when wrapping the context and as the default style when reading attributes.
     */
    public static final int DEF_STYLE_RES =
            om.Widget_MaterialComponents_CompoundButton_RadioButton;

}
