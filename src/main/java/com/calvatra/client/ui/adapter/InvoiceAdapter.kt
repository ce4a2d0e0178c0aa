/*
 * Renders billing invoices as cards showing the number, period, amount in Rupiah, customer, due
 * date and a paid or unpaid status look, and passes taps to the pay-cash or print-receipt
 * callbacks. The adapter holds a plain list that updateData replaces as a whole, without diffing.
 * onBindViewHolder hands items[position] to ViewHolder.bind. bind fills in fallback text for
 * missing fields and sets every status-dependent view in both branches, so recycled cards carry no
 * leftover state.
 */
package com.calvatra.client.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingInvoiceItem
import com.calvatra.client.databinding.ItemInvoiceCardBinding
import java.text.NumberFormat
import java.util.Locale

class InvoiceAdapter(
    private var items: List<DsBillingInvoiceItem>,
    private val onPayCashClick: (DsBillingInvoiceItem) -> Unit,
    private val onPrintReceiptClick: (DsBillingInvoiceItem) -> Unit
) : RecyclerView.Adapter<InvoiceAdapter.ViewHolder>() {

    /**
     * Swaps the backing list and calls notifyDataSetChanged, which rebinds every visible row with
     * no per-item animations.
     */
    fun updateData(newItems: List<DsBillingInvoiceItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInvoiceCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemInvoiceCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingInvoiceItem) {
            // Invoice Number & Title
            val invNum = item.invoice_number ?: "INV-${item.id}"
            binding.tvInvoiceNumber.text = invNum
            // Blank text counts as missing here. The period is preferred, then the service profile
            // name, then a fixed label. For example, an empty period with profile "Home 20M" shows
            // "Home 20M".
            binding.tvServiceProfileAndPeriod.text = item.period?.takeIf { it.isNotBlank() } ?: (item.service_profile_name?.takeIf { it.isNotBlank() } ?: "Periode Berjalan")

            // Amount
            val amt = item.amount
            // The integer format for the id-ID locale groups thousands with dots, so an amount of
            // 150000 is shown as "Rp 150.000".
            val numFmt = NumberFormat.getIntegerInstance(Locale("id", "ID")).format(amt.toLong())
            binding.tvTotalAmount.text = "Rp $numFmt"

            // Customer Details
            val cName = item.customer_name?.takeIf { it.isNotBlank() } ?: "Pelanggan #${item.customer_id ?: "-"}"
            // When customer_name is null or blank, the name falls back to "Pelanggan #" plus
            // customer_id, or "-" if that id is also null. The invoice number is then appended
            // after a bullet.
            binding.tvCustomerNameAndCode.text = "$cName • $invNum"

            // Due Date
            binding.tvDueDate.text = item.due_date?.takeIf { it.isNotBlank() } ?: "10 Tiap Bulan"

            // Status Visuals
            val isPaid = item.status.equals("paid", true) || item.status.equals("lunas", true)
            // equals with ignoreCase true matches "PAID" or "Lunas" as well. A null status, or any
            // value other than these four, falls into the unpaid branch without the overdue label.
            val isOverdue = item.status.equals("overdue", true) || item.status.equals("terlambat", true)

            val ctx = binding.root.context
            // Both branches write the same set of views: badge text, badge background, text
            // colour, circle tint, icon and action visibility. A recycled card therefore always
            // shows only the current invoice's state.
            if (isPaid) {
                binding.tvInvoiceStatusBadge.text = "Lunas ›"
                binding.tvInvoiceStatusBadge.setBackgroundResource(R.drawable.bg_badge_online)
                binding.tvInvoiceStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.badge_success_text))
                binding.layoutStatusCircle.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.status_online_bg))
                binding.ivStatusCheck.setImageResource(R.drawable.ic_check_circle)
                binding.ivStatusCheck.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.status_online))

                // Hide actions for paid items
                binding.layoutInvoiceActions.visibility = View.GONE
            } else {
                // Overdue only changes the badge wording; its colours and icon are the same as for
                // any other unpaid invoice.
                binding.tvInvoiceStatusBadge.text = if (isOverdue) "Overdue ›" else "Belum Lunas ›"
                binding.tvInvoiceStatusBadge.setBackgroundResource(R.drawable.bg_badge_warning)
                binding.tvInvoiceStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.badge_warning_text))
                binding.layoutStatusCircle.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.status_warning_bg))
                binding.ivStatusCheck.setImageResource(R.drawable.ic_pending_circle)
                binding.ivStatusCheck.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.status_warning))

                // Show actions
                binding.layoutInvoiceActions.visibility = View.VISIBLE
            }

            // Click Listeners
            binding.btnPayCash.setOnClickListener { onPayCashClick(item) }
            binding.btnPrintReceipt.setOnClickListener { onPrintReceiptClick(item) }
            binding.root.setOnClickListener {
                // Tapping the card runs the action that fits the status: unpaid invoices go to the
                // cash payment callback, and paid invoices go to receipt printing.
                if (!isPaid) onPayCashClick(item) else onPrintReceiptClick(item)
            }
        }
    }
}
