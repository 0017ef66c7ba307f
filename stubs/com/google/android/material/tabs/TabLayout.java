package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the material library's TabLayout: one tab for each page of the pager, titled by
 * its adapter; tapping a tab shows its page, and the tab of the shown page is bold.
 */
public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library, a null pager or adapter is not accepted, and page changes made on the
     * pager itself never move the bold tab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int k = 0; k < adapter.getCount(); k++) {
            final int position = k;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> {
                viewPager.setCurrentItem(position);
                showSelected(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelected(viewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int k = 0; k < getChildCount(); k++) {
            ((TextView) getChildAt(k)).setTypeface(null, k == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
