/*
 * Renders DeviceItem values as cards in a RecyclerView and diffs list updates by id and by full
 * equality. onCreateViewHolder inflates one ItemDeviceBinding per card, and onBindViewHolder
 * passes the item at each position to DeviceViewHolder.bind. bind fills every view from that
 * single item: status badge, branch, source badge, model, customer and network fields, optical
 * power colours, last activity and button listeners. Clicks go to the constructor lambdas, and
 * only onItemClick is required. A missing optional lambda makes its button do nothing, except
 * Diagnosa, which falls back to onItemClick. Each check in bind sets visibility and colours on
 * both branches, because a recycled holder would otherwise keep the previous card's look.
 */
package com.calvatra.client.ui.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.databinding.ItemDeviceBinding
import com.google.android.material.button.MaterialButton
import java.util.Locale

/**
 * DeviceAdapter - list adapter for device cards.
 * Shows status badges, branch, data source, optical power and action buttons.
 */
class DeviceAdapter(
    private val onItemClick: (DeviceItem) -> Unit,
    private val onDiagnosaClick: ((DeviceItem) -> Unit)? = null,
    private val onSwapClick: ((DeviceItem) -> Unit)? = null,
    private val onEditNameClick: ((DeviceItem) -> Unit)? = null,
    private val onDeleteClick: ((DeviceItem) -> Unit)? = null,
    private val onSummonClick: ((DeviceItem, MaterialButton) -> Unit)? = null,
    private val onTagClick: ((String) -> Unit)? = null
) : ListAdapter<DeviceItem, DeviceAdapter.DeviceViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<DeviceItem>() {
        /**
         * Identity is the id alone, so an item whose fields change but whose id stays the same is
         * treated as an update of the same row rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem) = oldItem.id == newItem.id
        /**
         * Uses equals, so any difference that DeviceItem's equals detects triggers a rebind of
         * that row.
         */
        override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToParent is false because RecyclerView adds the returned view to the list itself.
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class DeviceViewHolder(private val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every listener set below captures this item and is replaced on the next bind, so a click
         * reports the item currently shown.
         */
        fun bind(item: DeviceItem) {
            val ctx = binding.root.context

            // 1. Status label & badge colors
            val label: String
            // An explicit statusLabel takes precedence over isOnline and is uppercased with
            // Locale.ROOT so the comparisons below do not depend on the device language; for
            // example "low_rx" becomes "LOW_RX", and a null label falls back to ONLINE or OFFLINE.
            label = item.statusLabel?.uppercase(Locale.ROOT) ?: if (item.isOnline) {
                "ONLINE"
            } else {
                "OFFLINE"
            }

            // Only the displayed text swaps underscores for spaces ("LOW_RX" shows as "LOW RX");
            // label keeps the underscore for the matching below and the delete check.
            binding.tvStatusLabel.text = label.replace("_", " ")

            // Matching is exact on the uppercased label, so OFFLINE and any other unlisted status
            // share the neutral offline styling.
            when {
                // Online / Healthy State
                label == "ONLINE" -> {
                    binding.viewStatusDot.setBackgroundResource(R.drawable.bg_dot_online)
                    binding.tvStatusLabel.setBackgroundResource(R.drawable.bg_badge_online)
                    binding.tvStatusLabel.setTextColor(ContextCompat.getColor(ctx, R.color.badge_success_text))
                }
                // Loss of Signal (LOS) / Error State
                label == "LOS" -> {
                    binding.viewStatusDot.setBackgroundResource(R.drawable.bg_dot_offline)
                    binding.tvStatusLabel.setBackgroundResource(R.drawable.bg_badge_offline)
                    binding.tvStatusLabel.setTextColor(ContextCompat.getColor(ctx, R.color.badge_danger_text))
                }
                // Warning/Minor Degradation
                label == "LOW_RX" -> {
                    // The status dot reuses the warning pill drawable here instead of a dot
                    // drawable.
                    binding.viewStatusDot.setBackgroundResource(R.drawable.bg_pill_warning)
                    binding.tvStatusLabel.setBackgroundResource(R.drawable.bg_badge_warning)
                    binding.tvStatusLabel.setTextColor(ContextCompat.getColor(ctx, R.color.badge_warning_text))
                }
                // Default Offline State
                else -> {
                    binding.viewStatusDot.setBackgroundResource(R.drawable.bg_dot_offline)
                    binding.tvStatusLabel.setBackgroundResource(R.drawable.bg_badge_offline)
                    binding.tvStatusLabel.setTextColor(ContextCompat.getColor(ctx, R.color.badge_neutral_text))
                }
            }

            // 2. Branch Label Display blank suppression
            val branchStr = item.branchName?.takeIf { it.isNotBlank() }
            // A null or whitespace-only branch hides the view entirely with GONE, so it takes no
            // space.
            if (branchStr != null) {
                binding.tvBranch.text = branchStr
                binding.tvBranch.visibility = View.VISIBLE
            } else {
                binding.tvBranch.visibility = View.GONE
            }

            // 3. Source Badge (OLT vs ACS)
            val isOltSource = item.dataSource?.lowercase() == "olt"
            // The match is case-insensitive, and a null or any non-"olt" source is shown as ACS.
            if (isOltSource) {
                binding.tvSourceBadge.text = "OLT"
                binding.tvSourceBadge.setTextColor(ContextCompat.getColor(ctx, R.color.badge_cyan_text))
                binding.tvSourceBadge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.badge_cyan_bg))
                binding.tvSourceBadge.visibility = View.VISIBLE
            } else {
                binding.tvSourceBadge.text = "ACS"
                binding.tvSourceBadge.setTextColor(ContextCompat.getColor(ctx, R.color.badge_purple_text))
                binding.tvSourceBadge.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.badge_purple_bg))
                binding.tvSourceBadge.visibility = View.VISIBLE
            }

            // 4. Core Information
            binding.tvSerial.text = item.serialNumber
            
            // Build the model string, skipping placeholder values and
            // avoiding a repeated manufacturer name like "ZTE ZTE Modem"
            val cleanManufacturer = item.manufacturer
                .takeIf { it.isNotBlank() && !it.equals("Unknown", ignoreCase = true) && !it.equals("ONT", ignoreCase = true) && !it.equals("Modem", ignoreCase = true) }
            // Placeholder values become null here so they are skipped when building the model
            // text.
            val cleanProductClass = item.productClass
                .takeIf { it.isNotBlank() && !it.equals("Modem", ignoreCase = true) && !it.equals("Modem ONU", ignoreCase = true) && !it.equals("ONT", ignoreCase = true) }

            // Example: manufacturer "ZTE" with product class "ZTE F660" gives "ZTE F660", because
            // the class already contains the maker. "Huawei" with "HG8245" gives "Huawei HG8245".
            // If both are placeholders, the text is "ONT".
            val modelStr = when {
                cleanManufacturer != null && cleanProductClass != null -> {
                    if (cleanProductClass.contains(cleanManufacturer, ignoreCase = true)) {
                        cleanProductClass
                    } else {
                        "$cleanManufacturer $cleanProductClass"
                    }
                }
                cleanProductClass != null -> cleanProductClass
                cleanManufacturer != null -> cleanManufacturer
                else -> "ONT"
            }
            binding.tvModel.text = modelStr

            // Pelanggan Label Binding
            val customerLabel = if (!item.customerName.isNullOrBlank() && item.customerName != "Belum Terikat") {
                "Nama: ${item.customerName}"
            } else {
                "Pelanggan: Belum Terikat"
            }
            // A null or blank name, or the literal "Belum Terikat", shows the unbound text.
            binding.tvCustomerName.text = customerLabel
            // Tapping the name does the same as btnActionEditName.
            binding.tvCustomerName.setOnClickListener { onEditNameClick?.invoke(item) }
            // A blank username or "-" both display as "-".
            binding.tvPppoe.text = "PPPoE: ${item.pppoeUsername.takeIf { it.isNotBlank() && it != "-" } ?: "-"}"
            // The MAC and IP each fall back to "-" on their own and appear on two lines.
            binding.tvMacIpHost.text = "${item.macAddress?.takeIf { it.isNotBlank() } ?: "-"}\n${item.ipAddress?.takeIf { it.isNotBlank() } ?: "-"}"

            // Precedence is oltPon, then the ODP name, then the fixed "OLT / PON" text.
            val locationStr = item.oltPon?.takeIf { it.isNotBlank() } ?: if (!item.odpName.isNullOrBlank()) "ODP: ${item.odpName}" else "OLT / PON"
            binding.tvOltPon.text = locationStr

            // 5. Optical Light Telemetry (Warna Lampu)
            if (!item.rxTxPowerFormatted.isNullOrBlank()) {
                // A preformatted string wins over the raw rx and tx numbers.
                binding.tvRxTxPower.text = item.rxTxPowerFormatted
            } else if (item.rxPower != null) {
                val txStr = if (item.txPower != null) " / %.2f dBm".format(item.txPower) else ""
                // Example: rx -25.456 and tx 2.1 give "-25.46 dBm / 2.10 dBm". String.format uses
                // the default locale, so the decimal separator follows the device settings.
                binding.tvRxTxPower.text = "%.2f dBm%s".format(item.rxPower, txStr)
            } else {
                // With no power data, an online device reads "Normal".
                binding.tvRxTxPower.text = if (item.isOnline) "Normal" else "-"
            }

            val rx = item.rxPower
            if (rx != null) {
                // Bands: below -30 is red, from -30 up to but not including -27 is yellow, and -27
                // or higher is green. So -30.0 is yellow, -28.5 is yellow and -27.0 is green. The
                // colour also applies to tvRxTxPower when its text came from rxTxPowerFormatted.
                when {
                    rx < -30.0 -> { // Red (Critical / Bad)
                        val colorRed = ContextCompat.getColor(ctx, R.color.badge_danger_text)
                        binding.tvRxTxPower.setTextColor(colorRed)
                        binding.tvRxPower.setBackgroundResource(R.drawable.bg_badge_rx_bad)
                        binding.tvRxPower.setTextColor(colorRed)
                    }
                    rx < -27.0 -> { // Yellow (Warning)
                        val colorYellow = ContextCompat.getColor(ctx, R.color.badge_warning_text)
                        binding.tvRxTxPower.setTextColor(colorYellow)
                        binding.tvRxPower.setBackgroundResource(R.drawable.bg_badge_warning)
                        binding.tvRxPower.setTextColor(colorYellow)
                    }
                    else -> { // Green (Good Optics)
                        val colorGreen = ContextCompat.getColor(ctx, R.color.badge_success_text)
                        binding.tvRxTxPower.setTextColor(colorGreen)
                        binding.tvRxPower.setBackgroundResource(R.drawable.bg_badge_rx_good)
                        binding.tvRxPower.setTextColor(colorGreen)
                    }
                }
                // Uses one decimal, so -28.46 displays as "-28.5 dBm".
                binding.tvRxPower.text = "%.1f dBm".format(rx)
            } else {
                // Without an rx reading, the power badge turns into an online or offline pill.
                binding.tvRxTxPower.setTextColor(ContextCompat.getColor(ctx, R.color.genie_text_secondary))
                binding.tvRxPower.text = if (item.isOnline) "ONLINE" else "OFFLINE"
                binding.tvRxPower.setBackgroundResource(
                    if (item.isOnline) R.drawable.bg_badge_rx_good else R.drawable.bg_badge_rx_bad
                )
                binding.tvRxPower.setTextColor(
                    ContextCompat.getColor(ctx, if (item.isOnline) R.color.badge_success_text else R.color.badge_danger_text)
                )
            }

            // 6. Last activity
            val inactiveStr = if (!item.lastInform.isNullOrBlank() && item.lastInform != "-") {
                // A null, blank or "-" value shows "Aktif Sekarang" instead.
                item.lastInform
            } else {
                "Aktif Sekarang"
            }
            binding.tvLastActive.text = inactiveStr

            // Action buttons
            binding.btnActionDiagnosa.setOnClickListener {
                // With no Diagnosa handler, the button acts like a tap on the card.
                if (onDiagnosaClick != null) {
                    onDiagnosaClick.invoke(item)
                } else {
                    onItemClick(item)
                }
            }

            binding.btnActionSwap.setOnClickListener { onSwapClick?.invoke(item) }
            // The button itself is passed along so the callback can act on that view.
            binding.btnQuickSummon.setOnClickListener { onSummonClick?.invoke(item, binding.btnQuickSummon) }
            binding.btnActionEditName.setOnClickListener { onEditNameClick?.invoke(item) }
            // Delete is offered only for devices that are offline or in LOS
            if (item.isOnline && label != "OFFLINE" && label != "LOS") {
                // The button is hidden only when isOnline is true and the label is neither OFFLINE
                // nor LOS. For example, an online device labelled LOW_RX hides it, and any device
                // with isOnline false shows it.
                binding.btnActionDelete.visibility = View.GONE
            } else {
                binding.btnActionDelete.visibility = View.VISIBLE
                binding.btnActionDelete.setOnClickListener { onDeleteClick?.invoke(item) }
            }
            // A tap anywhere on the card that no child button handles goes to onItemClick.
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }
}
