/*
 * Click handler that turns the text typed in one EditText into a result shown by its ChatFragment.
 * The index picks the action once, at construction. Encrypt or decrypt reads the input, gets the
 * result from the fragment's presenter and writes it to the result view, then relabels it, reveals
 * the result views and shows a short Success toast. Clear empties the input and hides the results.
 * Reading the presenter or result view before the fragment has built its view throws.
 */
package app.ralvanor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import e.i.b.Intrinsics;

/**
 * Handles the encrypt, decrypt and clear buttons of one ChatFragment and its input.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int index;

    public final ChatFragment fragment;

    public final EditText editText;

    public ChatClickListener(int i, ChatFragment fragment, EditText editText) {
        this.index = i;
        this.fragment = fragment;
        this.editText = editText;
    }

    // 0 encrypts, 1 decrypts, 2 clears the input.
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                this.editText.clearFocus();
                // The whole input string goes through the presenter's encrypt, and its return
                // value replaces the result text before the label and visibility change.
                ChatFragment.getResultText(this.fragment).setText(ChatFragment.getPresenter(this.fragment).encrypt(this.editText.getText().toString()));
                TextView modeLabel = this.fragment.modeLabel;
                if (modeLabel != null) {
                    modeLabel.setText("Encrypted Text:");
                    ChatFragment.showResults(this.fragment);
                    Activity activity = this.fragment.f();
                    if (activity != null) {
                        Intrinsics.b(activity, "this.activity!!");
                        Toast.makeText(activity.getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Intrinsics.d();
                        throw null;
                    }
                } else {
                    Intrinsics.f("modeLabel");
                    throw null;
                }
            }
            case 1: {
                this.editText.clearFocus();
                // A null decrypt result counts as failure: the input is emptied and the result
                // views are hidden, with no label change and no toast.
                String decryptResult = ChatFragment.getPresenter(this.fragment).decrypt(this.editText.getText().toString());
                if (decryptResult != null) {
                    ChatFragment.getResultText(this.fragment).setText(decryptResult);
                    TextView modeLabel = this.fragment.modeLabel;
                    if (modeLabel != null) {
                        modeLabel.setText("Decrypted Text:");
                        ChatFragment.showResults(this.fragment);
                        Activity activity = this.fragment.f();
                        if (activity != null) {
                            Intrinsics.b(activity, "this.activity!!");
                            Toast.makeText(activity.getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Intrinsics.d();
                            throw null;
                        }
                    } else {
                        Intrinsics.f("modeLabel");
                        throw null;
                    }
                } else {
                    this.editText.setText("");
                    ChatFragment.hideResults(this.fragment);
                    return;
                }
            }
            case 2: {
                // Clearing uses the same reset as a failed decrypt: empty input, hidden results.
                this.editText.setText("");
                ChatFragment.hideResults(this.fragment);
                return;
            }
            default:
                // Indexes other than 0, 1 and 2 throw a NullPointerException.
                throw null;
        }
    }
}
