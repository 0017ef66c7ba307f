/*
 * Unlike androidx's Toolbar, this one is a platform Toolbar subclass.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the support library's Toolbar: the platform's own Toolbar does its work. */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
