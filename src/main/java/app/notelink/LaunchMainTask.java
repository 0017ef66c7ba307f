/*
 * Runnable that starts MainActivity from the splash screen and then finishes the splash activity,
 * so Back does not return to it.
 */
package app.notelink;

import android.content.Intent;

import com.jaldarex.antisadapchatwa.view.MainActivity;

public final class LaunchMainTask implements Runnable {

    public final SplashHolder splash;

    @Override
    public void run() {
        this.splash.splashScreen.startActivity(new Intent(this.splash.splashScreen, MainActivity.class));
        this.splash.splashScreen.finish();
    }

    public LaunchMainTask(SplashHolder splash) {
        super();
        this.splash = splash;
    }
}
