/*
 * Shows a centered dialog that lists unregistered ONUs for one OLT and PON port, where the user
 * can pick one entry or ask for a refresh. The show helper filters the list through sanitizeOnus
 * and builds the dialog, which binds the list to an inner RecyclerView adapter. Tapping an entry
 * passes it to onSelected and then dismisses the dialog. A refresh shows the progress bar and
 * calls onRefreshRequested, and the bar stays visible until new data comes in through updateList.
 */
package com.calvatra.client.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.R
import com.calvatra.client.data.model.UnregisteredOnuItem
import com.calvatra.client.databinding.DialogSelectUnregisteredOnuBinding
import com.calvatra.client.databinding.ItemDialogSelectUnregisteredOnuBinding

class SelectUnregisteredOnuDialog(
    private val oltName: String = "",
    private val ponPort: Int? = null,
    onusList: List<UnregisteredOnuItem> = emptyList(),
    private val onRefreshRequested: () -> Unit = {},
    private val onSelected: (UnregisteredOnuItem) -> Unit = {}
) : DialogFragment() {

    private var _binding: DialogSelectUnregisteredOnuBinding? = null
    // Throws if read before onCreateView or after onDestroyView, so updateList checks _binding
    // before touching any view.
    private val binding get() = _binding!!

    // Filtering here also covers dialogs built without show. Going through show filters the list
    // twice, which changes nothing because the filter only removes entries.
    private var onusList: List<UnregisteredOnuItem> = sanitizeOnus(onusList)
    // Assigned in onViewCreated, so updateList reaches it only once a view exists.
    private lateinit var adapter: UnregisteredOnuAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSelectUnregisteredOnuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.DialogAnimationScaleFade)
            val metrics = resources.displayMetrics
            // The width is 92% of the screen, capped at 480dp. On a 1080px screen at density 3
            // this gives min(993, 1440) = 993px, and on a 2000px screen at density 2 it gives
            // min(1840, 960) = 960px.
            val maxWidthPx = (480 * metrics.density).toInt()
            val fractionalWidth = (metrics.widthPixels * 0.92f).toInt()
            val width = minOf(fractionalWidth, maxWidthPx)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null, zero or negative ponPort shows the all-ports text instead of a port number.
        binding.tvOltPortInfo.text = "OLT: $oltName • ${if (ponPort != null && ponPort > 0) "Port PON $ponPort" else "Semua Port PON"}"

        // onSelected runs before dismiss, so the caller gets the item while the dialog is still
        // attached.
        adapter = UnregisteredOnuAdapter(onusList) { selected ->
            onSelected(selected)
            dismiss()
        }
        binding.rvUnregisteredOnus.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUnregisteredOnus.adapter = adapter

        updateEmptyState()

        binding.btnCloseDialog.setOnClickListener {
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnRefresh.setOnClickListener {
            // Only updateList hides this bar again, so it stays visible until the caller supplies
            // a new list.
            binding.pbLoading.visibility = View.VISIBLE
            onRefreshRequested()
        }
    }

    fun updateList(newList: List<UnregisteredOnuItem>) {
        onusList = sanitizeOnus(newList)
        // If the view is already gone, the filtered list is still kept and will be used when a new
        // view is created in onViewCreated.
        if (_binding != null) {
            binding.pbLoading.visibility = View.GONE
            adapter.updateData(onusList)
            updateEmptyState()
        }
    }

    private fun updateEmptyState() {
        if (onusList.isEmpty()) {
            binding.layoutEmptyState.visibility = View.VISIBLE
            binding.rvUnregisteredOnus.visibility = View.GONE
        } else {
            binding.layoutEmptyState.visibility = View.GONE
            binding.rvUnregisteredOnus.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    inner class UnregisteredOnuAdapter(
        private var items: List<UnregisteredOnuItem>,
        private val onItemClick: (UnregisteredOnuItem) -> Unit
    ) : RecyclerView.Adapter<UnregisteredOnuAdapter.ViewHolder>() {

        fun updateData(newItems: List<UnregisteredOnuItem>) {
            items = newItems
            // The whole list is rebound with no diffing, which is acceptable for a short selection
            // list.
            notifyDataSetChanged()
        }

        inner class ViewHolder(val b: ItemDialogSelectUnregisteredOnuBinding) :
            RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemDialogSelectUnregisteredOnuBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            val b = holder.b

            b.tvSerialNumber.text = item.serialNumber
            // Uses vendorOui when it is present, and otherwise the first four characters of the
            // serial. For example, serial "ZTEG1234" with no OUI shows "ZTEG".
            b.tvVendorBadge.text = item.vendorOui ?: if (item.serialNumber.length >= 4) item.serialNumber.substring(0, 4) else "ONT"
            
            // Tries the item's own port, then the dialog's port, then port 1, and skips any zero
            // or negative value. For example, item port 0 with dialog port 3 gives "Port PON 3".
            val displayPort = item.ponPort?.let { if (it > 0) "Port PON $it" else null }
                ?: ponPort?.let { if (it > 0) "Port PON $it" else null }
                ?: "Port PON 1"
            // Only a source of exactly "inventory" gets the stock label. Any other value,
            // including null, is shown as not registered on the OLT.
            val sourceText = if (item.source == "inventory") "• Dari Gudang/Stok" else "• Belum Terdaftar di OLT"
            b.tvPortDetails.text = "$displayPort $sourceText"

            // The button and the whole card both select the same item.
            b.btnSelectThisOnu.setOnClickListener {
                onItemClick(item)
            }

            b.cardOnuItem.setOnClickListener {
                onItemClick(item)
            }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /**
         * Used as the fragment tag in show.
         */
        const val TAG = "SelectUnregisteredOnuDialog"

        // Drops placeholder serials: too short, known dummy values, or letters only
        fun sanitizeOnus(list: List<UnregisteredOnuItem>): List<UnregisteredOnuItem> {
            return list.filter { item ->
                val sn = item.serialNumber.trim().uppercase()
                // Trimming and uppercasing apply only to this check, so a kept item keeps its
                // original serial. For example, " auto " becomes "AUTO" and is dropped, "ABCDEFGH"
                // is dropped for being letters only, and "zteg1234" is kept.
                sn.length >= 6 && sn != "AUTOMATICALLY" && sn != "AUTO" && sn != "UNCONFIGURED" && sn != "UNKNOWN" && sn.any { c -> !c.isLetter() }
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            oltName: String,
            ponPort: Int? = null,
            onusList: List<UnregisteredOnuItem>,
            onRefreshRequested: () -> Unit,
            onSelected: (UnregisteredOnuItem) -> Unit
        ): SelectUnregisteredOnuDialog {
            val dialog = SelectUnregisteredOnuDialog(oltName, ponPort, sanitizeOnus(onusList), onRefreshRequested, onSelected)
            // The dialog is returned so the caller can later pass refreshed data to updateList.
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
