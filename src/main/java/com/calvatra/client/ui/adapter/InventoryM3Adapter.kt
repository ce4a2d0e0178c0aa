/*
 * Shows custody inventory items in a list, each row with the item name, the available quantity and
 * unit, and an icon picked from keywords in the name. ListAdapter takes new lists through
 * submitList and compares them with DiffCallback, so only rows whose items changed are rebound.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes the current item to
 * ViewHolder.bind, which fills the views and sends row taps to onItemClick.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCustodyItem
import com.calvatra.client.databinding.ItemInventoryM3Binding

class InventoryM3Adapter(
    private val onItemClick: (DsBillingCustodyItem) -> Unit
) : ListAdapter<DsBillingCustodyItem, InventoryM3Adapter.ViewHolder>(DiffCallback) {

    /**
     * Rows are matched by id, so an edited item keeps its row. Contents are compared with the
     * model's equals, and a row is rebound only when that reports a difference.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingCustodyItem>() {
        override fun areItemsTheSame(oldItem: DsBillingCustodyItem, newItem: DsBillingCustodyItem): Boolean {
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: DsBillingCustodyItem, newItem: DsBillingCustodyItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInventoryM3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemInventoryM3Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingCustodyItem) {
            val ctx = binding.root.context
            binding.tvItemName.text = item.item_name
            
            // Format quantity to remove decimal if whole number
            val qtyStr = if (item.available_quantity % 1.0 == 0.0) {
                // A whole value such as 5.0 gives 5.0 % 1.0 == 0.0 and shows "5". A value such as
                // 2.5 leaves 0.5 and keeps its decimal text, "2.5".
                item.available_quantity.toInt().toString()
            } else {
                item.available_quantity.toString()
            }
            
            binding.tvItemStock.text = "Tersedia: $qtyStr ${item.unit}"

            // Dynamic icon based on item name
            val nameLower = item.item_name.lowercase()
            // The name is lowercased first, so matching ignores case and finds keywords anywhere
            // inside the name. Branches are checked in order and the first match wins, so a name
            // containing both "modem" and "kabel" gets the modem icon. Every branch sets both the
            // image and the tint, so a recycled row never keeps the previous item's icon.
            when {
                nameLower.contains("onu") || nameLower.contains("ont") || nameLower.contains("modem") -> {
                    binding.ivItemIcon.setImageResource(R.drawable.ic_modem)
                    binding.ivItemIcon.setColorFilter(ContextCompat.getColor(ctx, R.color.brand_purple))
                }
                nameLower.contains("kabel") || nameLower.contains("dropcore") || nameLower.contains("cable") -> {
                    binding.ivItemIcon.setImageResource(R.drawable.ic_cable_spool)
                    binding.ivItemIcon.setColorFilter(ContextCompat.getColor(ctx, R.color.status_online))
                }
                else -> {
                    binding.ivItemIcon.setImageResource(R.drawable.ic_inventory_box)
                    binding.ivItemIcon.setColorFilter(ContextCompat.getColor(ctx, R.color.brand_purple))
                }
            }

            // The listener is set again on each bind, so the lambda captures the item now shown
            // rather than an item this holder showed before it was recycled.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
