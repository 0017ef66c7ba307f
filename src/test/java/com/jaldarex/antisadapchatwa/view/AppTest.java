/*
 * Base for the screen tests: before each test it builds MainActivity through the full Robolectric
 * lifecycle, and its helpers find views by id to tap, type and read them. Taps are followed by
 * idle(0), which runs main-thread work the tap posted, so results are visible when the helper
 * returns. Longer waits use idle(millis) on the main looper, and toast and clipboard helpers read
 * what the user would see.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldarex.antisadapchatwa.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Starts MainActivity as its users do; taps, types and reads what they see. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        // setup() drives create, start and resume and makes the activity visible, so views can
        // report isShown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Sets the text directly, with no key events and no idling, so the next click sees it.
     */
    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Taps the tab at position: 0 text, 1 file. */
    protected void tab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(position).performClick();
        idle(0);
    }

    /** Runs what the main thread has due within the given time. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Something must have been copied first: with no primary clip, getPrimaryClip returns null
        // and this line throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
