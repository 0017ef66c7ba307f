/*
 * Checks the main screen as MainActivity first shows it and after taps. It covers the toolbar
 * title read through getActionBar, the bottom bar's Chat, Key and Help items swapping the visible
 * screen and title, and the chat screen's two tabs swapping the text and file pages. Visibility is
 * judged with isShown, so a view counts as hidden when it or any parent is not visible.
 */
package com.jaldarex.antisadapchatwa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.jaldarex.antisadapchatwa.R;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;

/** Jobs 2, 3 and 4: the main screen, the bottom bar and the chat tabs. */
public class MainScreenTest extends AppTest {

    @Test
    public void mainScreenShowsToolbarBannerBottomBarAndTabbedChat() {
        // getActionBar works because the activity sets the toolbar as the platform action bar.
        assertEquals("Chat", activity.getActionBar().getTitle());
        assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        assertTrue(activity.findViewById(R.id.mopub_banner) instanceof MoPubView);
        assertEquals("Chat", text(R.id.chatFrag));
        assertEquals("Key", text(R.id.keyFrag));
        assertEquals("Help", text(R.id.helpFrag));
        ViewGroup container = activity.findViewById(R.id.container);
        assertTrue(container.findViewById(R.id.tabLayout).isShown());
    }

    @Test
    public void bottomBarSwapsScreenAndTitle() {
        click(R.id.keyFrag);
        assertEquals("Key", activity.getActionBar().getTitle());
        assertTrue(shown(R.id.et1_key));
        // The chat tabs leave the screen when Key is chosen.
        assertFalse(shown(R.id.tabLayout));

        click(R.id.helpFrag);
        assertEquals("Help", activity.getActionBar().getTitle());
        assertTrue(shown(R.id.tv1_help));
        assertFalse(shown(R.id.et1_key));

        click(R.id.chatFrag);
        assertEquals("Chat", activity.getActionBar().getTitle());
        assertTrue(shown(R.id.tabLayout));
        assertFalse(shown(R.id.tv1_help));
    }

    @Test
    public void tabsSwapTextAndFilePages() {
        ViewGroup tabs = activity.findViewById(R.id.tabLayout);
        // Tab 0 is Text and tab 1 is File, matching AppTest.tab.
        assertEquals(2, tabs.getChildCount());
        assertTrue(shown(R.id.et1_chat));
        assertFalse(shown(R.id.bt_browse_file));

        tab(1);
        assertTrue(shown(R.id.bt_browse_file));
        assertFalse(shown(R.id.et1_chat));

        tab(0);
        assertTrue(shown(R.id.et1_chat));
        assertFalse(shown(R.id.bt_browse_file));
    }
}
