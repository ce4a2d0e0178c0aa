/*
 * Binds each activity-log entry to a row, with title, description and actor, badge and time.
 * ListAdapter diffs each submitted list on a background thread using DiffCallback, so only changed
 * rows are rebound.
 */
package com.calvatra.client.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingActivityLogItem
import com.calvatra.client.databinding.ItemActivityLogBinding

/**
 * Rows of the activity log (operational reports). A badge_color that does not parse leaves the
 * badge's colour as it is.
 */
class ActivityLogAdapter : ListAdapter<DsBillingActivityLogItem, ActivityLogAdapter.ViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingActivityLogItem>() {
        override fun areItemsTheSame(oldItem: DsBillingActivityLogItem, newItem: DsBillingActivityLogItem): Boolean {
            // Rows with the same id count as one entry, so it can move or update in place.
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: DsBillingActivityLogItem, newItem: DsBillingActivityLogItem): Boolean {
            // Content is compared with equals. Any changed field rebinds the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemActivityLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemActivityLogBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingActivityLogItem) {
            binding.tvActivityTitle.text = item.title
            // The description and actor name are joined with a bullet separator on one line.
            binding.tvActivityDesc.text = "${item.description} • ${item.actor_name}"
            binding.tvActivityBadge.text = item.badge
            binding.tvActivityTime.text = item.timestamp
            // A null badge_color skips setTextColor entirely. A recycled row then keeps the colour
            // of the item it showed before.
            item.badge_color?.let { color ->
                try {
                    binding.tvActivityBadge.setTextColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                }
            }
        }
    }
}
