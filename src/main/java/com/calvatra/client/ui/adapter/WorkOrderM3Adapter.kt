/*
 * Shows billing work orders in a RecyclerView, one card per order, and reports taps through the
 * callback given to the constructor. ListAdapter diffs each submitted list with DiffCallback and
 * rebinds only the rows that changed. onCreateViewHolder inflates a card, and onBindViewHolder
 * passes the order at that position to ViewHolder.bind. bind fills the number, type label,
 * priority, schedule, customer, status badge and SLA badge. Every badge's visibility and colors
 * are set on each branch because recycled holders keep whatever the previous order left.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.databinding.ItemWorkOrderM3Binding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onItemClick receives the order captured at bind time, not a position, so a tap reports the order
 * that was shown even after later list updates.
 */
class WorkOrderM3Adapter(
    private val onItemClick: (DsBillingWorkOrder) -> Unit
) : ListAdapter<DsBillingWorkOrder, WorkOrderM3Adapter.ViewHolder>(DiffCallback) {

    inner class ViewHolder(private val binding: ItemWorkOrderM3Binding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DsBillingWorkOrder) {
            // 1. WO Number
            binding.tvWoNumber.text = "#WO-${item.id}"

            // 2. WO Type: map known types to Indonesian labels
            binding.tvWoType.text = when (item.type?.lowercase()) {
                "installation", "install", "pasang_baru" -> "Instalasi Baru"
                "maintenance", "perawatan", "pemeliharaan" -> "Perawatan Rutin"
                "repair", "troubleshoot", "gangguan" -> "Gangguan"
                "onu_replacement", "ganti_onu" -> "Ganti ONU"
                "upgrade" -> "Upgrade Paket"
                else -> item.type?.replace("_", " ")?.replaceFirstChar { it.uppercase() } ?: "Instalasi Baru"
            }

            // 3. Priority Badge
            val prio = item.priority?.lowercase() ?: "medium"
            // Only "urgent" or "high", in any case, shows the priority badge. A null priority
            // defaults to "medium", so it stays hidden.
            if (prio == "urgent" || prio == "high") {
                binding.tvWoPriority.visibility = View.VISIBLE
            } else {
                binding.tvWoPriority.visibility = View.GONE
            }

            // 4. Schedule or Timeframe string clock/date representation
            binding.tvWoSchedule.text = formatSchedule(item.scheduled_at)

            // 5. Customer Details
            val custName = item.customer?.name ?: item.title ?: "Pelanggan Umum"
            // The name falls back to the order title, then to a generic label, when there is no
            // customer or customer name.
            binding.tvCustomerName.text = custName

            // A blank address is treated like a missing one and shows the placeholder.
            binding.tvCustomerAddress.text = item.customer?.address?.takeIf { it.isNotBlank() } ?: "Alamat belum tercatat"

            // 6. Dynamic Status Workflow State Color Mapping Badge
            val ctx = binding.root.context
            binding.tvWoStatus.text = item.statusDisplay
            // The first matching flag wins. An order flagged both completed and in progress gets
            // the green completed style.
            when {
                item.isCompleted -> {
                    binding.tvWoStatus.setBackgroundResource(R.drawable.bg_badge_wo_green)
                    binding.tvWoStatus.setTextColor(ContextCompat.getColor(ctx, R.color.badge_success_text))
                }
                item.isPendingApproval -> {
                    binding.tvWoStatus.setBackgroundResource(R.drawable.bg_badge_info)
                    binding.tvWoStatus.setTextColor(ContextCompat.getColor(ctx, R.color.badge_purple_text))
                }
                item.isInProgress -> {
                    binding.tvWoStatus.setBackgroundResource(R.drawable.bg_badge_info)
                    binding.tvWoStatus.setTextColor(ContextCompat.getColor(ctx, R.color.badge_cyan_text))
                }
                else -> {
                    binding.tvWoStatus.setBackgroundResource(R.drawable.bg_badge_wo_type)
                    binding.tvWoStatus.setTextColor(ContextCompat.getColor(ctx, R.color.genie_text_secondary))
                }
            }

            // 7. SLA Guard Status Badges (Breach / Warning / OnTrack)
            if (item.isSlaBreached) {
                binding.tvWoSla.visibility = View.VISIBLE
                binding.tvWoSla.text = "SLA Terlampaui"
                binding.tvWoSla.setBackgroundResource(R.drawable.bg_badge_prioritas)
                binding.tvWoSla.setTextColor(ContextCompat.getColor(ctx, R.color.badge_danger_text))
            } else if (item.isSlaWarning) {
                binding.tvWoSla.visibility = View.VISIBLE
                binding.tvWoSla.text = "SLA Peringatan"
                binding.tvWoSla.setBackgroundResource(R.drawable.bg_badge_warning)
                binding.tvWoSla.setTextColor(ContextCompat.getColor(ctx, R.color.badge_warning_text))
            } else if (item.isSlaOnTrack && !item.isCompleted) {
                binding.tvWoSla.visibility = View.VISIBLE
                binding.tvWoSla.text = "SLA Sesuai"
                binding.tvWoSla.setBackgroundResource(R.drawable.bg_badge_wo_green)
                binding.tvWoSla.setTextColor(ContextCompat.getColor(ctx, R.color.badge_success_text))
            } else {
                binding.tvWoSla.visibility = View.GONE
            }

            // Click listener
            binding.root.setOnClickListener { onItemClick(item) }
        }

        /**
         * Null or blank input, an order with no schedule, gives "-". Other input is tried as
         * "yyyy-MM-dd HH:mm:ss", then as "yyyy-MM-ddTHH:mm:ss".
         */
        private fun formatSchedule(raw: String?): String {
            if (raw.isNullOrBlank()) return "-"
            try {
                // Handle "yyyy-MM-dd HH:mm:ss" or ISO format
                val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A failure of the space-separated pattern becomes null and falls through to the
                // 'T' pattern. If that one throws too, the outer catch handles it.
                val date = try {
                    parser.parse(raw)
                } catch (e: ParseException) {
                    null
                } ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(raw)
                
                val timeFormatter = SimpleDateFormat("HH:mm", Locale("id", "ID"))
                val dateFormatter = SimpleDateFormat("dd MMM", Locale("id", "ID"))
                
                // "Today" is decided by comparing the raw text's prefix with today's date string,
                // not the parsed Date. Input in either pattern matches because both begin with
                // yyyy-MM-dd. An order due today at 08:30 shows "Hari ini, 08:30".
                val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                if (raw.startsWith(todayStr)) {
                    return "Hari ini, ${timeFormatter.format(date!!)}"
                }
                // Other days show the day and the Indonesian short month name, then the time, with
                // no year.
                return "${dateFormatter.format(date!!)}, ${timeFormatter.format(date)}"
            } catch (e: Exception) {
                // For any failure, characters 11 to 15 are returned, which hold HH:mm in both
                // patterns. Text shorter than 16 characters is returned unchanged.
                return if (raw.length >= 16) raw.substring(11, 16) else raw
            }
        }
    }

    /**
     * attachToRoot is false so the card gets layout params from the RecyclerView, which attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWorkOrderM3Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingWorkOrder>() {
        /**
         * Rows are matched by id alone, so an order whose fields changed keeps its row and is
         * rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: DsBillingWorkOrder, newItem: DsBillingWorkOrder): Boolean = oldItem.id == newItem.id
        /**
         * Content equality uses the model's equals. A row is rebound only when equals reports a
         * difference.
         */
        override fun areContentsTheSame(oldItem: DsBillingWorkOrder, newItem: DsBillingWorkOrder): Boolean = oldItem == newItem
    }
}
