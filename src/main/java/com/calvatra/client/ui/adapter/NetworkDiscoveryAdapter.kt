/*
 * Lists devices found by a network scan, showing each one's name, IP, ping time and an icon that
 * marks the gateway. submitList copies the given items into the adapter's own list and redraws
 * every row. Later changes to the caller's list therefore do not show until the next call.
 * ViewHolder is a nested class, not an inner one, so it holds no reference to the adapter.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.databinding.ItemNetworkDiscoveryBinding

class NetworkDiscoveryAdapter : RecyclerView.Adapter<NetworkDiscoveryAdapter.ViewHolder>() {
    private val items = mutableListOf<DiscoveryDeviceItem>()

    fun submitList(newItems: List<DiscoveryDeviceItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNetworkDiscoveryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: ItemNetworkDiscoveryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DiscoveryDeviceItem) {
            binding.tvDeviceName.text = item.name
            binding.tvDeviceIp.text = item.ip
            // pingMs is printed as it is with an " ms" suffix, for example 12 becomes "12 ms".
            binding.tvDevicePing.text = "${item.pingMs} ms"
            
            // Both branches set the icon, so a recycled row never keeps the previous device's
            // gateway icon.
            if (item.isGateway) {
                binding.ivDeviceTypeIcon.setImageResource(R.drawable.ic_router_ap)
            } else {
                binding.ivDeviceTypeIcon.setImageResource(R.drawable.ic_phone_device)
            }
        }
    }
}
