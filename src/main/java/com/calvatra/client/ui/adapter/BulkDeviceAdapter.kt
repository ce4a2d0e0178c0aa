/*
 * Shows devices in a list with checkboxes for bulk selection. Every device starts selected, and
 * the host gets the selected count through onSelectionChanged. allItems keeps the full list, and
 * displayList holds what filter currently shows. selectedIds is keyed by device id and is separate
 * from the filter, so devices hidden by a search keep their selection. Each bind reads the
 * checkbox state from the set, and every change updates the set first and then reports its size.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.databinding.ItemBulkDeviceBinding

class BulkDeviceAdapter(
    private val allItems: List<DeviceItem>,
    private val onSelectionChanged: (Int) -> Unit
) : RecyclerView.Adapter<BulkDeviceAdapter.ViewHolder>() {

    /**
     * Starts as a copy of allItems, and filter later replaces it with either allItems itself or a
     * filtered sublist.
     */
    private var displayList: List<DeviceItem> = allItems.toList()
    /**
     * Because this is a set, devices that share an id count once, so the reported size can be
     * lower than allItems.size.
     */
    val selectedIds = allItems.map { it.id }.toMutableSet()

    /**
     * Runs the callback during construction, so the host's count matches the default before any
     * row is shown.
     */
    init {
        // Pilih semua secara default
        onSelectionChanged(selectedIds.size)
    }

    inner class ViewHolder(private val binding: ItemBulkDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DeviceItem) {
            val context = binding.root.context

            // Bind Name/PPPoE
            val name = if (item.pppoeUsername.isNotBlank() && item.pppoeUsername != "-") item.pppoeUsername else item.serialNumber
            // Falls back to the serial number when the PPPoE username is blank or the placeholder
            // "-".
            binding.tvBulkDeviceName.text = name

            // Bind SubText
            val pd = if (item.manufacturer != "Unknown") "${item.manufacturer} ${item.productClass}" else item.productClass
            // Leaves out the manufacturer when it is "Unknown": manufacturer "M" with product
            // class "P" shows "M P • SN: …", while "Unknown" with "P" shows "P • SN: …".
            binding.tvBulkDeviceSub.text = "$pd • SN: ${item.serialNumber}"

            // Bind Status Badge
            if (item.isOnline) {
                binding.tvBulkStatusBadge.text = "● Online"
                binding.tvBulkStatusBadge.setBackgroundResource(R.drawable.bg_badge_online)
                binding.tvBulkStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.status_online))
            } else {
                binding.tvBulkStatusBadge.text = "● Offline"
                binding.tvBulkStatusBadge.setBackgroundResource(R.drawable.bg_badge_offline)
                binding.tvBulkStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.status_offline))
            }

            // Check selection state
            binding.cbSelectDevice.isChecked = selectedIds.contains(item.id)

            // Handle selection clicks
            val toggleSelect = {
                if (selectedIds.contains(item.id)) {
                    // The set is the source of truth, so the checkbox is set explicitly to match
                    // it rather than relying on its own click state.
                    selectedIds.remove(item.id)
                    binding.cbSelectDevice.isChecked = false
                } else {
                    selectedIds.add(item.id)
                    binding.cbSelectDevice.isChecked = true
                }
                onSelectionChanged(selectedIds.size)
            }

            // Listeners are reassigned on every bind so a recycled row toggles the item it now
            // shows, and tapping either the checkbox or the row runs the same toggle.
            binding.cbSelectDevice.setOnClickListener { toggleSelect() }
            binding.root.setOnClickListener { toggleSelect() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBulkDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(displayList[position])
    }

    override fun getItemCount() = displayList.size

    fun filter(query: String) {
        // Trimmed and lowercased so matching ignores case and surrounding spaces; for example, "
        // Ab " searches for "ab".
        val searchText = query.trim().lowercase()
        displayList = if (searchText.isBlank()) {
            allItems
        } else {
            // Keeps a device if any listed field, a non-null odpName or any tag contains the text,
            // and selectedIds is left unchanged.
            allItems.filter {
                it.pppoeUsername.lowercase().contains(searchText) ||
                it.serialNumber.lowercase().contains(searchText) ||
                it.productClass.lowercase().contains(searchText) ||
                it.manufacturer.lowercase().contains(searchText) ||
                it.id.lowercase().contains(searchText) ||
                (it.odpName?.lowercase()?.contains(searchText) == true) ||
                it.tags.any { tag -> tag.lowercase().contains(searchText) }
            }
        }
        // Refreshes the whole list because any number of rows may have appeared or disappeared.
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Adds ids from allItems rather than displayList, so devices hidden by the current filter
        // are selected too.
        selectedIds.addAll(allItems.map { it.id })
        // Rebinds the visible rows so their checkboxes follow the set.
        notifyDataSetChanged()
        onSelectionChanged(selectedIds.size)
    }

    fun deselectAll() {
        selectedIds.clear()
        notifyDataSetChanged()
        // Reports 0 directly because the set was just emptied.
        onSelectionChanged(0)
    }
}
