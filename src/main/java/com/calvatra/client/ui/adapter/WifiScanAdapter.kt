/*
 * Shows Wi-Fi scan results as rows, each giving the network name, band, channel, security type,
 * signal strength and BSSID. submitList copies the given results into the adapter's own list and
 * redraws every row, and ViewHolder.bind derives the band, channel and security label from the raw
 * frequency and capabilities string.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.databinding.ItemWifiScanBinding

class WifiScanAdapter : RecyclerView.Adapter<WifiScanAdapter.ViewHolder>() {

    private val items = mutableListOf<WifiScanItem>()

    fun submitList(newItems: List<WifiScanItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWifiScanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: ItemWifiScanBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WifiScanItem) {
            binding.tvScanSsid.text = if (item.ssid.isNotBlank()) item.ssid else "(Hidden Network)"
            
            // Band and channel mapping
            val frequencyBand = if (item.frequency >= 5925) "6 GHz" else if (item.frequency >= 4900) "5 GHz" else "2.4 GHz"
            // Channels follow the 802.11 numbering for each band: 2437 MHz gives (2437-2407)/5 =
            // 6, 5180 gives (5180-5000)/5 = 36 and 5955 gives 1; 5935 is tested first because the
            // general 6 GHz formula would give -3 for it.
            val channel = when {
                item.frequency == 5935 -> 2
                item.frequency >= 5925 -> (item.frequency - 5950) / 5
                item.frequency >= 4900 -> (item.frequency - 5000) / 5
                else -> (item.frequency - 2407) / 5
            }
            
            // Checks run from strongest to weakest and the first match wins: SAE together with PSK
            // marks a mixed network, and plain "WPA" is tested after WPA2 and WPA3 because it is a
            // substring of both.
            val security = when {
                item.capabilities.contains("SAE", ignoreCase = true) &&
                    item.capabilities.contains("PSK", ignoreCase = true) -> "WPA2/WPA3"
                item.capabilities.contains("WPA3", ignoreCase = true) ||
                    item.capabilities.contains("SAE", ignoreCase = true) -> "WPA3"
                item.capabilities.contains("WPA2", ignoreCase = true) ||
                    item.capabilities.contains("RSN", ignoreCase = true) -> "WPA2"
                item.capabilities.contains("WPA", ignoreCase = true) -> "WPA"
                item.capabilities.contains("WEP", ignoreCase = true) -> "WEP"
                else -> "Open"
            }
            
            binding.tvScanDetail.text = "$frequencyBand • Ch $channel • $security"
            binding.tvScanDbm.text = "${item.rssi} dBm"
            binding.tvScanBssid.text = item.bssid
        }
    }
}
