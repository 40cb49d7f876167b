package unnamed;

import com.valtetro.combinepdf.R;

/** The integers that ElevationAnimatorHelper reads. */
public final class lm {
    public static final int app_bar_elevation_anim_duration = R.integer.app_bar_elevation_anim_duration;
}
