/*
 * Refills the fourth KPI card with the count and sum of unpaid invoices, leaving guest voucher
 * invoices out. A failed fetch leaves the card unchanged.
 */
package com.calvatra.client.ui

import android.view.View

import com.calvatra.client.R
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getInvoices

suspend fun MainActivity.refreshInvoiceKpi(api: DsBillingApiService) {
    api.getInvoices().onSuccess { invoices ->
        val unpaid = invoices.filter { !isGuestVoucherInvoice(it) && !it.isPaid }
        val count = unpaid.size
        val totalAmount = unpaid.sumOf { it.amount }
        
        binding.tvKpi4Label.text = "Tagihan Belum Lunas"
        binding.ivKpi4Icon.setImageResource(R.drawable.ic_billing)
        binding.tvKpi4Count.text = "$count Belum Lunas"
        binding.tvKpi4Growth.visibility = View.GONE
        // A total of zero or less shows "Semua Lunas" even when unpaid invoices exist.
        binding.tvKpi4Sub.text = if (totalAmount > 0.0) "${formatCompactRupiah(totalAmount)} Tertunda" else "Semua Lunas"
    }
}
