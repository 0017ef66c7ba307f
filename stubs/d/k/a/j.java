package d.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's fragment manager, under its shrunk name: it attaches a
 * fragment to the host activity, puts its view in a container and starts it, at once.
 */
public class j extends i {

    public final d_2 host;
    private final List<Fragment> added = new ArrayList<>();

    public j(d_2 host) {
        this.host = host;
    }

    public View add(ViewGroup container, Fragment fragment) {
        fragment.mHost = host;
        // Only onCreateView and onStart run here, while the library also runs onAttach, onCreate
        // and onResume.
        fragment.mView = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            container.addView(fragment.mView);
        }
        added.add(fragment);
        fragment.onStart();
        return fragment.mView;
    }

    /** Removes the fragments shown in the container, then shows the given one there. */
    public void replace(ViewGroup container, Fragment fragment) {
        for (Fragment old : new ArrayList<>(added)) {
            if (old.mView != null && old.mView.getParent() == container) {
                old.C();
                container.removeView(old.mView);
                added.remove(old);
            }
        }
        add(container, fragment);
    }
}
