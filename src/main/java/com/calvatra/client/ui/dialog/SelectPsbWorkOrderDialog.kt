/*
 * Shows a centered list of work orders and passes the chosen order to a callback only when Confirm
 * is pressed. The fragment holds the view binding and the selected index. The inner adapter keeps
 * its own copy of the index, redraws the old and new rows on each tap, and reports the new index
 * back so the fragment can enable or disable Confirm. If an initial id is given and found, its row
 * starts out selected. An empty order list shows the empty-state layout instead of the list.
 */
package com.calvatra.client.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingWorkOrder
import com.calvatra.client.databinding.DialogSelectPsbWorkOrderBinding
import com.calvatra.client.databinding.ItemDialogSelectPsbBinding
import com.calvatra.client.utils.CustomerFieldSanitizer

/**
 * List selection dialog for PSB work orders (SPK PSB).
 */
class SelectPsbWorkOrderDialog(
    private val orders: List<DsBillingWorkOrder> = emptyList(),
    private val initialSelectedId: Long? = null,
    private val onSelected: (DsBillingWorkOrder) -> Unit = {}
) : DialogFragment() {

    // Set in onCreateView and cleared in onDestroyView; the binding getter throws
    // IllegalStateException if it is read outside that window.
    private var _binding: DialogSelectPsbWorkOrderBinding? = null
    private val binding get() = checkNotNull(_binding)

    // -1 means nothing is selected; both the confirm guard and updateConfirmButtonState treat any
    // value outside orders.indices as no selection.
    private var selectedPosition = -1

    // Removes the title bar and lets a touch outside the dialog dismiss it; dismissing this way
    // never calls onSelected.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSelectPsbWorkOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.DialogAnimationScaleFade)
            val metrics = resources.displayMetrics
            // Width is 92% of the screen, capped at 480dp. For example, a 1080px screen at density
            // 3 gives 993 against a cap of 1440, so 993; a 2560px screen at density 2 gives 2355
            // against a cap of 960, so 960.
            val desiredWidth = (metrics.widthPixels * 0.92f).toInt()
            val maxWidthPx = (480 * metrics.density).toInt()
            val targetWidth = minOf(desiredWidth, maxWidthPx)
            setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init selected position from passed ID to support pre-checked SPK
        selectedPosition = if (initialSelectedId != null) {
            // indexOfFirst returns -1 when no order has the id, so an unknown id leaves nothing
            // selected; if ids repeat, the first match wins.
            orders.indexOfFirst { it.id == initialSelectedId }
        } else {
            -1
        }

        binding.btnCloseDialog.setOnClickListener {
            dismiss()
        }

        binding.btnCancelSpk.setOnClickListener {
            dismiss()
        }

        // Runs before the list is built, so Confirm starts disabled unless the initial id matched
        // an order.
        updateConfirmButtonState()

        binding.btnConfirmSpk.setOnClickListener {
            // With no valid selection the tap does nothing; otherwise onSelected runs before the
            // dialog is dismissed.
            if (selectedPosition in orders.indices) {
                val order = orders[selectedPosition]
                onSelected(order)
                dismiss()
            }
        }

        if (orders.isEmpty()) {
            binding.layoutEmptySpk.visibility = View.VISIBLE
            binding.rvSpkList.visibility = View.GONE
        } else {
            binding.layoutEmptySpk.visibility = View.GONE
            binding.rvSpkList.visibility = View.VISIBLE

            // The starting index is passed in so a pre-selected row draws as checked; the lambda
            // keeps the fragment's selectedPosition equal to the adapter's index.
            val adapter = SpkAdapter(orders, selectedPosition) { newIdx ->
                selectedPosition = newIdx
                updateConfirmButtonState()
            }

            binding.rvSpkList.layoutManager = LinearLayoutManager(requireContext())
            binding.rvSpkList.adapter = adapter
            binding.rvSpkList.isNestedScrollingEnabled = true
        }
    }

    // Enabled state, clickability and text alpha all come from one check, so the button's look
    // always matches whether a tap has any effect.
    private fun updateConfirmButtonState() {
        val hasSelection = selectedPosition in orders.indices
        binding.btnConfirmSpk.isEnabled = hasSelection
        binding.btnConfirmSpk.isClickable = hasSelection
        binding.tvConfirmText.alpha = if (hasSelection) 1.0f else 0.7f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * List adapter for the PSB work orders.
     */
    private class SpkAdapter(
        private val items: List<DsBillingWorkOrder>,
        private var selectedIdx: Int,
        private val onSelectionChanged: (Int) -> Unit
    ) : RecyclerView.Adapter<SpkAdapter.SpkViewHolder>() {

        inner class SpkViewHolder(val itemBinding: ItemDialogSelectPsbBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpkViewHolder {
            val b = ItemDialogSelectPsbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SpkViewHolder(b)
        }

        override fun onBindViewHolder(holder: SpkViewHolder, position: Int) {
            val order = items[position]
            // Uses the adapter's own selectedIdx, which the click handler updates before it calls
            // back to the fragment.
            val isSelected = position == selectedIdx

            // 1. Mount SPK title
            holder.itemBinding.tvSpkTitle.text = if (!order.title.isNullOrBlank()) {
                order.title
            } else {
                // Without a usable title, the customer name is used, or "ID #<id>" when customer
                // is null; an order with id 42 and no customer shows "PSB: ID #42".
                val customerName = order.customer?.name ?: "ID #${order.id}"
                "PSB: $customerName"
            }

            // 2. Mount SPK subtitle
            val sanitized = CustomerFieldSanitizer.sanitize(order)
            // Name and address come from the sanitized result, while the work order type is read
            // from the raw order.
            val customerName = sanitized.name
            val workOrderType = order.type ?: "Instalasi Pasang Baru (PSB)"
            val address = sanitized.address
            val addressText = if (!address.isNullOrBlank()) {
                val cleaned = address.trim()
                // The address is trimmed and then cut to 28 characters plus "..." when longer; a
                // 40-character address shows its first 28, and a 28-character one shows in full.
                if (cleaned.length > 28) " • ${cleaned.take(28)}..." else " • $cleaned"
            } else {
                ""
            }

            // Produces text such as "name • type • address", where the address part is left out
            // when the address is null or blank.
            holder.itemBinding.tvSpkSubtitle.text = "$customerName • $workOrderType$addressText"

            // 3. Stylize icon container with alternating colors
            if (position % 2 == 0) {
                // The colour depends only on position, so row 0 gets the blue background and tint,
                // row 1 the purple, and so on.
                holder.itemBinding.layoutIconContainer.setBackgroundResource(R.drawable.bg_icon_doc_blue)
                holder.itemBinding.ivDocIcon.setColorFilter(Color.parseColor("#2563EB"))
            } else {
                holder.itemBinding.layoutIconContainer.setBackgroundResource(R.drawable.bg_icon_doc_purple)
                holder.itemBinding.ivDocIcon.setColorFilter(Color.parseColor("#7C3AED"))
            }

            // 4. Style selected item state
            if (isSelected) {
                // Both branches set the background and the radio state because holders are
                // recycled; otherwise a reused row could keep the previous row's look.
                holder.itemBinding.cardSpkItem.setBackgroundResource(R.drawable.bg_spk_card_selected)
                holder.itemBinding.rbSelected.isChecked = true
            } else {
                holder.itemBinding.cardSpkItem.setBackgroundResource(R.drawable.bg_spk_card_unselected)
                holder.itemBinding.rbSelected.isChecked = false
            }

            // 5. Click listener
            holder.itemBinding.cardSpkItem.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, because
                // the holder may since have been rebound. Clicks with NO_POSITION, and taps on the
                // row that is already selected, are ignored.
                val curPos = holder.adapterPosition
                if (curPos != RecyclerView.NO_POSITION && selectedIdx != curPos) {
                    // Only the old and new rows are redrawn; oldIdx -1 is skipped on the first
                    // selection.
                    val oldIdx = selectedIdx
                    selectedIdx = curPos

                    // Refresh old and new item state backgrounds and radio buttons
                    if (oldIdx >= 0) notifyItemChanged(oldIdx)
                    notifyItemChanged(selectedIdx)

                    // Dispatch callback for confirm button state synchronization
                    onSelectionChanged(selectedIdx)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        const val TAG = "SelectPsbWorkOrderDialog"

        /**
         * Builds the dialog and shows it under TAG; with initialSelectedId left null, the dialog
         * opens with nothing selected.
         */
        fun show(
            fragmentManager: FragmentManager,
            orders: List<DsBillingWorkOrder>,
            initialSelectedId: Long? = null,
            onSelected: (DsBillingWorkOrder) -> Unit
        ) {
            SelectPsbWorkOrderDialog(orders, initialSelectedId, onSelected).show(fragmentManager, TAG)
        }
    }
}
