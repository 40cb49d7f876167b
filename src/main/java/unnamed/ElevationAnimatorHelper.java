/*
 * Installs a StateListAnimator so a view's elevation follows its drawable state. Enabled, liftable
 * and not lifted animates to 0; any other enabled state animates to the given default elevation; a
 * disabled view drops to 0 at once.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.valtetro.combinepdf.R;

public class ElevationAnimatorHelper {
    public static void applyElevationAnimator(View view, float defaultElevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator animator = new StateListAnimator();
        // State sets are matched in order, so this liftable-but-not-lifted entry must come before
        // the plain enabled one or it would never be picked.
        animator.addState(
                new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration));
        animator.addState(
                new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", defaultElevation).setDuration(duration));
        animator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0L));

        view.setStateListAnimator(animator);
    }
}
