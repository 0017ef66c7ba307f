/*
 * Holds one Fragment reference, set once at construction.
 */
package app.notelink;

import androidx.fragment.app.Fragment;

public final class FragmentHolder {

    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        super();

        this.fragment = fragment;
    }
}
