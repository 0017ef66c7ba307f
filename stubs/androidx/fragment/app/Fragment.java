package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.a.d_2;
import d.k.a.i;
import d.k.a.j;

/**
 * Stand-in for the support library's Fragment, with the shrunk names that the app calls: f() the
 * host activity, j() the manager of the fragments shown inside this one, C() its view going and
 * E the flag that the super call sets. Its manager (d.k.a.j) attaches, shows and removes it.
 */
public class Fragment {

    /** Set by C(), as the library's super call sets it. */
    public boolean E;
    public d_2 mHost;
    public View mView;
    private j mChildFragmentManager;

    public final d_2 f() {
        return mHost;
    }

    public final d_2 getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    public final i j() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new j(mHost);
        }
        return mChildFragmentManager;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Empty here, whereas the library's onStart records the super call, which the library checks.
     */
    public void onStart() {
    }

    public void C() {
        E = true;
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // Unlike the library, which throws IllegalStateException when unattached, a null mHost
        // gives a NullPointerException here.
        mHost.startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
