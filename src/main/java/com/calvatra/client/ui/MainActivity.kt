package com.calvatra.client.ui

import android.content.Intent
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
        setupNetworkOpeners()
    }

    private fun setupNetworkOpeners() {
        binding.btnQuickActionSpeedtest.setOnClickListener { startActivity(Intent(this, SpeedtestActivity::class.java)) }
        binding.btnQuickActionUserOnline.setOnClickListener { startActivity(Intent(this, UserOnlineActivity::class.java)) }
    }
}
