/*
 * Builds a two-tab screen. onCreateView inflates the tab layout, gives its ViewPager a
 * TabsPagerAdapter and links the TabLayout to the pager, so the tabs take their titles and
 * selection from it. The adapter creates a ChatFragment for the first page and a RalvaNorFragment
 * for every other position, and reports two pages. A missing inflater, pager or tab layout throws
 * instead of returning a view.
 */
package app.ralvanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaldarex.antisadapchatwa.R;

import d.k.a.i;
import d.k.a.o;
import e.i.b.Intrinsics;

public final class TabbedFragment extends Fragment {
    /**
     * Set in onCreateView and linked to viewPager there.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            View view = inflater.inflate(R.layout.tabbed_chat, container, false);
            Intrinsics.b(view, "inflater.inflate(R.layou…d_chat, container, false)");
            this.tabLayout = view.findViewById(R.id.tabLayout);
            ViewPager pager = view.findViewById(R.id.viewPager);
            this.viewPager = pager;
            if (pager != null) {
                pager.setAdapter(new TabsPagerAdapter(j()));
                TabLayout layout = this.tabLayout;
                if (layout != null) {
                    layout.setupWithViewPager(this.viewPager);
                    return view;
                } else {
                    Intrinsics.d();
                    throw null;
                }
            }else {
                Intrinsics.d();
                throw null;
            }
        } else {
            Intrinsics.e("inflater");
            throw null;
        }
    }

    @Override
    public void C() {
        E = true;
    }

    // Fails on a missing manager before the adapter's super constructor runs.
    private static i requireManager(i fm) {
        if (fm == null) {
            Intrinsics.d();
            throw null;
        }
        return fm;
    }

    public final class TabsPagerAdapter extends o {
        public TabsPagerAdapter(i fm) {
            super(requireManager(fm), 1);
        }

        // The text page first, then the file page.
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields a RalvaNorFragment; with getCount at 2, that is
            // only position 1.
            return position == 0 ? new ChatFragment() : new RalvaNorFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same rule: position 0 is Text and every other position is File.
            return position == 0 ? "Text" : "File";
        }
    }
}
