package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.data.model.DsBillingTicketItem
import com.calvatra.client.databinding.ItemTicketCardBinding

/**
 * Trouble ticket cards; submitList swaps the whole list. A tap hands the ticket to [onClick].
 */
class TicketAdapter(
    private var items: List<DsBillingTicketItem>,
    private val onClick: (DsBillingTicketItem) -> Unit
) : RecyclerView.Adapter<TicketAdapter.ViewHolder>() {

    fun submitList(newItems: List<DsBillingTicketItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTicketCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemTicketCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DsBillingTicketItem) {
            binding.tvTicketTitle.text = item.title
            binding.tvTicketDescription.text = item.description ?: "-"
            binding.tvTicketCustomer.text = item.customer_name ?: "Tanpa pelanggan"
            binding.tvTicketDate.text = item.created_at ?: "-"
            binding.tvTicketStatus.text = item.status.uppercase()
            binding.tvTicketPriorityBadge.text = item.priority.uppercase()
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
