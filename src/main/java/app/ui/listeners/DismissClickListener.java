/*
 * Click listener that closes the PopupWindow given at construction on every click of the view it
 * is attached to.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
