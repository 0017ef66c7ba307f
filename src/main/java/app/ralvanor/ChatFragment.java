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

/**
 * Chat screen with one input, encrypt/decrypt/clear buttons, and a result area (result text, mode
 * label, button group) that showResults and hideResults always switch together.
 */
public final class ChatFragment extends Fragment {
    public TextView resultText;
    public TextView modeLabel;
    public LinearLayout buttonGroup;
    public CryptoController presenter;

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            View view = inflater.inflate(R.layout.chat_fragment, container, false);
            Intrinsics.b(view, "inflater.inflate(R.layou…agment, container, false)");
            // The presenter must be set before any listener fires; getPresenter throws while it is
            // still null.
            this.presenter = new CryptoController(this);
            View view1 = view.findViewById(R.id.et1_chat);
            Intrinsics.b(view1, "view.findViewById(R.id.et1_chat)");
            EditText inputText = (EditText) view1;
            View view2 = view.findViewById(R.id.tv3_chat);
            Intrinsics.b(view2, "view.findViewById(R.id.tv3_chat)");
            this.resultText = (TextView) view2;
            View view3 = view.findViewById(R.id.tv2_chat);
            Intrinsics.b(view3, "view.findViewById(R.id.tv2_chat)");
            this.modeLabel = (TextView) view3;
            View view4 = view.findViewById(R.id.bta_chat);
            Intrinsics.b(view4, "view.findViewById(R.id.bta_chat)");
            Button encrypt_btn = (Button) view4;
            View view5 = view.findViewById(R.id.btb_chat);
            Intrinsics.b(view5, "view.findViewById(R.id.btb_chat)");
            Button decrypt_btn = (Button) view5;
            View view6 = view.findViewById(R.id.btc_chat);
            Intrinsics.b(view6, "view.findViewById(R.id.btc_chat)");
            Button clear_btn = (Button) view6;
            View view7 = view.findViewById(R.id.bt1_chat);
            Intrinsics.b(view7, "view.findViewById(R.id.bt1_chat)");
            Button copy_btn = (Button) view7;
            View view8 = view.findViewById(R.id.bt2_chat);
            Intrinsics.b(view8, "view.findViewById(R.id.bt2_chat)");
            Button share_btn = (Button) view8;
            View view9 = view.findViewById(R.id.bg_chat);
            Intrinsics.b(view9, "view.findViewById(R.id.bg_chat)");
            this.buttonGroup = (LinearLayout) view9;
            // Every ChatClickListener gets (fragment, input) in that order, and the index selects
            // the action.
            encrypt_btn.setOnClickListener(new ChatClickListener(0, this, inputText));
            decrypt_btn.setOnClickListener(new ChatClickListener(1, this, inputText));
            clear_btn.setOnClickListener(new ChatClickListener(2, this, inputText));
            // Copy and share act on the result text, not on the input.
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
     * Makes all three result views visible (0 is View.VISIBLE); any view still null because
     * onCreateView has not run ends in throw null.
     */
    public static final void showResults(ChatFragment fragment) {
        TextView textView = fragment.resultText;
        if (textView != null) {
            textView.setVisibility(0);
            TextView textView1 = fragment.modeLabel;
            if (textView1 != null) {
                textView1.setVisibility(0);
                LinearLayout linearLayout = fragment.buttonGroup;
                if (linearLayout != null) {
                    linearLayout.setVisibility(0);
                    return;
                }
                Intrinsics.f("buttonGroup");
                throw null;
            }
            Intrinsics.f("textView1");
            throw null;
        }
        Intrinsics.f("textView");
        throw null;
    }

    /**
     * Mirror of showResults using 8 (View.GONE), so the hidden views take no layout space.
     */
    public static final void hideResults(ChatFragment fragment) {
        TextView textView = fragment.resultText;
        if (textView != null) {
            textView.setVisibility(8);
            TextView textView1 = fragment.modeLabel;
            if (textView1 != null) {
                textView1.setVisibility(8);
                LinearLayout linearLayout = fragment.buttonGroup;
                if (linearLayout != null) {
                    linearLayout.setVisibility(8);
                    return;
                }
                Intrinsics.f("buttonGroup");
                throw null;
            }
            Intrinsics.f("textView1");
            throw null;
        }
        Intrinsics.f("textView");
        throw null;
    }

    /**
     * The listeners use these static accessors, which throw rather than return null before the
     * view is built.
     */
    public static final CryptoController getPresenter(ChatFragment fragment) {
        CryptoController cryptoController = fragment.presenter;
        if (cryptoController != null) {
            return cryptoController;
        }
        Intrinsics.f("presenter");
        throw null;
    }

    public static final TextView getResultText(ChatFragment fragment) {
        TextView textView = fragment.resultText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.f("textView");
        throw null;
    }
}
