/*
 * Builds the key tab. It inflates the layout, creates one ShareLinkFragment helper for this
 * fragment, pre-fills the key field with the stored key and attaches KeyClickListener instances
 * with indexes 0, 1 and 2 to the three buttons. All three listeners share the same helper and
 * EditText, so saving and both link buttons read the same field.
 */
package app.ralvanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaldarex.antisadapchatwa.R;

import app.notelink.ShareLinkFragment;
import e.i.b.Intrinsics;

public final class KeyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            View view = inflater.inflate(R.layout.key_fragment, container, false);
            Intrinsics.b(view, "inflater.inflate(R.layou…agment, container, false)");
            EditText editText = view.findViewById(R.id.et1_key);
            Button saveButton = view.findViewById(R.id.bt1_key);
            Button copyLinkButton = view.findViewById(R.id.bt2_key);
            Button shareLinkButton = view.findViewById(R.id.bt3_key);
            ShareLinkFragment linker = new ShareLinkFragment(this);
            editText.setText(linker.getKeyData().getKey());
            // Argument order differs: index 0 takes the EditText first, while 1 and 2 take the
            // linker first, matching how KeyClickListener casts its fields.
            saveButton.setOnClickListener(new KeyClickListener(0, editText, linker));
            copyLinkButton.setOnClickListener(new KeyClickListener(1, linker, editText));
            shareLinkButton.setOnClickListener(new KeyClickListener(2, linker, editText));
            return view;
        } else {
            Intrinsics.e("inflater");
            throw null;
        }
    }

    @Override
    public void C() {
        E = true;
    }
}
