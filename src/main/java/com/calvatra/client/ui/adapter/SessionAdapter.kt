/*
 * Lists online sessions in a plain RecyclerView.Adapter that keeps its own mutable copy of the
 * items. submitList replaces that copy and redraws every row, since there is no diffing here. Each
 * row's kick button passes the bound session to the caller's onKick.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingSessionItem
import com.calvatra.client.databinding.ItemSessionCardBinding

/**
 * Online sessions (PPPoE, hotspot, voucher); the kick button hands its session to [onKick].
 */
class SessionAdapter(
    items: List<DsBillingSessionItem>,
    private val onKick: (DsBillingSessionItem) -> Unit
) : RecyclerView.Adapter<SessionAdapter.ViewHolder>() {

    /**
     * toMutableList makes a separate copy, so later changes to the caller's list do not affect
     * what this adapter shows.
     */
    private val items = items.toMutableList()

    fun submitList(newItems: List<DsBillingSessionItem>) {
        items.clear()
        items.addAll(newItems)
        // Clearing and refilling the list has no per-row change information, so every visible row
        // is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSessionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemSessionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingSessionItem) {
            // A null username or customer name is shown as "-". The other text fields are set as
            // given.
            binding.tvSessionUsername.text = item.username ?: "-"
            binding.tvSessionCustomerName.text = item.customer_name ?: "-"
            binding.tvSessionIp.text = item.ip_address
            binding.tvSessionMac.text = item.mac_address
            binding.tvSessionRouter.text = item.router_name
            binding.tvSessionUptime.text = item.uptime
            binding.tvSessionTypeBadge.text = item.type.uppercase()
            // The listener is reset on each bind, so a recycled card kicks the session it
            // currently shows.
            binding.btnKickSession.setOnClickListener { onKick(item) }
        }
    }
}
