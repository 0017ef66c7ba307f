/*
 * Holds the SplashScreen that LaunchMainTask uses to start the main activity and close itself.
 */
package app.notelink;

import com.jaldarex.antisadapchatwa.view.SplashScreen;

public final class SplashHolder {

    public final SplashScreen splashScreen;

    public SplashHolder(SplashScreen splashScreen) {
        super();

        this.splashScreen = splashScreen;
    }
}
