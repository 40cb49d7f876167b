/*
 * A radio button that can take a Material theme tint. The constructor wraps the context in the
 * Material theme overlay, applies an explicit buttonTint attribute when one is given, and reads
 * the useMaterialThemeColors flag. On attach, that flag switches on a tint built from the theme
 * only if no tint has been set by then. The theme tint list is built once from
 * colorControlActivated, colorOnSurface and colorSurface, then cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.valtetro.combinepdf.R;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Set from the layout attribute or setUseMaterialThemeColors; checked again on every attach.
     */
    public boolean useMaterialThemeColors;
    /**
     * Cached result of getMaterialThemeColorsTintList; null until first needed and never rebuilt
     * afterwards, so later theme changes keep the first colors.
     */
    public ColorStateList materialThemeTintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // Falls back to the platform radioButtonStyle as the default style attribute.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Reads attributes through the wrapped context from getContext, not the argument, so the
        // overlay theme takes part.
        context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        defStyleAttr,
                        DEF_STYLE_RES);

        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this,
                    MaterialResources.getColorStateList(context, a, R.styleable.MaterialRadioButton_buttonTint));
        }

        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

        // The TypedArray is recycled only after both reads are done.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied on attach only when the flag is on and getButtonTintList
        // returns null.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false hands null to setButtonTintList, which drops the theme tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Tint colors for each entry of enabledStates, built once from the theme colors.
        if (materialThemeTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, android.R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] colors = new int[enabledStates.length];
            // Index i pairs with enabledStates[i]: enabled and checked gets the full activated
            // color, enabled and unchecked gets onSurface at 0.54 over surface, and both disabled
            // states get onSurface at 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(enabledStates, colors);
        }
        return materialThemeTintList;
    }

    /**
     * ColorStateList picks the first matching set, so each entry covers one enabled/checked
     * combination and the order must match the colors array.
     */
    public static final int[][] enabledStates =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Default style resource, used both for the theme overlay and as the fallback when reading
     * attributes.
     */
    public static final int DEF_STYLE_RES =
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

}
