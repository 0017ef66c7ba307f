/*
 * Launcher activity that shows the splash layout, then schedules LaunchMainTask on a main-thread
 * Handler with the activity wrapped in SplashHolder, so nothing else happens until the 2000 ms
 * delay ends.
 */
package com.jaldarex.antisadapchatwa.view

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.notelink.LaunchMainTask
import app.notelink.SplashHolder
import com.jaldarex.antisadapchatwa.R

class SplashScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        // LaunchMainTask opens MainActivity and finishes the splash 2 s later.
        Handler().postDelayed(LaunchMainTask(SplashHolder(this)), 2000)
    }
}
