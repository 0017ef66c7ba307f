package app.ralvanor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import e.i.b.Intrinsics;

/**
 * Handles the encrypt, decrypt and clear buttons; fragment and editText are held as Object and
 * cast on every click.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int index;

    public final Object fragment;

    public final Object editText;

    public ChatClickListener(int i, Object fragment, Object editText) {
        this.index = i;
        this.fragment = fragment;
        this.editText = editText;
    }

    // 0 encrypts, 1 decrypts, 2 clears the input.
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                ((EditText) this.editText).clearFocus();
                // The encrypt output goes straight into the result text, with no null branch.
                ChatFragment.getResultText((ChatFragment) this.fragment).setText((ChatFragment.getPresenter((ChatFragment) this.fragment)).encrypt(((EditText) this.editText).getText().toString()));
                TextView modeLabel = ((ChatFragment) this.fragment).modeLabel;
                if (modeLabel != null) {
                    modeLabel.setText((CharSequence)"Encrypted Text:");
                    ChatFragment.showResults((ChatFragment) this.fragment);
                    // A null host from f() ends in throw null, after the result is already
                    // showing.
                    Activity activity = ((ChatFragment) this.fragment).f();
                    if (activity != null) {
                        Activity hostActivity = activity;
                        Intrinsics.b(hostActivity, "this.activity!!");
                        Toast.makeText(hostActivity.getApplicationContext(), (CharSequence)"Success", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Intrinsics.d();
                        throw null;
                    }
                } else {
                    Intrinsics.f("textView1");
                    throw null;
                }
            }
            case 1: {
                ((EditText) this.editText).clearFocus();
                String decryptResult = (ChatFragment.getPresenter((ChatFragment) this.fragment)).decrypt(((EditText) this.editText).getText().toString());
                // A null decrypt result empties the input and hides the result area instead of
                // showing anything.
                if (decryptResult != null) {
                    String decryptedText = decryptResult;
                    ChatFragment.getResultText((ChatFragment) this.fragment).setText((CharSequence)decryptedText);
                    TextView modeLabel = ((ChatFragment) this.fragment).modeLabel;
                    if (modeLabel != null) {
                        modeLabel.setText((CharSequence)"Decrypted Text:");
                        ChatFragment.showResults((ChatFragment) this.fragment);
                        Activity activity = ((ChatFragment) this.fragment).f();
                        if (activity != null) {
                            Activity hostActivity = activity;
                            Intrinsics.b(hostActivity, "this.activity!!");
                            Toast.makeText(hostActivity.getApplicationContext(), (CharSequence)"Success", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Intrinsics.d();
                            throw null;
                        }
                    } else {
                        Intrinsics.f("textView1");
                        throw null;
                    }
                } else {
                    ((EditText) this.editText).setText((CharSequence)"");
                    ChatFragment.hideResults((ChatFragment) this.fragment);
                    return;
                }
            }
            case 2: {
                ((EditText) this.editText).setText("");
                ChatFragment.hideResults((ChatFragment) this.fragment);
                return;
            }
            default:
                // Any other index throws a NullPointerException on click.
                throw null;
        }
    }
}
