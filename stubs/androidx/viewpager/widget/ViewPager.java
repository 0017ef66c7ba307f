package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: it shows one page of its adapter at a time and
 * keeps the pages it has made, as the library does for a pager of two pages.
 */
public class ViewPager extends FrameLayout {

    private final SparseArray<View> pages = new SparseArray<>();
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        removeAllViews();
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Unlike the library, the item is not clamped to the adapter's count, and other pages are
        // set to GONE rather than scrolled away.
        if (pages.get(item) == null) {
            pages.put(item, adapter.instantiateItem(this, item));
        }
        for (int k = 0; k < pages.size(); k++) {
            pages.valueAt(k).setVisibility(pages.keyAt(k) == item ? VISIBLE : GONE);
        }
        currentItem = item;
    }
}
