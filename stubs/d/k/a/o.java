package d.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the support library's FragmentPagerAdapter, under its shrunk name: each page is a
 * fragment from getItem, shown through the given manager inside the pager.
 */
public abstract class o extends PagerAdapter {

    private final j manager;

    public o(i fm, int behavior) {
        // behavior is ignored, though in the library it decides which page's fragment gets
        // resumed.
        this.manager = (j) fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        return manager.add(container, getItem(position));
    }
}
