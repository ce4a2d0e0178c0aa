/*
 * Shows a dialog for picking one customer from a searchable list and reports the pick through a
 * callback. The incoming list is first stripped of guest and voucher entries, and filteredList
 * holds the rows currently shown; it is rebuilt in place whenever the search text changes. The
 * inner adapter reads filteredList and the shared selectedCustomer directly. Tapping a card sets
 * selectedCustomer, redraws every row and enables Confirm, which passes the pick to onSelected and
 * dismisses. View access is only valid between onCreateView and onDestroyView, while the binding
 * is set.
 */
package com.calvatra.client.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.databinding.DialogSelectCustomerBinding
import com.calvatra.client.databinding.ItemDialogSelectCustomerBinding

/**
 * initialSelectedId is looked up in the sanitized list, so an id that is missing or was filtered
 * out as a guest or voucher leaves nothing preselected.
 */
class SelectCustomerDialog(
    allCustomers: List<DsBillingCustomerItem> = emptyList(),
    private val initialSelectedId: Long? = null,
    private val onSelected: (DsBillingCustomerItem) -> Unit = {}
) : DialogFragment() {

    private val allCustomers: List<DsBillingCustomerItem> = sanitizeCustomers(allCustomers)
    // Starts as a full copy so every row shows before any typing. It is cleared and refilled,
    // never replaced, so the adapter keeps reading the same list object.
    private var filteredList = this.allCustomers.toMutableList()
    private var selectedCustomer: DsBillingCustomerItem? = null

    private var _binding: DialogSelectCustomerBinding? = null
    // Throws if used before onCreateView or after onDestroyView.
    private val binding get() = _binding!!

    private lateinit var adapter: CustomerAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(1)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSelectCustomerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.DialogAnimationScaleFade)
            val metrics = resources.displayMetrics
            val widthValue = (metrics.widthPixels * 0.92f).toInt()
            val maxWidth = (480 * metrics.density).toInt()
            // Uses 92% of the screen width, capped at 480dp. At 1080 px and density 2.625 that
            // gives min(993, 1260) = 993 px; at 2000 px and density 2 it gives min(1840, 960) =
            // 960 px.
            setLayout(minOf(widthValue, maxWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preselect if available
        initialSelectedId?.let { targetId ->
            selectedCustomer = allCustomers.find { it.id == targetId }
        }

        // Setup button actions
        binding.btnCloseDialog.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        // Runs after the preselection lookup above, so a found initial customer starts with
        // Confirm enabled; otherwise it starts disabled and dimmed.
        updateConfirmButtonState()
        binding.btnConfirm.setOnClickListener {
            // Does nothing while nothing is selected, so onSelected only ever receives a real
            // customer.
            selectedCustomer?.let { finalCust ->
                onSelected(finalCust)
                dismiss()
            }
        }

        // Setup adapter and RecyclerView
        adapter = CustomerAdapter()
        binding.rvCustomerList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCustomerList.adapter = adapter
        // Needed here because filterCustomers only runs on text changes; if sanitizing removed
        // every customer, the empty layout shows at once.
        updateEmptyState()

        // Filter the list as the search text changes
        binding.etSearchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                filterCustomers(query)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun filterCustomers(query: String) {
        // A whitespace-only query counts as empty and shows all rows. Name, code and address are
        // lowercased before matching, but phone is matched as stored. For example, " Bud " becomes
        // "bud" and matches a name "Budi" or an address containing "Budaya".
        val searchKey = query.trim().lowercase()
        filteredList.clear()

        if (searchKey.isEmpty()) {
            // Show all customers when the search is empty
            filteredList.addAll(allCustomers)
        } else {
            // Filter matching keywords
            for (cust in allCustomers) {
                val name = cust.name?.lowercase() ?: ""
                val phone = cust.phone ?: ""
                val code = cust.code?.lowercase() ?: ""
                val addr = cust.address?.lowercase() ?: ""

                if (name.contains(searchKey) ||
                    phone.contains(searchKey) ||
                    code.contains(searchKey) ||
                    addr.contains(searchKey)) {
                    filteredList.add(cust)
                }
            }
        }

        // Every row is refreshed because the whole list was rebuilt.
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // Switches between the empty layout and the list so exactly one of them is visible.
        if (filteredList.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvCustomerList.visibility = View.GONE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvCustomerList.visibility = View.VISIBLE
        }
    }

    private fun updateConfirmButtonState() {
        val hasSelection = selectedCustomer != null
        binding.btnConfirm.isEnabled = hasSelection
        binding.btnConfirm.alpha = if (hasSelection) 1.0f else 0.5f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means any later binding access throws instead of touching a
        // destroyed view.
        _binding = null
    }

    inner class CustomerAdapter : RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {
        inner class CustomerViewHolder(val itemBinding: ItemDialogSelectCustomerBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
            val itemView = ItemDialogSelectCustomerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CustomerViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
            val item = filteredList[position]
            // Compares by id, so the highlight returns when a selected customer reappears after
            // filtering. While the customer is hidden, it stays selected and Confirm stays
            // enabled.
            val isSelected = (selectedCustomer?.id == item.id)

            // Name
            holder.itemBinding.tvCustomerName.text = item.name ?: "Pelanggan #${item.id}"

            // Code & Phone combo text
            val codePhoneString = listOfNotNull(item.code, item.phone).joinToString(" • ")
            // listOfNotNull skips only nulls. Code "C01" with phone null gives "C01", both present
            // gives "C01 • 0812…", and both null gives the fallback. A code of "" with a null
            // phone also joins to "", so it gets the fallback too.
            holder.itemBinding.tvCustomerCodePhone.text = if (codePhoneString.isNotEmpty()) codePhoneString else "Kode/Telp belum ada"

            // Address
            holder.itemBinding.tvCustomerAddress.text = item.address ?: "Alamat belum tercatat"

            // Radio state selection
            holder.itemBinding.rbCustomerSelect.isChecked = isSelected

            // Selected items UI modifications
            val context = holder.itemBinding.root.context
            // Both branches set the stroke colour, stroke width and background, because recycled
            // holders would otherwise keep the styling of a previously bound row.
            if (isSelected) {
                holder.itemBinding.cardCustomerSelect.apply {
                    setStrokeColor(ContextCompat.getColor(context, R.color.genie_blue))
                    // Converts 2dp to pixels, and 1dp in the other branch. At density 3 these are
                    // 6 px and 3 px.
                    strokeWidth = (2 * this@SelectCustomerDialog.resources.displayMetrics.density).toInt()
                    setCardBackgroundColor(ContextCompat.getColor(context, R.color.spk_selected_bg))
                }
            } else {
                holder.itemBinding.cardCustomerSelect.apply {
                    setStrokeColor(ContextCompat.getColor(context, R.color.genie_border))
                    strokeWidth = (1 * this@SelectCustomerDialog.resources.displayMetrics.density).toInt()
                    setCardBackgroundColor(ContextCompat.getColor(context, R.color.genie_card_bg))
                }
            }

            // Click listeners
            holder.itemBinding.cardCustomerSelect.setOnClickListener {
                // The captured item is the one bound at this position, so the selection follows
                // the row the user actually tapped.
                selectedCustomer = item
                notifyDataSetChanged() // update selection visuals
                updateConfirmButtonState()
            }
        }

        override fun getItemCount(): Int = filteredList.size
    }

    companion object {
        /**
         * Keeps a customer unless its trimmed, lowercased name starts with "guest", "tamu" or
         * "voucher", or its code starts with "gst-" or "vcr-". For example, " Tamu Meja 3" and
         * code "GST-12" are dropped, and so is "Guesthouse Ltd" because matching is by prefix. A
         * null name and code become "" and are kept.
         */
        fun sanitizeCustomers(list: List<DsBillingCustomerItem>): List<DsBillingCustomerItem> {
            return list.filter { cust ->
                val normalizedName = cust.name?.trim()?.lowercase() ?: ""
                val normalizedCode = cust.code?.trim()?.lowercase() ?: ""
                
                // Exclude guest and voucher accounts by name or code prefix
                val isGuestName = normalizedName.startsWith("guest") || 
                                  normalizedName.startsWith("tamu") || 
                                  normalizedName.startsWith("voucher")
                val isGuestCode = normalizedCode.startsWith("gst-") || 
                                  normalizedCode.startsWith("vcr-")
                
                !isGuestName && !isGuestCode
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            customers: List<DsBillingCustomerItem>,
            initialSelectedId: Long? = null,
            onSelected: (DsBillingCustomerItem) -> Unit
        ) {
            val dialog = SelectCustomerDialog(customers, initialSelectedId, onSelected)
            // The tag names the fragment in the FragmentManager. Each call builds a new dialog
            // around the given list and callback.
            dialog.show(fragmentManager, "SelectCustomerDialog")
        }
    }
}
