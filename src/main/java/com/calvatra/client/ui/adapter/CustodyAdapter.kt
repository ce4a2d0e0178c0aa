/*
 * Renders custody material items in a list whose updates are diffed through DiffCallback. Rows
 * pass transfer, return and optional item taps to the constructor callbacks. Items come in through
 * submitList, and getItem feeds each row's bind, which formats quantities and shows the serial
 * badge and serial number only when they apply.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingCustodyItem
import com.calvatra.client.databinding.ItemCustodyMaterialBinding

class CustodyAdapter(
    private val onTransferClick: (DsBillingCustodyItem) -> Unit,
    private val onReturnClick: (DsBillingCustodyItem) -> Unit,
    private val onItemClick: ((DsBillingCustodyItem) -> Unit)? = null
) : ListAdapter<DsBillingCustodyItem, CustodyAdapter.CustodyViewHolder>(
    DiffCallback
) {

    /**
     * Rows are matched by id and count as unchanged only when == holds for the whole item, so any
     * field change causes a rebind.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingCustodyItem>() {
        override fun areItemsTheSame(oldItem: DsBillingCustodyItem, newItem: DsBillingCustodyItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DsBillingCustodyItem, newItem: DsBillingCustodyItem): Boolean {
            return oldItem == newItem
        }
    }

    inner class CustodyViewHolder(private val binding: ItemCustodyMaterialBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingCustodyItem) {
            // Category & SKU
            binding.tvMaterialCategory.text = "${item.category.uppercase()} • ${item.sku}"

            // Serial Badge
            binding.tvSerialBadge.visibility = if (item.is_serialized) View.VISIBLE else View.GONE

            // Material Name
            binding.tvMaterialName.text = item.item_name

            // Available Quantity
            val qtyText = if (item.available_quantity % 1.0 == 0.0) {
                "${item.available_quantity.toInt()} ${item.unit}"
            } else {
                "${item.available_quantity} ${item.unit}"
            }
            // Whole quantities drop the decimal, using the remainder after dividing by 1.0: 5.0
            // with unit "m" shows "5 m", while 2.5 stays "2.5 m".
            binding.tvAvailableQty.text = "Tersedia: $qtyText"

            // Breakdown
            val breakdown = "Total: ${item.quantity} | Terpakai: ${item.used_quantity} | Retur: ${item.returned_quantity}"
            // Total, used and returned quantities are printed as they are, without the
            // whole-number trimming used for the available quantity.
            binding.tvUsageBreakdown.text = breakdown

            // Serial Number
            if (!item.serial_number.isNullOrBlank()) {
                // Shown only for a non-null, non-blank serial number, and set to GONE otherwise so
                // the row takes no space.
                binding.tvSerialNumber.visibility = View.VISIBLE
                binding.tvSerialNumber.text = "🔢 Serial Number: ${item.serial_number}"
            } else {
                binding.tvSerialNumber.visibility = View.GONE
            }

            // Click listeners
            binding.root.setOnClickListener {
                // Tapping the row does nothing when no onItemClick was given.
                onItemClick?.invoke(item)
            }

            // Listeners are set on each bind so a recycled row reports the item it currently
            // shows.
            binding.btnTransferCustody.setOnClickListener {
                onTransferClick(item)
            }

            binding.btnReturnMaterial.setOnClickListener {
                onReturnClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustodyViewHolder {
        val binding = ItemCustodyMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustodyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustodyViewHolder, position: Int) {
        // getItem reads from the list most recently passed to submitList.
        holder.bind(getItem(position))
    }
}
