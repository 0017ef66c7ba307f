/*
 * Builds the help tab from its layout. A ShareController bound to this fragment and the two manual
 * text views are handed to a ManualToggleListener, which swaps the visible manual whenever the
 * toggle button changes state. A null inflater throws instead of returning a view.
 */
package app.ralvanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.jaldarex.antisadapchatwa.R;

import app.notelink.ShareController;

public final class HelpFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            View view = inflater.inflate(R.layout.help_fragment, container, false);
            ShareController controller = new ShareController(this);
            TextView textManual = view.findViewById(R.id.tv1_help);
            TextView fileManual = view.findViewById(R.id.tv2_help);
            ToggleButton manualToggle = view.findViewById(R.id.bt_selectManual);
            // The file manual is passed before the text manual, matching the listener's
            // constructor order.
            manualToggle.setOnCheckedChangeListener(new ManualToggleListener(controller, fileManual, textManual));
            return view;
        }else {
            e.i.b.Intrinsics.e("inflater");
            throw null;
        }
    }

    @Override
    public void C() {
        E = true;
    }
}
