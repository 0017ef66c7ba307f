package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

import d.k.a.d_2;

/**
 * Stand-in for the support library's AppCompatActivity: the platform's action bar, made from the
 * toolbar, shows the title and carries the options menu.
 */
public class AppCompatActivity extends d_2 {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the platform ActionBar, unlike AppCompat's androidx one.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
