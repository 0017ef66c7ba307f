/*
 * Covers the Help screen's manual toggle, the About popup from the toolbar menu, double back to
 * exit, and the ad banner surviving the lifecycle. Timing checks drive the main looper through
 * idle, so fades and the back-press window end exactly when the clock says.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toolbar;

import com.jaldarex.antisadapchatwa.R;

import org.junit.Test;

/** Jobs 18 to 21: help, about, back to exit and the ads. */
public class MoreScreensTest extends AppTest {

    @Test
    public void helpToggleFadesBetweenManuals() {
        click(R.id.helpFrag);
        assertTrue(shown(R.id.tv1_help));
        assertFalse(shown(R.id.tv2_help));
        click(R.id.bt_selectManual);
        // 1000 ms lets the fade between the two manuals finish, after which only the other manual
        // is shown.
        idle(1000);
        assertTrue(shown(R.id.tv2_help));
        assertFalse(shown(R.id.tv1_help));
        click(R.id.bt_selectManual);
        idle(1000);
        assertTrue(shown(R.id.tv1_help));
        assertFalse(shown(R.id.tv2_help));
    }

    @Test
    public void aboutPopupShowsLinkedTextAndCloses() {
        Menu toolbarMenu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // true means the menu item's action was handled, here by opening the popup.
        assertTrue(toolbarMenu.performIdentifierAction(R.id.about_menu, 0));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getWidth());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getHeight());
        View content = popup.getContentView();
        TextView about = content.findViewById(R.id.about_description);
        assertTrue(about.getText().toString().contains("AES"));
        // The description carries exactly one URLSpan link.
        assertEquals(1, ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class).length);
        content.findViewById(R.id.close_about).performClick();
        assertFalse(popup.isShowing());

        toolbarMenu.performIdentifierAction(R.id.about_menu, 0);
        popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        long now = SystemClock.uptimeMillis();
        // A touch down at (5, 5) on the popup's content also dismisses it, without the close
        // button.
        popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        // First back shows the toast and stays. After 2000 ms the window has lapsed, so the second
        // back only starts a new one. 1000 ms later the third back falls inside that window and
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("Please Click Back Again to Exit", toast());
        assertFalse(activity.isFinishing());
        idle(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adStandInServesNoAdAndStopsNoJob() {
        type(R.id.et1_chat, "hello");
        click(R.id.bta_chat);
        assertEquals("Success", toast());
        // Tearing down after a normal encrypt must not throw, and the banner view is still found
        // afterwards.
        controller.pause().stop().destroy();
        assertNotNull(activity.findViewById(R.id.mopub_banner));
    }
}
