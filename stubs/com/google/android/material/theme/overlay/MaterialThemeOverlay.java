/*
 * Stand-in for Material's theme overlay helper, which no reachable registry serves: wraps a context
 * in the theme overlay that the view's attributes or style name.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.valtetro.combinepdf.R;

public class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, new int[]{R.attr.materialThemeOverlay}, defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        a.recycle();
        // Unlike Material, rewraps an already wrapped context and ignores android:theme.
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }
}
