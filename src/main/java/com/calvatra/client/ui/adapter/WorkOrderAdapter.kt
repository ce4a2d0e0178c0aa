/*
 * Renders billing work orders as RecyclerView rows, with ListAdapter using DiffCallback to work
 * out which rows changed after each submitted list. onCreateViewHolder inflates a row binding,
 * onBindViewHolder passes the current item to WorkOrderViewHolder.bind, and bind rewrites text,
 * colours, visibility and listeners from that item alone. Because holders are recycled, every
 * optional view is set to either shown or hidden on each bind. Button taps are passed back to the
 * constructor callbacks together with the item bound at that moment, and the four nullable
 * callbacks turn their taps into no-ops when absent.
 */
package com.calvatra.client.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.databinding.ItemWorkOrderBinding

/**
 * Adapter for billing Work Orders (SPK).
 * Shows priority, type label, customer info, schedule, checklist progress,
 * optical power badge, and action buttons.
 */
class WorkOrderAdapter(
    private val onStartClick: (DsBillingWorkOrder) -> Unit,
    private val onCompleteClick: (DsBillingWorkOrder) -> Unit,
    private val onFindInCalvaTraClick: (DsBillingWorkOrder) -> Unit,
    private val onAddMaterialClick: (DsBillingWorkOrder) -> Unit,
    private val onItemClick: ((DsBillingWorkOrder) -> Unit)? = null,
    private val onAssignClick: ((DsBillingWorkOrder) -> Unit)? = null,
    private val onEvidenceClick: ((DsBillingWorkOrder) -> Unit)? = null
) : ListAdapter<DsBillingWorkOrder, WorkOrderAdapter.WorkOrderViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkOrderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemWorkOrderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WorkOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkOrderViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList.
        holder.bind(getItem(position))
    }

    inner class WorkOrderViewHolder(private val binding: ItemWorkOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DsBillingWorkOrder) {
            val ctx = binding.root.context

            // English and Indonesian type codes map to the same labels. Unknown codes have
            // underscores replaced and the first letter capitalised, so "site_survey" becomes
            // "Site survey", and a null type shows "Work Order".
            val typeDisplay = when (item.type?.lowercase()) {
                "install", "installation" -> "Pasang Baru"
                "repair", "troubleshoot" -> "Gangguan"
                "maintenance" -> "Maintenance"
                "upgrade" -> "Upgrade Paket"
                "gangguan" -> "Gangguan"
                "pemeliharaan" -> "Maintenance"
                "pasang_baru" -> "Pasang Baru"
                else -> item.type?.replace("_", " ")?.replaceFirstChar { it.uppercase() } ?: "Work Order"
            }

            // Without an assigned technician the suffix is empty, giving a header such as "SPK #12
            // • Gangguan".
            val technicianSuffix = item.assigned_technician?.let { " • ${it.name}" } ?: ""
            binding.tvOrderNumber.text = "SPK #${item.id} • $typeDisplay$technicianSuffix"
            binding.tvPriorityBadge.text = item.priorityDisplay
            // A null priority is treated as "medium" and so gets the warning style. Only "high"
            // and "urgent" get the offline style.
            when (item.priority?.lowercase() ?: "medium") {
                "high", "urgent" -> {
                    binding.tvPriorityBadge.setBackgroundResource(R.drawable.bg_badge_offline)
                    binding.tvPriorityBadge.setTextColor(ContextCompat.getColor(ctx, R.color.status_offline))
                }
                else -> {
                    binding.tvPriorityBadge.setBackgroundResource(R.drawable.bg_badge_warning)
                    binding.tvPriorityBadge.setTextColor(ContextCompat.getColor(ctx, R.color.status_warning))
                }
            }

            binding.tvStatusBadge.text = item.statusDisplay
            // The first true flag wins, so an item flagged both completed and in progress is
            // styled as completed. Pending approval and the fallback share the same warning style.
            when {
                item.isCompleted -> {
                    binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_online)
                    binding.tvStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.status_online))
                }
                item.isInProgress -> {
                    binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_info)
                    binding.tvStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.status_info))
                }
                item.isAssigned -> {
                    binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_info)
                    binding.tvStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.genie_blue))
                }
                item.isPendingApproval -> {
                    binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_warning)
                    binding.tvStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.status_warning))
                }
                else -> {
                    binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_warning)
                    binding.tvStatusBadge.setTextColor(ContextCompat.getColor(ctx, R.color.status_warning))
                }
            }

            // The title falls back to the id and customer name, then to "Pelanggan" when there is
            // no customer.
            binding.tvTitle.text = item.title ?: "SPK #${item.id} - ${item.customer?.name ?: "Pelanggan"}"

            val customerName = item.customer?.name ?: "Pelanggan Umum"
            // A blank phone counts as missing, so no empty parentheses are shown after the name.
            val customerPhone = item.customer?.phone?.takeIf { it.isNotBlank() }
            val customerInfo = buildString {
                append("👤 ")
                append(customerName)
                if (customerPhone != null) {
                    append(" (")
                    append(customerPhone)
                    append(")")
                }
            }
            binding.tvCustomerName.text = customerInfo

            val address = item.customer?.address?.takeIf { it.isNotBlank() } ?: "Alamat belum diisi"
            binding.tvCustomerAddress.text = "📍 $address"

            val descParts = mutableListOf<String>()
            item.description?.takeIf { it.isNotBlank() }?.let { descParts.add(it) }
            item.notes?.takeIf { it.isNotBlank() }?.let { descParts.add("Catatan: $it") }
            // With both parts null or blank the list is empty, the join gives "", and takeIf turns
            // that into null so the view is hidden.
            val descText = descParts.joinToString("\n").takeIf { it.isNotBlank() }

            if (descText != null) {
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.text = descText
            } else {
                binding.tvDescription.visibility = View.GONE
            }

            if (!item.scheduled_at.isNullOrBlank()) {
                binding.tvSchedule.visibility = View.VISIBLE
                binding.tvSchedule.text = "🕒 Dijadwalkan: ${item.scheduled_at}"
            } else {
                binding.tvSchedule.visibility = View.GONE
            }

            val hasOptical = item.optical_rx_power != null
            val hasChecklists = !item.checklists.isNullOrEmpty()

            // The evidence container appears when either an optical reading or a checklist exists.
            // Each badge inside it is then shown or hidden on its own.
            if (hasOptical || hasChecklists) {
                binding.layoutEvidenceStatus.visibility = View.VISIBLE

                if (hasOptical) {
                    val rxPower = item.optical_rx_power!!
                    // A quality supplied by the item is used as is. Otherwise both range bounds
                    // are inclusive, so -14.0 and -20.0 give "Optimal", -25.0 and -10.0 give
                    // "Toleransi", and -27.0 gives "Loss".
                    val quality = item.opticalQuality ?: when {
                        rxPower in -23.0..-14.0 -> "Optimal"
                        rxPower < -26.0 || rxPower > -8.0 -> "Loss"
                        else -> "Toleransi"
                    }
                    binding.tvOpticalPowerBadge.visibility = View.VISIBLE
                    binding.tvOpticalPowerBadge.text = "⚡ RX: $rxPower dBm ($quality)"

                    // The quality text is matched case-insensitively, and any value not listed,
                    // including "Toleransi", gets the warning colour.
                    val colorRes = when (quality.lowercase()) {
                        "optimal" -> R.color.status_online
                        "loss", "critical", "loss/kritis" -> R.color.status_offline
                        else -> R.color.status_warning
                    }
                    binding.tvOpticalPowerBadge.setTextColor(ContextCompat.getColor(ctx, colorRes))
                } else {
                    binding.tvOpticalPowerBadge.visibility = View.GONE
                }

                if (hasChecklists) {
                    val total = item.checklists!!.size
                    // This counts entries whose completed flag is true, so 2 done out of 5 shows
                    // "Checklist: 2/5".
                    val completed = item.checklists!!.count { it.completed }
                    binding.tvChecklistProgress.visibility = View.VISIBLE
                    binding.tvChecklistProgress.text = "Checklist: $completed/$total"
                } else {
                    binding.tvChecklistProgress.visibility = View.GONE
                }
            } else {
                binding.layoutEvidenceStatus.visibility = View.GONE
            }

            val permissions = item.permissions
            // Permissions from the item take precedence. When the lookup yields null, start is
            // allowed for pending or assigned orders, and request-approval and complete are
            // allowed for in-progress orders.
            val canStart = permissions?.can_start ?: (item.isPending || item.isAssigned)
            val canRequestApproval = permissions?.can_request_approval ?: item.isInProgress
            // Approval is never inferred from status; it needs an explicit permission.
            val canApprove = permissions?.can_approve ?: false
            val canComplete = permissions?.can_complete ?: item.isInProgress

            binding.btnStartOrder.visibility = if (canStart) View.VISIBLE else View.GONE
            // Adding material stays available in every state except completed or cancelled.
            binding.btnAddMaterial.visibility = if (item.isCompleted || item.isCancelled) View.GONE else View.VISIBLE

            // One button takes three roles in priority order: approve, then request approval, then
            // complete. Each label still calls onCompleteClick with the item, so the receiver must
            // tell the roles apart from the item's own state.
            when {
                canApprove -> {
                    binding.btnCompleteOrder.visibility = View.VISIBLE
                    binding.btnCompleteOrder.text = "Setujui SPK"
                }
                canRequestApproval -> {
                    binding.btnCompleteOrder.visibility = View.VISIBLE
                    binding.btnCompleteOrder.text = "Kirim Approval"
                }
                canComplete -> {
                    binding.btnCompleteOrder.visibility = View.VISIBLE
                    binding.btnCompleteOrder.text = "Selesaikan"
                }
                else -> binding.btnCompleteOrder.visibility = View.GONE
            }

            // Listeners are reassigned on every bind so each closure captures the item now shown
            // in this recycled row, not an earlier one.
            binding.root.setOnClickListener { onItemClick?.invoke(item) }

            binding.btnStartOrder.setOnClickListener { onStartClick(item) }
            binding.btnCompleteOrder.setOnClickListener { onCompleteClick(item) }
            binding.btnFindInCalvaTra.setOnClickListener { onFindInCalvaTraClick(item) }
            binding.btnEvidence.setOnClickListener { onEvidenceClick?.invoke(item) }
            binding.btnAddMaterial.setOnClickListener { onAddMaterialClick(item) }
        }
    }

    /**
     * Rows match by id, so an order whose fields change is updated in place rather than removed
     * and re-inserted. Contents are compared with equals, and a difference triggers a rebind of
     * that row.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<DsBillingWorkOrder>() {
        override fun areItemsTheSame(oldItem: DsBillingWorkOrder, newItem: DsBillingWorkOrder) =
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DsBillingWorkOrder, newItem: DsBillingWorkOrder) =
            oldItem == newItem
    }
}
