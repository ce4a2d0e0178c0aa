package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingRevenuePayment
import com.calvatra.client.databinding.ItemTransactionCardBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * Revenue report transactions; updateData swaps the whole list. A tap hands the row to [onClick].
 */
class TransactionAdapter(
    private var items: List<DsBillingRevenuePayment>,
    private val onClick: (DsBillingRevenuePayment) -> Unit
) : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

    private val rupiah = NumberFormat.getIntegerInstance(Locale("id", "ID"))

    fun updateData(newItems: List<DsBillingRevenuePayment>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTransactionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemTransactionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingRevenuePayment) {
            binding.tvTransactionTitle.text = item.title ?: item.customer_name ?: item.reference_number ?: "Transaksi"
            binding.tvTransactionSubtitle.text = item.subtitle ?: item.package_name ?: "-"
            binding.tvTransactionAmount.text = "Rp ${rupiah.format(item.amount.toLong())}"
            binding.tvTransactionDate.text = item.paid_at ?: "-"
            binding.tvServiceTypeBadge.text = (item.service_type ?: "-").uppercase()
            // The commission badge shows only when the row carries a seller fee.
            binding.tvCommissionBadge.visibility = if (item.fee_seller > 0.0) View.VISIBLE else View.GONE
            binding.tvCommissionBadge.text = "Komisi Rp ${rupiah.format(item.fee_seller.toLong())}"
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
