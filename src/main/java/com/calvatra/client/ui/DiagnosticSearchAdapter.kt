/*
 * Shows device search results as list rows and passes the device of a tapped row to the
 * constructor callback. ListAdapter compares each submitted list with DiffCallback and binds only
 * the rows that changed. bind works out a title, an info line, an online badge and a colour-graded
 * RX power from the device's fields.
 */
package com.calvatra.client.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingOnuDevice
import com.calvatra.client.databinding.ItemDiagnosticSearchResultBinding
import java.util.Locale

class DiagnosticSearchAdapter(
    private val onItemClick: (DsBillingOnuDevice) -> Unit
) : ListAdapter<DsBillingOnuDevice, DiagnosticSearchAdapter.ViewHolder>(DiffCallback) {

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<DsBillingOnuDevice>() {
            override fun areItemsTheSame(oldItem: DsBillingOnuDevice, newItem: DsBillingOnuDevice): Boolean {
                // Two rows count as the same device only when both id and serial number match, so
                // a changed serial is treated as a removal plus an insertion.
                return oldItem.id == newItem.id && oldItem.serial_number == newItem.serial_number
            }

            override fun areContentsTheSame(oldItem: DsBillingOnuDevice, newItem: DsBillingOnuDevice): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDiagnosticSearchResultBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemDiagnosticSearchResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DsBillingOnuDevice) {
            // The title falls back in order: customer name, then device name, then the serial. A
            // blank string counts as missing, so a customer name made only of spaces gives way to
            // the device name.
            val customerTitle = if (!item.customer_name.isNullOrBlank()) {
                item.customer_name
            } else if (!item.name.isNullOrBlank()) {
                item.name
            } else {
                "ONT ${item.serial_number}"
            }
            binding.tvCustomerName.text = customerTitle

            // Rows with a customer code show that code with the ODP, and rows without one show the
            // ODP and OLT instead. The ODP label uses odp_name, else odp_code, else a dash.
            binding.tvPppoeInfo.text = if (!item.customer_code.isNullOrBlank()) {
                val odpLabel = item.odp_name ?: item.odp_code ?: "-"
                "Pelanggan: ${item.customer_code} • ODP: $odpLabel"
            } else {
                val odpLabel = item.odp_name ?: item.odp_code ?: "-"
                val oltLabel = item.olt_name ?: "-"
                "ODP: $odpLabel • OLT: $oltLabel"
            }

            val modelName = if (!item.model.isNullOrBlank()) item.model else "ONT"
            binding.tvDeviceSn.text = "SN: ${item.serial_number} ($modelName)"

            val currentRx = item.rx_power_dbm
            // A non-zero RX reading also counts as online
            val isOnline = item.status.equals("active", true) || 
                           item.status.equals("online", true) || 
                           item.status.equals("up", true) || 
                           item.status.equals("working", true) ||
                           (currentRx != null && currentRx != 0.0)

            // Each branch sets the text, background and colour, because a reused holder would
            // otherwise keep the badge of its previous row.
            if (isOnline) {
                binding.tvStatusBadge.text = "ONLINE"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_online)
                binding.tvStatusBadge.setTextColor(0xFF059669.toInt())
            } else {
                binding.tvStatusBadge.text = "OFFLINE"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_offline)
                binding.tvStatusBadge.setTextColor(0xFFDC2626.toInt())
            }

            if (currentRx != null) {
                binding.tvRxPower.visibility = View.VISIBLE
                // Locale.US keeps the decimal separator a dot, so -24.53 shows as "-24.5 dBm"
                // whatever the device locale is.
                binding.tvRxPower.text = String.format(Locale.US, "%.1f dBm", currentRx)
                // Grading: -23.0 or above is green, below -26.0 is red, and anything in between is
                // amber. For example, -24.5 and -26.0 are both amber.
                val rxColor = when {
                    currentRx >= -23.0 -> 0xFF059669.toInt()
                    currentRx < -26.0 -> 0xFFDC2626.toInt()
                    else -> 0xFFD97706.toInt()
                }
                binding.tvRxPower.setTextColor(rxColor)
            } else {
                binding.tvRxPower.visibility = View.GONE
            }

            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
