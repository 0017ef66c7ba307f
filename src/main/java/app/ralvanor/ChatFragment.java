/*
 * Builds the text tab. onCreateView inflates the chat layout, creates a CryptoController bound to
 * this fragment and looks up the input, result, label and button-group views. It then wires five
 * buttons to ChatClickListener and ChatButtonListener instances that share this fragment. The
 * listeners reach the fragment's state through the static helpers, which return or toggle the
 * stored views and throw when a field is still null, so every helper depends on onCreateView
 * having run first. showResults and hideResults always change all three result views together.
 */
package app.ralvanor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldarex.antisadapchatwa.R;

import app.notelink.CryptoController;
import e.i.b.Intrinsics;

public final class ChatFragment extends Fragment {
    /**
     * Set in onCreateView; shows the encrypt or decrypt output and is read back by the copy and
     * share listeners.
     */
    public TextView resultText;
    /**
     * Set to Encrypted Text: or Decrypted Text: by ChatClickListener before the results are shown.
     */
    public TextView modeLabel;
    /**
     * Shown and hidden together with resultText and modeLabel.
     */
    public LinearLayout buttonGroup;
    /**
     * Created anew in every onCreateView, so a recreated view gets a fresh controller bound to
     * this fragment.
     */
    public CryptoController presenter;

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws instead of returning a view.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.chat_fragment, container, false);
            Intrinsics.b(view, "inflater.inflate(R.layou…agment, container, false)");
            this.presenter = new CryptoController(this);
            EditText inputText = view.findViewById(R.id.et1_chat);
            Intrinsics.b(inputText, "view.findViewById(R.id.et1_chat)");
            this.resultText = view.findViewById(R.id.tv3_chat);
            Intrinsics.b(this.resultText, "view.findViewById(R.id.tv3_chat)");
            this.modeLabel = view.findViewById(R.id.tv2_chat);
            Intrinsics.b(this.modeLabel, "view.findViewById(R.id.tv2_chat)");
            Button encrypt_btn = view.findViewById(R.id.bta_chat);
            Intrinsics.b(encrypt_btn, "view.findViewById(R.id.bta_chat)");
            Button decrypt_btn = view.findViewById(R.id.btb_chat);
            Intrinsics.b(decrypt_btn, "view.findViewById(R.id.btb_chat)");
            Button clear_btn = view.findViewById(R.id.btc_chat);
            Intrinsics.b(clear_btn, "view.findViewById(R.id.btc_chat)");
            Button copy_btn = view.findViewById(R.id.bt1_chat);
            Intrinsics.b(copy_btn, "view.findViewById(R.id.bt1_chat)");
            Button share_btn = view.findViewById(R.id.bt2_chat);
            Intrinsics.b(share_btn, "view.findViewById(R.id.bt2_chat)");
            this.buttonGroup = view.findViewById(R.id.bg_chat);
            Intrinsics.b(this.buttonGroup, "view.findViewById(R.id.bg_chat)");
            // Each listener gets the same inputText and this fragment; index 0, 1 or 2 picks
            // encrypt, decrypt or clear, and the copy and share listeners below use 0 and 1.
            encrypt_btn.setOnClickListener(new ChatClickListener(0, this, inputText));
            decrypt_btn.setOnClickListener(new ChatClickListener(1, this, inputText));
            clear_btn.setOnClickListener(new ChatClickListener(2, this, inputText));
            copy_btn.setOnClickListener(new ChatButtonListener(0, this));
            share_btn.setOnClickListener(new ChatButtonListener(1, this));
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

    /**
     * Makes all three result views visible; any view still null because onCreateView has not run
     * ends in throw null.
     */
    public static final void showResults(ChatFragment fragment) {
        TextView resultText = fragment.resultText;
        if (resultText != null) {
            resultText.setVisibility(View.VISIBLE);
            TextView modeLabel = fragment.modeLabel;
            if (modeLabel != null) {
                modeLabel.setVisibility(View.VISIBLE);
                LinearLayout buttonGroup = fragment.buttonGroup;
                if (buttonGroup != null) {
                    buttonGroup.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.f("buttonGroup");
                throw null;
            }
            Intrinsics.f("modeLabel");
            throw null;
        }
        Intrinsics.f("resultText");
        throw null;
    }

    /**
     * Mirror of showResults using View.GONE, so the hidden views take no layout space.
     */
    public static final void hideResults(ChatFragment fragment) {
        TextView resultText = fragment.resultText;
        if (resultText != null) {
            resultText.setVisibility(View.GONE);
            TextView modeLabel = fragment.modeLabel;
            if (modeLabel != null) {
                modeLabel.setVisibility(View.GONE);
                LinearLayout buttonGroup = fragment.buttonGroup;
                if (buttonGroup != null) {
                    buttonGroup.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.f("buttonGroup");
                throw null;
            }
            Intrinsics.f("modeLabel");
            throw null;
        }
        Intrinsics.f("resultText");
        throw null;
    }

    /**
     * Static accessor the listeners use; it throws instead of returning null when onCreateView has
     * not yet created the controller.
     */
    public static final CryptoController getPresenter(ChatFragment fragment) {
        CryptoController cryptoController = fragment.presenter;
        if (cryptoController != null) {
            return cryptoController;
        }
        Intrinsics.f("presenter");
        throw null;
    }

    /**
     * Same null rule as getPresenter, applied to the result view that the copy, share, encrypt and
     * decrypt handlers read or write.
     */
    public static final TextView getResultText(ChatFragment fragment) {
        TextView resultText = fragment.resultText;
        if (resultText != null) {
            return resultText;
        }
        Intrinsics.f("resultText");
        throw null;
    }
}
