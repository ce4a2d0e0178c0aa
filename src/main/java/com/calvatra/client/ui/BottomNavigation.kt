package com.calvatra.client.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.calvatra.client.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom bar of the device, device-detail and settings screens: [selected] is marked, a tab
 * whose screen is this one stays, any other opens its screen and finishes this one (home returns
 * to the main screen already below).
 */
internal fun AppCompatActivity.setupBottomNavigation(nav: BottomNavigationView, selected: Int) {
    nav.selectedItemId = selected
    nav.setOnItemSelectedListener { item ->
        val target = when (item.itemId) {
            R.id.nav_home -> MainActivity::class.java
            R.id.nav_devices -> DeviceActivity::class.java
            R.id.nav_map -> NetworkMapActivity::class.java
            R.id.nav_settings -> SettingsActivity::class.java
            else -> return@setOnItemSelectedListener false
        }
        if (target != javaClass) {
            val intent = Intent(this, target)
            if (target == MainActivity::class.java) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(intent)
            finish()
        }
        true
    }
}
