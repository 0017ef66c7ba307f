package d.k.a;

import android.view.ViewGroup;

/** Stand-in for the support library's back stack record, the transaction of a manager. */
public final class a extends p {

    private final j manager;

    public a(j manager) {
        this.manager = manager;
    }

    /** Commits at once: the fragment replaces the one in its container. */
    @Override
    public int c() {
        manager.replace((ViewGroup) manager.host.findViewById(containerId), fragment);
        // Runs at once and ignores the back stack fields, while the library posts the commit.
        return -1;
    }
}
