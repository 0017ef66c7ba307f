package d.k.a;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the support library's FragmentActivity, under its shrunk name: n() gives its
 * fragment manager, and an activity result goes to the fragment that asked for it.
 */
public class d_2 extends Activity {

    private final j fragments = new j(this);
    private Fragment resultFragment;

    public final i n() {
        return fragments;
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Only the last fragment to ask is kept, and it is never cleared, so every later result
        // goes to it, while the library routes results by request code.
        resultFragment = fragment;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultFragment != null) {
            resultFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
