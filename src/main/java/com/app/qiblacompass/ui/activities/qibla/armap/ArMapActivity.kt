/*
 * Hosts ArCompassFragment in arFragmentHost and loads a native ad. The page button flips the
 * fragment's pager between its two pages. The activity is the one that receives the results of the
 * permission requests (100 and 102) and of the settings resolution (101). It passes those codes on
 * to the fragment and leaves every other code to the default handling.
 */
package com.app.qiblacompass.ui.activities.qibla.armap

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import adloading.NativeAdLoader
import adrequest.LoadRequest
import app.compass.ar.ArCompassFragment
import app.core.MultiTypeHolder
import app.util.ActionHandler
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import z5.c_2

/**
 * Hosts the AR compass. The fragment asks for permissions and starts the settings resolution
 * through this activity, so their results (100, 102 and 101) are handed back to it.
 */
class ArMapActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar_map)
        if (savedInstanceState == null) {
            // A restored fragment is already in arFragmentHost after recreation, so it is added
            // only on the first start.
            supportFragmentManager.beginTransaction().replace(R.id.arFragmentHost, ArCompassFragment()).commit()
        }
        // The pager takes no swipes: this button turns it between the arrow (0) and the map (1).
        findViewById<Button>(R.id.btPageSwitch).setOnClickListener {
            // Throws if tapped before the fragment is attached and its pager exists.
            val pager = arFragment()!!.viewPager!!
            // 1 - currentItem flips 0 to 1 and 1 to 0, and false skips the scroll animation. The
            // label then names the other page: on the map (1) it offers the compass.
            pager.setCurrentItem(1 - pager.currentItem, false)
            (it as Button).setText(if (pager.currentItem == 1) R.string.page_compass else R.string.page_map)
        }
        // ActionHandler.onNativeAdLoaded is the loaded listener: it fills and shows the card.
        NativeAdLoader.load(this, getString(R.string.native_ad), LoadRequest(MultiTypeHolder(11)),
            c_2(ActionHandler(0, this)::onNativeAdLoaded)) { code, message ->
            Log.d("ArMapActivity", "Native ad failed to load: $code $message")
        }
    }

    /**
     * Null when nothing is in the container yet; a fragment of another type would throw
     * ClassCastException.
     */
    private fun arFragment() = supportFragmentManager.findFragmentById(R.id.arFragmentHost) as ArCompassFragment?

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only these two codes belong to the fragment, and any other code is dropped after super.
        if (requestCode == 100 || requestCode == 102) {
            arFragment()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the settings-resolution result; the fragment decides what to do with resultCode.
        if (requestCode == 101) {
            arFragment()?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
