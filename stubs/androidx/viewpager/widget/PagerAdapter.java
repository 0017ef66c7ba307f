/*
 * instantiateItem gives a View here, while the library's version returns an Object key.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support library's PagerAdapter: the pages of a ViewPager. */
public abstract class PagerAdapter {

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds the page at position to the container and gives its view. */
    public abstract View instantiateItem(ViewGroup container, int position);
}
