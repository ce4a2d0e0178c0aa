/*
 * Shows billing vouchers as cards in a RecyclerView, one card per entry of a list that the caller
 * replaces wholesale through submitList. onBindViewHolder passes each entry to
 * VoucherViewHolder.bind, which fills in the code, profile, prices, validity, a date line and a
 * colored status badge, and sends card clicks to the onItemClick callback given at construction.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingVoucherItem
import com.calvatra.client.databinding.ItemVoucherCardBinding
import java.text.NumberFormat
import java.util.Locale

class VoucherAdapter(
    private var items: List<DsBillingVoucherItem> = emptyList(),
    private val onItemClick: (DsBillingVoucherItem) -> Unit = {}
) : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {

    // Integer formatter with Indonesian grouping, so 15000 prints as "15.000" and the price line
    // reads "Rp 15.000"; every row of this adapter shares this one instance.
    private val currencyFormat = NumberFormat.getIntegerInstance(Locale("id", "ID"))

    // Swaps in the new list and redraws every row because no diffing is done, so a change to even
    // one voucher rebinds all visible cards.
    fun submitList(newList: List<DsBillingVoucherItem>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val binding = ItemVoucherCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VoucherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class VoucherViewHolder(private val binding: ItemVoucherCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DsBillingVoucherItem) {
            // Voucher Code
            binding.tvVoucherCode.text = item.code

            // Service Profile Name
            binding.tvVoucherProfile.text = item.service_profile_name

            // Prices
            val sellPrice = "Rp ${currencyFormat.format(item.price.toLong())}"
            binding.tvVoucherPrice.text = sellPrice

            // The seller fee is formatted the same way with a plus prefix, so a fee of 2000 shows
            // as "+ Rp 2.000"; both values go through toLong() before formatting.
            val fee = "+ Rp ${currencyFormat.format(item.fee_seller.toLong())}"
            binding.tvVoucherFee.text = fee

            // Validity Days
            binding.tvVoucherValidity.text = "Masa Aktif: ${item.validity_days} Hari"

            // Dates
            binding.tvVoucherDate.text = when {
                // Activation time wins over creation time, and a voucher with neither, or with
                // only blank strings, is labelled as reseller stock.
                !item.activated_at.isNullOrBlank() -> "Aktif: ${item.activated_at}"
                !item.created_at.isNullOrBlank() -> "Dibuat: ${item.created_at}"
                else -> "Stok Reseller"
            }

            // Styling standby/active status badge
            val status = item.status.lowercase()
            val context = binding.root.context
            // Status is matched in lower case and in both English and Indonesian, so "USED" and
            // "terpakai" give the same badge, while any other value, empty included, shows as
            // available stock; every branch sets text, background and color together so a recycled
            // view does not keep the previous row's badge.
            when (status) {
                "active", "aktif" -> {
                    binding.tvVoucherStatus.text = "Aktif"
                    binding.tvVoucherStatus.setBackgroundResource(R.drawable.bg_badge_online)
                    binding.tvVoucherStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_success_text))
                }
                "terpakai", "used" -> {
                    binding.tvVoucherStatus.text = "Digunakan"
                    binding.tvVoucherStatus.setBackgroundResource(R.drawable.bg_badge_info)
                    binding.tvVoucherStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_blue_text))
                }
                "kadaluarsa", "expired" -> {
                    binding.tvVoucherStatus.text = "Kadaluarsa"
                    binding.tvVoucherStatus.setBackgroundResource(R.drawable.bg_badge_offline)
                    binding.tvVoucherStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_danger_text))
                }
                else -> {
                    // Default stok/standby
                    binding.tvVoucherStatus.text = "Stok Tersedia"
                    binding.tvVoucherStatus.setBackgroundResource(R.drawable.bg_badge_warning)
                    binding.tvVoucherStatus.setTextColor(ContextCompat.getColor(context, R.color.badge_warning_text))
                }
            }

            // The listener is replaced on each bind so a recycled card reports the voucher it now
            // shows, not the one bound before.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
