/*
 * Follows a real start: it resolves the package's launch intent and runs SplashScreen until its 2
 * s delay fires. It then builds MainActivity from the intent the splash started and prints the
 * toolbar title, tab labels and bottom-bar labels. It has its own runner setup rather than
 * extending AppTest, since MainActivity must come from the splash's intent.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldarex.antisadapchatwa.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher's splash opens the main screen after its delay; prints what that screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldarex.antisadapchatwa");
        // The launcher entry must be SplashScreen.
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        assertTrue(((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0).isShown());
        // Nothing starts before the delay.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // Two seconds of main-looper time run the posted LaunchMainTask, which starts MainActivity
        // and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder("Toolbar: " + main.getActionBar().getTitle() + "\nTabs:");
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        // The children of the tab layout and the bottom bar are read as TextViews, and their
        // labels build the printed summary.
        for (int k = 0; k < tabs.getChildCount(); k++) {
            screen.append(" ").append(((TextView) tabs.getChildAt(k)).getText());
        }
        screen.append("\nBottom bar:");
        ViewGroup bottom = main.findViewById(R.id.navigationview);
        for (int k = 0; k < bottom.getChildCount(); k++) {
            screen.append(" ").append(((TextView) bottom.getChildAt(k)).getText());
        }
        System.out.println(screen);
        // The printed text must match exactly, one line per area.
        assertEquals("Toolbar: Chat\nTabs: Text File\nBottom bar: Chat Key Help", screen.toString());
    }
}
