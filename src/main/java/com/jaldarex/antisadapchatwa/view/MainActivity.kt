/*
 * Hosts the main screen: onCreate wires the toolbar, a MoPub banner kept on FragmentLauncher, and
 * a bottom bar whose Chat, Key and Help items swap fresh fragments in through the launcher. The
 * options menu opens a full-screen About popup, and back uses the launcher's pending flag so that
 * the first press only warns. The banner is destroyed in onDestroy.
 */
package com.jaldarex.antisadapchatwa.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ralvanor.HelpFragment
import app.ralvanor.KeyFragment
import app.ralvanor.TabbedFragment
import app.notelink.FragmentLauncher
import app.notelink.ResetAdTask
import app.ui.listeners.DismissClickListener
import app.ui.listeners.DismissTouchListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaldarex.antisadapchatwa.R
import com.mopub.mobileads.MoPubView

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; these lateinit fields throw UninitializedPropertyAccessException if
     * read before that.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var presenter: FragmentLauncher
    private lateinit var bottomNav: BottomNavigationView


    override fun onBackPressed() {
        // While pending is false, a press only sets it, shows a toast and posts ResetAdTask with
        // the launcher 2000 ms later; while it is true, finishAffinity closes this activity and
        // those beneath it in the task.
        when (presenter.pending) {
            true -> presenter.activity.finishAffinity()
            else -> {
                presenter.pending = true
                Toast.makeText(
                    presenter.activity,
                    "Please Click Back Again to Exit",
                    Toast.LENGTH_SHORT
                ).show()
                Handler().postDelayed(ResetAdTask(presenter), 2000)
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        this.toolbar = this.findViewById(R.id.toolbar)
        this.setSupportActionBar(this.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The launcher must exist before the banner lookup because adView is stored on it, and the
        // unit id is set before loadAd asks for a HEIGHT_50 banner.
        this.presenter = FragmentLauncher(this)
        this.presenter.adView = this.presenter.activity.findViewById(R.id.mopub_banner)
        this.presenter.adView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID")
        this.presenter.adView.loadAd(MoPubView.MoPubAdSize.HEIGHT_50)

        val window: Window = this.getWindow()
        // statusBarColor exists only from API 21, so older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
        bottomNav = findViewById(R.id.navigationview)
        // Chat is selected before the listener is attached, so this fires no callback and onCreate
        // shows TabbedFragment itself.
        bottomNav.selectedItemId = R.id.chatFrag
        toolbar.title = "Chat"
        presenter.showFragment(TabbedFragment())
        setBottomNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        presenter.activity.menuInflater.inflate(R.menu.about, menu)
        return true
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy runs.
        this.presenter.adView.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item!! throws on a null item; items other than about_menu return false and get no
        // handling here.
        if (item!!.itemId == R.id.about_menu) {
            val currentView: View = findViewById(R.id.layout_main_activity)
            val layoutInflater: LayoutInflater =
                (currentView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            val popupView: View = layoutInflater.inflate(R.layout.about, null)
            // MATCH_PARENT both ways, so the popup covers the screen. true makes it focusable, so
            // back dismisses it.
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            val color: Int = currentView.context.resources.getColor(R.color.lightgreytrans)
            popupWindow.setBackgroundDrawable(ColorDrawable(color))
            popupWindow.animationStyle = R.style.popup_window_animation
            popupWindow.showAtLocation(currentView, Gravity.CENTER, 0, 0)

            val aboutDescription: TextView = popupView.findViewById(R.id.about_description)
            // fromHtml turns the resource string's markup into styled text, and LinkMovementMethod
            // makes its links respond to taps.
            aboutDescription.text = Html.fromHtml(currentView.context.resources.getString(R.string.about_description))
            aboutDescription.movementMethod = LinkMovementMethod.getInstance()

            popupView.setOnTouchListener(DismissTouchListener(popupWindow))
            val close: ImageView = popupView.findViewById(R.id.close_about)
            close.setOnClickListener(DismissClickListener(popupWindow))

            return true
        }
        return false
    }

    private fun setBottomNavigation() {
        bottomNav.setOnNavigationItemSelectedListener(navListener)
    }

    private val navListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            // Each selection builds a new fragment instance rather than reusing the previous one.
            var selectedFragment: Fragment? = null
            when (item.itemId) {
                R.id.chatFrag -> {
                    toolbar.title = "Chat"
                    selectedFragment = TabbedFragment()
                }
                R.id.keyFrag -> {
                    toolbar.title = "Key"
                    selectedFragment = KeyFragment()
                }
                R.id.helpFrag -> {
                    toolbar.title = "Help"
                    selectedFragment = HelpFragment()
                }
            }
            // An id outside the three cases leaves selectedFragment null; returning false then
            // keeps BottomNavigationView from marking that item selected, and the shown fragment
            // stays.
            if (selectedFragment != null) {
                presenter.showFragment(selectedFragment)
                return true
            }
            return false
        }
    }
}
