/*
 * Lists warehouse catalog items with their stock state and a quick-request button, using
 * ListAdapter so updates are diffed instead of redrawn wholesale. DiffCallback matches rows by id
 * and rebinds a row only when the item no longer equals its previous version. bind derives a
 * metadata line, a stock badge, button styling and an icon from each item, and both the card and
 * its button pass the item to onItemClick.
 */
package com.calvatra.client.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingWarehouseItem
import com.calvatra.client.databinding.ItemWarehouseCatalogBinding

class WarehouseCatalogAdapter(
    private val onItemClick: (DsBillingWarehouseItem) -> Unit
) : ListAdapter<DsBillingWarehouseItem, WarehouseCatalogAdapter.ViewHolder>(DiffCallback) {

    /**
     * Serves as the companion object and is passed to the ListAdapter constructor; diffing runs on
     * lists given to the inherited submitList, so a changed item with the same id is updated in
     * place while a new id becomes an insert.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingWarehouseItem>() {
        override fun areItemsTheSame(oldItem: DsBillingWarehouseItem, newItem: DsBillingWarehouseItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DsBillingWarehouseItem, newItem: DsBillingWarehouseItem): Boolean {
            // Uses the item's equals, so any field difference, such as a changed available_stock,
            // rebinds that row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWarehouseCatalogBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemWarehouseCatalogBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingWarehouseItem) {
            val context = binding.root.context

            binding.tvWarehouseItemName.text = item.name
            
            // Set SKU and Category line
            val skuText = if (item.sku.isNotBlank()) "SKU: ${item.sku}" else ""
            val catText = if (item.category.isNotBlank()) "Kategori: ${item.category}" else ""
            // Blank parts are dropped before joining, so SKU "A1" alone gives "SKU: A1", SKU "A1"
            // with category "Kabel" gives "SKU: A1 • Kategori: Kabel", and neither falls back to
            // "Barang Gudang".
            val combinedMeta = listOf(skuText, catText).filter { it.isNotBlank() }.joinToString(" • ")
            binding.tvWarehouseItemCategory.text = combinedMeta.ifBlank { "Barang Gudang" }

            // Determine stock status and its styling
            val isReady = item.available_stock > 0.0
            // Whole quantities lose their decimal part, so 5.0 shows as "5" while 2.5 stays "2.5";
            // stock of zero or below takes the out-of-stock branch.
            val formattedStock = if (item.available_stock % 1.0 == 0.0) {
                item.available_stock.toInt().toString()
            } else {
                item.available_stock.toString()
            }

            // Both branches set the badge text, background and text color and the button's label,
            // text color and stroke color, so a recycled row never keeps styling from an item in
            // the other stock state.
            if (isReady) {
                // "Stok Ready"
                binding.tvWarehouseStockBadge.text = "🟢 Stok Ready: ${formattedStock} ${item.unit}"
                binding.tvWarehouseStockBadge.setBackgroundResource(R.drawable.bg_badge_ready)
                binding.tvWarehouseStockBadge.setTextColor(ContextCompat.getColor(context, R.color.badge_success_text))
                
                // Style button as Minta (Cyan text & outline)
                binding.btnQuickRequest.text = "Minta"
                val cyanColor = ContextCompat.getColor(context, R.color.badge_cyan_text)
                binding.btnQuickRequest.setTextColor(cyanColor)
                binding.btnQuickRequest.strokeColor = ColorStateList.valueOf(cyanColor)
            } else {
                // "Stok Habis (Pengadaan)"
                binding.tvWarehouseStockBadge.text = "🔴 Stok Habis (Pengadaan)"
                binding.tvWarehouseStockBadge.setBackgroundResource(R.drawable.bg_badge_warning)
                binding.tvWarehouseStockBadge.setTextColor(ContextCompat.getColor(context, R.color.badge_warning_text))
                
                // Style button as Restock (Orange/Warning)
                binding.btnQuickRequest.text = "Restock"
                val warningColor = ContextCompat.getColor(context, R.color.status_warning)
                binding.btnQuickRequest.setTextColor(warningColor)
                binding.btnQuickRequest.strokeColor = ColorStateList.valueOf(warningColor)
            }

            // Set icon dynamically based on name
            val nameLower = item.name.lowercase()
            // The icon is chosen by substring of the lower-cased name, checked in this order, so a
            // name containing both "modem" and "power" gets the modem icon; the letters may appear
            // anywhere in the name, not only as whole words.
            if (nameLower.contains("onu") || nameLower.contains("ont") || nameLower.contains("modem")) {
                binding.ivWarehouseItemIcon.setImageResource(R.drawable.ic_modem)
                binding.ivWarehouseItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.brand_purple))
            } else if (nameLower.contains("kabel") || nameLower.contains("dropcore") || nameLower.contains("cable")) {
                binding.ivWarehouseItemIcon.setImageResource(R.drawable.ic_cable_spool)
                binding.ivWarehouseItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.status_online))
            } else if (nameLower.contains("adaptor") || nameLower.contains("power") || nameLower.contains("catu")) {
                binding.ivWarehouseItemIcon.setImageResource(R.drawable.ic_lightning)
                binding.ivWarehouseItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.status_warning))
            } else {
                // Items that match no keyword get the generic box icon, tinted like the modem
                // icon.
                binding.ivWarehouseItemIcon.setImageResource(R.drawable.ic_inventory_box)
                binding.ivWarehouseItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.brand_purple))
            }

            // Click listeners
            binding.root.setOnClickListener {
                onItemClick(item)
            }
            // The button shares the card's callback, so the caller can tell a request from a
            // restock only by the item's stock, not by which view was tapped.
            binding.btnQuickRequest.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
