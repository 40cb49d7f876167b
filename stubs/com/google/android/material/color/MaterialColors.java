/* Stand-in for Material's MaterialColors, which no reachable registry serves. */
package com.google.android.material.color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class MaterialColors {
    /** The colour that a theme attribute of the view's context gives. */
    public static int getColor(View view, int colorAttr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException("The theme sets no colour for attribute " + colorAttr);
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** Lays overlayColor, its alpha scaled by overlayAlpha, over backgroundColor. */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        int alpha = Math.round(Color.alpha(overlayColor) * overlayAlpha);
        int backAlpha = Color.alpha(backgroundColor);
        int outAlpha = 255 - (255 - alpha) * (255 - backAlpha) / 255;
        if (outAlpha == 0) {
            return 0;
        }
        return Color.argb(outAlpha,
                mix(Color.red(overlayColor), alpha, Color.red(backgroundColor), backAlpha, outAlpha),
                mix(Color.green(overlayColor), alpha, Color.green(backgroundColor), backAlpha, outAlpha),
                mix(Color.blue(overlayColor), alpha, Color.blue(backgroundColor), backAlpha, outAlpha));
    }

    private static int mix(int front, int frontAlpha, int back, int backAlpha, int outAlpha) {
        return (255 * front * frontAlpha + back * backAlpha * (255 - frontAlpha)) / (outAlpha * 255);
    }
}
