/*
 * Click handler for the copy and share buttons of a ChatFragment: the index chosen at construction
 * decides whether the current result text goes to the fragment's presenter for copying or for
 * sharing.
 */
package app.ralvanor;

import android.view.View;

public final class ChatButtonListener implements View.OnClickListener {
    public final int index;

    public final ChatFragment fragment;

    public ChatButtonListener(final int i, final ChatFragment fragment) {
        index = i;
        this.fragment = fragment;
    }

    // 0 copies the result text, 1 shares it.
    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                ChatFragment.getPresenter(this.fragment).copyText(ChatFragment.getResultText(this.fragment).getText().toString());
                break;
            case 1:
                ChatFragment.getPresenter(this.fragment).shareText(ChatFragment.getResultText(this.fragment).getText().toString());
                break;
            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
