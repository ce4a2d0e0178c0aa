/*
 * Shows notifications with a title, message, time and unread dot. A tap first reports the item and
 * then may open a screen chosen from keywords in its text. ListAdapter diffs incoming lists with
 * DiffCallback, matching by id and rebinding only when items are unequal. onBindViewHolder passes
 * each item to NotificationViewHolder.bind, which fills the views and installs the tap handler.
 * The handler calls onItemClick before any navigation, so the callback runs even when no screen
 * opens.
 */
package com.calvatra.client.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingNotification
import com.calvatra.client.databinding.ItemNotificationBinding
import com.calvatra.client.ui.CalvaTraActivity
import com.calvatra.client.ui.TicketsActivity
import com.calvatra.client.ui.WorkOrderActivity

class NotificationAdapter(
    private val onItemClick: (DsBillingNotification) -> Unit
) : ListAdapter<DsBillingNotification, NotificationAdapter.NotificationViewHolder>(DiffCallback) {

    /**
     * Identity is the id, so a notification whose read flag changes keeps its row and is rebound
     * rather than removed and reinserted.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingNotification>() {
        override fun areItemsTheSame(oldItem: DsBillingNotification, newItem: DsBillingNotification): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DsBillingNotification, newItem: DsBillingNotification): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class NotificationViewHolder(private val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingNotification) {
            binding.tvNotifTitle.text = item.title
            binding.tvNotifMessage.text = item.message
            
            // Creation time, falling back to sent time
            binding.tvNotifTime.text = item.created_at ?: item.sent_at ?: ""

            // Unread dot
            binding.vNotifUnreadDot.visibility = if (item.isRead) View.GONE else View.VISIBLE

            // The listener is replaced on every bind, so it always acts on the item now shown in
            // this recycled row.
            binding.root.setOnClickListener {
                onItemClick(item)
                
                val ctx = binding.root.context
                val title = item.title
                val msg = item.message
                val type = item.type
                // Title, message and type are joined with spaces and lowercased, and a null type
                // adds only an empty string. As a result, matching ignores case and covers all
                // three fields.
                val contentStr = (title + " " + msg + " " + (type ?: "")).lowercase()

                // An exception thrown while building or starting an Intent is caught and dropped,
                // so the tap then ends with only onItemClick having run.
                try {
                    // Branches are tested in order and the first match wins. For example, text
                    // containing both "gangguan" and "alarm" opens TicketsActivity. Text matching
                    // none of the keywords opens nothing.
                    when {
                        contentStr.contains("tiket") || contentStr.contains("ticket") || contentStr.contains("gangguan") -> {
                            val intent = Intent(ctx, TicketsActivity::class.java)
                            ctx.startActivity(intent)
                        }
                        contentStr.contains("instalasi") || contentStr.contains("pasang baru") || contentStr.contains("spk") || contentStr.contains("work order") -> {
                            val intent = Intent(ctx, WorkOrderActivity::class.java)
                            ctx.startActivity(intent)
                        }
                        contentStr.contains("outage") || contentStr.contains("alarm") -> {
                            val intent = Intent(ctx, CalvaTraActivity::class.java)
                            ctx.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
