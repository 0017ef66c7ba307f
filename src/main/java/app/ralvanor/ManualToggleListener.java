/*
 * Listener that swaps the visible help manual whenever the toggle changes. It passes the two text
 * views to ShareController.crossFade in one order when checked and in the reverse order when
 * unchecked.
 */
package app.ralvanor;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.notelink.ShareController;

public final class ManualToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ShareController shareController;
    public final TextView fileManual;
    public final TextView textManual;

    public ManualToggleListener(ShareController controller, TextView fileManual, TextView textManual) {
        this.shareController = controller;
        this.fileManual = fileManual;
        this.textManual = textManual;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checked passes the file manual first; unchecked passes the text manual first.
        if(isChecked){
            shareController.crossFade(fileManual,textManual);
        }else {
            shareController.crossFade(textManual,fileManual);
        }
    }
}
