package com.calvatra.client.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.ActivityMainBinding

/**
 * The main screen (dashboard, device list, customers page) that LoginActivity opens.
 */
class MainActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityMainBinding
    internal lateinit var prefs: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AppPreferences(this)
    }
}
