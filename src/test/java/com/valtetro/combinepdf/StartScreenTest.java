/*
 * Checks the start flow under Robolectric: the splash's timed hand-off, the start button, the
 * overflow popup's share, rate and more-apps items, and the exit dialog on back. Each test reads
 * launches through the activity shadow. There getNextStartedActivity removes the intent it
 * returns, so successive calls see successive launches. peekNextStartedActivity only looks and
 * leaves the intent in the queue.
 */
package com.valtetro.combinepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import com.valtetro.combinepdf.FC_activity.FC_ConversionActivity;
import com.valtetro.combinepdf.FC_activity.FC_SplashActivity;
import com.valtetro.combinepdf.FC_activity.FC_StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

public class StartScreenTest extends AppTestBase {
    /**
     * Expected target of both the popup's "more" item and the exit dialog's No button.
     */
    static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";

    @Test
    public void splashOpensStartScreenAfterTwoSeconds() {
        FC_SplashActivity splash = Robolectric.buildActivity(FC_SplashActivity.class).setup().get();
        // Peeking leaves the queue untouched. Neither creating the splash nor idle() may start
        // anything; only moving the clock by 2 s starts the next screen and finishes the splash.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        idle();
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(FC_StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOpensMergeList() {
        FC_StartActivity start = Robolectric.buildActivity(FC_StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(FC_ConversionActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuSharesRatesAndShowsMoreApps() {
        FC_StartActivity start = Robolectric.buildActivity(FC_StartActivity.class).setup().get();
        start.findViewById(R.id.more).performClick();
        // The click must show a PopupMenu, whose item listener is then called directly instead of
        // clicking items.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(start).getNextStartedActivity();
        // Sharing goes through a chooser, so the real SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the ending is checked, so any wording before the store link may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.valtetro.combinepdf"));

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rate));
        assertEquals("http://play.google.com/store/apps/details?id=com.valtetro.combinepdf",
                shadowOf(start).getNextStartedActivity().getDataString());

        // R.id.more names both the start screen's button clicked above and this menu item.
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.more));
        assertEquals(DEVELOPER_PAGE, shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        FC_StartActivity start = Robolectric.buildActivity(FC_StartActivity.class).setup().get();
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No does not just close the dialog: it opens the developer page, dismisses the dialog and
        // keeps the start screen open.
        dialog.findViewById(R.id.tvNo).performClick();
        assertEquals(DEVELOPER_PAGE, shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        // Yes must send a CATEGORY_HOME intent and finish the start screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Intent home = shadowOf(start).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(start.isFinishing());
    }
}
