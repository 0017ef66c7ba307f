/*
 * Touch listener that closes its PopupWindow on every touch event, then lets the touched view
 * handle the event itself.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class DismissTouchListener implements View.OnTouchListener {
    public final PopupWindow popupWindow;

    public DismissTouchListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        this.popupWindow.dismiss();
        // Returns the view's own result for the event, or true, which marks the event consumed,
        // when no view is given.
        if (v != null) {
            return v.onTouchEvent(event);
        }
        return true;
    }
}
