package d.k.a;

import androidx.fragment.app.Fragment;

/** Stand-in for the support library's FragmentTransaction, under its shrunk names. */
public abstract class p {

    /** The transition. */
    public int f;
    /** Added to the back stack. */
    public boolean h;
    /** Adding to the back stack allowed. */
    public boolean i = true;
    /** The back stack name. */
    public String j_3;

    protected int containerId;
    protected Fragment fragment;

    /** Records the operation; op 2, the only one that the app uses, replaces the container's fragment. */
    public void d(int containerId, Fragment fragment, String tag, int op) {
        // tag and op are dropped, so every op acts as a replace.
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public abstract int c();
}
