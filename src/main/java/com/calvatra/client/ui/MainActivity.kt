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
        setupCustomerOpeners()
    }

    /** Customers (J10), unpaid invoices from the KPI card (J19) and vouchers on the first quick-action slot (J22). */
    private fun setupCustomerOpeners() {
        binding.cardKpi4.setOnClickListener {
            if (binding.tvKpi4Label.text.toString() == "Tagihan Belum Lunas") {
                startActivity(Intent(this, InvoicesActivity::class.java).putExtra("filter", "UNPAID"))
            }
        }
        binding.tvQuickAction1.text = "Voucher"
        binding.btnQuickAction1.setOnClickListener { startActivity(Intent(this, VoucherActivity::class.java)) }
    }
}
