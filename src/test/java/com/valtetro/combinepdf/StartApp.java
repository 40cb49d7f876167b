/*
 * Follows the app from its manifest launcher through the splash's single hand-off. Each screen's
 * visible view tree is dumped as an indented outline giving the class name, resource id name,
 * TextView text and laid-out size.
 */
package com.valtetro.combinepdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its launcher does: runs the manifest's launcher activity, lets the 2 s splash
 * pass and prints what the screen that opens shows. It asserts nothing and is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Resolving the launcher from the manifest, rather than naming the splash class, makes the
        // run follow whatever activity is declared as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("== " + splash.getLocalClassName());
        print(splash.getWindow().getDecorView(), "");
        // The splash's delayed start fires only once the main looper's clock is moved on by 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records the intent, so the next screen is built by hand from it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("== after 2 s: " + screen.getLocalClassName() + " (splash finished: " + splash.isFinishing() + ")");
        print(screen.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: a component naming a class that is not an Activity fails only
        // when buildActivity uses it.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id are printed without a name, because getResourceEntryName
        // throws for ids it cannot resolve.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Sizes are the laid-out width and height, 0x0 for a view that has not been laid out.
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
