/*
 * Replaces the fragment in the activity's container and records each replacement on the back
 * stack, so Back returns to the previous screen. The pending flag and ad view are kept here for
 * other code, and ResetAdTask clears pending.
 */
package app.notelink;

import androidx.fragment.app.Fragment;

import com.jaldarex.antisadapchatwa.R;
import com.jaldarex.antisadapchatwa.view.MainActivity;
import com.mopub.mobileads.MoPubView;

import d.k.a.p;

import e.i.b.Intrinsics;

public final class FragmentLauncher {

    public final MainActivity activity;

    public boolean pending;
    public MoPubView adView;

    public final void showFragment(final Fragment fragment) {
        final d.k.a.j fragmentManager = (d.k.a.j) this.activity.n();
        // A missing fragment manager ends the call with a NullPointerException before any
        // transaction is built.
        if (fragmentManager == null) {
            throw null;
        }
        final p transaction = new d.k.a.a(fragmentManager);
        Intrinsics.b(transaction,"activity.supportFragmentManager.beginTransaction()");
        // Replace the container's fragment and add the transaction to the back stack.
        transaction.f = 4097;
        transaction.d(R.id.container, fragment, null, 2);
        if (!transaction.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.h = true;
        transaction.j_3 = null;
        transaction.c();
    }

    public FragmentLauncher(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}
