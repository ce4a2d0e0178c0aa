/*
 * Shows payroll slips as cards with money amounts grouped for Indonesian rupiah. The two callbacks
 * passed in are wired to each card's buttons on every bind. ListAdapter diffs the submitted lists
 * with DiffCallback, matching slips by id and comparing contents with equals.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingPayrollItem
import com.calvatra.client.databinding.ItemPayrollCardBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * Payroll slip cards; "Detail" and "Cetak" hand the slip to the screen.
 */
class PayrollAdapter(
    private val onItemClick: (DsBillingPayrollItem) -> Unit,
    private val onPrintClick: (DsBillingPayrollItem) -> Unit
) : ListAdapter<DsBillingPayrollItem, PayrollAdapter.ViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingPayrollItem>() {
        override fun areItemsTheSame(oldItem: DsBillingPayrollItem, newItem: DsBillingPayrollItem): Boolean {
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: DsBillingPayrollItem, newItem: DsBillingPayrollItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The integer format with the id-ID locale groups thousands with dots. Example: 4500000
     * becomes "4.500.000".
     */
    private val rupiah = NumberFormat.getIntegerInstance(Locale("id", "ID"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPayrollCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemPayrollCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingPayrollItem) {
            // Uses the label from the server, or the raw period when the label is blank.
            binding.tvPeriodLabel.text = item.period_label.ifBlank { item.period }
            binding.tvStatusBadge.text = item.status.uppercase()
            // Each amount is converted with toLong before formatting, so the card shows whole
            // rupiah.
            binding.tvBaseSalary.text = "Rp ${rupiah.format(item.base_salary.toLong())}"
            // Allowances on the card include the incentives and the performance bonus.
            val allowances = item.allowances + item.incentive_installation + item.incentive_repair + item.performance_bonus
            binding.tvAllowances.text = "Rp ${rupiah.format(allowances.toLong())}"
            binding.tvDeductions.text = "- Rp ${rupiah.format(item.deductions.toLong())}"
            // The net figure is the formatted string from the server. It is not computed from the
            // amounts above.
            binding.tvNetSalary.text = item.net_salary_formatted
            binding.tvWorkDaysInfo.text = "Hadir ${item.present_days}/${item.work_days} hari"
            binding.tvPaymentDate.text = item.payment_date ?: "-"
            // Both listeners are set again on every bind, so a recycled card always passes the
            // slip it now shows.
            binding.btnItemDetail.setOnClickListener { onItemClick(item) }
            binding.btnItemPrint.setOnClickListener { onPrintClick(item) }
        }
    }
}
