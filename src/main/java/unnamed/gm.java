package unnamed;

import com.valtetro.combinepdf.R;

/** The attributes that MaterialRadioButton and ElevationAnimatorHelper read. */
public final class gm {
    public static final int radioButtonStyle = android.R.attr.radioButtonStyle;
    public static final int colorControlActivated = android.R.attr.colorControlActivated;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int state_liftable = R.attr.state_liftable;
    public static final int state_lifted = R.attr.state_lifted;
}
