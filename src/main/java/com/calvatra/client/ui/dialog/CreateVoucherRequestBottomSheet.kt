/*
 * Lets the user build a voucher request by choosing a package, a quantity, a delivery type and a
 * payment method, shows live pricing, and sends the request through the billing API. onViewCreated
 * creates the API service from saved preferences, fills the dropdowns, attaches listeners and
 * preselects the first package. Both quantity edits and package picks lead to recalculatePricing,
 * which reads selectedPackage and the quantity field. Submitting checks both inputs and disables
 * the buttons while the coroutine runs. It then either closes the sheet, runs the caller's
 * callback and shows a summary, or shows an error dialog.
 */
package com.calvatra.client.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.model.DsBillingVoucherPackageItem
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.submitVoucherRequest
import com.calvatra.client.data.pref.AppPreferences
import com.calvatra.client.databinding.BottomSheetCreateVoucherRequestBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * The package list order sets the dropdown positions, and onRequestSubmitted runs only after a
 * successful submission.
 */
class CreateVoucherRequestBottomSheet(
    private val packages: List<DsBillingVoucherPackageItem> = emptyList(),
    private val onRequestSubmitted: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetCreateVoucherRequestBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so using it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var prefs: AppPreferences
    private lateinit var api: DsBillingApiService

    private var selectedPackage: DsBillingVoucherPackageItem? = null
    /**
     * Integer formatting in the Indonesian locale groups thousands with dots, so 15000 appears as
     * "15.000".
     */
    private val currencyFormat = NumberFormat.getIntegerInstance(Locale("id", "ID"))
    /**
     * These defaults match the first label of each dropdown set in setupUI, so they must change
     * together.
     */
    private var selectedDeliveryType: String = "physical_print"
    private var selectedPaymentMethod: String = "deposit"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetCreateVoucherRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefs = AppPreferences(requireContext())
        // Built here rather than at construction because requireContext needs the fragment to be
        // attached.
        api = DsBillingApiService(prefs.dsBillingUrl, prefs.dsBillingToken)

        setupUI()
        setupListeners()

        // Auto select first package if available
        if (packages.isNotEmpty()) {
            // Runs after setupUI so the package field already has its adapter, and it fills the
            // pricing summary for the starting quantity.
            selectPackage(packages[0])
        }
    }

    private fun setupUI() {
        // Build Packages Dropdown
        val packageNames = packages.map { pkg ->
            "${pkg.name} (Jual: Rp ${currencyFormat.format(pkg.unit_price.toLong())} | Modal: Rp ${currencyFormat.format(pkg.cost_price.toLong())})"
        }
        // packageNames is mapped from packages in the same order, so a clicked position indexes
        // packages directly.
        val packageAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, packageNames)
        binding.actvPackage.setAdapter(packageAdapter)
        binding.actvPackage.setOnItemClickListener { _, _, position, _ ->
            if (position in packages.indices) {
                selectPackage(packages[position])
            }
        }

        // Build Delivery Type Dropdown
        val deliveryLabels = listOf(
            "Cetak Fisik (Kertas/Karton)",
            "Digital (Kode Serial SAJA)"
        )
        // Parallel to deliveryLabels: the label at position i sends the value at position i.
        val deliveryValues = listOf("physical_print", "digital")
        val deliveryAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, deliveryLabels)
        binding.actvDeliveryType.setAdapter(deliveryAdapter)
        // Passing false shows the default label without filtering or popping up the dropdown list.
        binding.actvDeliveryType.setText(deliveryLabels[0], false)
        binding.actvDeliveryType.setOnItemClickListener { _, _, position, _ ->
            selectedDeliveryType = if (position in deliveryValues.indices) deliveryValues[position] else "physical_print"
        }

        // Build Payment Method Dropdown
        val paymentLabels = listOf(
            "Potong Saldo Deposit",
            "Bayar Tunai ke Kasir / Admin",
            "Transfer Manual"
        )
        // Parallel to paymentLabels, in the same way as the delivery values.
        val paymentValues = listOf("deposit", "cash", "transfer")
        val paymentAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, paymentLabels)
        binding.actvPaymentMethod.setAdapter(paymentAdapter)
        binding.actvPaymentMethod.setText(paymentLabels[0], false)
        binding.actvPaymentMethod.setOnItemClickListener { _, _, position, _ ->
            selectedPaymentMethod = if (position in paymentValues.indices) paymentValues[position] else "deposit"
        }

        // Template dropdown with a single entry
        val templates = listOf("Voucher MSRadius Dynamic Color (Default)")
        val templateAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, templates)
        binding.actvTemplate.setAdapter(templateAdapter)
        binding.actvTemplate.setText(templates[0], false)
    }

    private fun setupListeners() {
        binding.btnCloseSheet.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }

        // Qty quick chips
        binding.chipQty50.setOnClickListener { binding.etQuantity.setText("50") }
        // Setting the text fires the quantity watcher, which then checks the matching chip and
        // reprices.
        binding.chipQty100.setOnClickListener { binding.etQuantity.setText("100") }
        binding.chipQty200.setOnClickListener { binding.etQuantity.setText("200") }
        binding.chipQty500.setOnClickListener { binding.etQuantity.setText("500") }

        // Watch input changes
        binding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric input counts as 0, which clears every chip and gives zero
                // totals.
                val qty = s?.toString()?.toIntOrNull() ?: 0
                syncChips(qty)
                recalculatePricing()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Submit listener
        binding.btnSubmit.setOnClickListener {
            submitRequest()
        }
    }

    /**
     * Keeps the chips in step with typed input: any quantity other than 50, 100, 200 or 500, such
     * as 75, leaves no chip checked.
     */
    private fun syncChips(qty: Int) {
        when (qty) {
            50 -> binding.chipQty50.isChecked = true
            100 -> binding.chipQty100.isChecked = true
            200 -> binding.chipQty200.isChecked = true
            500 -> binding.chipQty500.isChecked = true
            else -> binding.chipGroupQty.clearCheck()
        }
    }

    private fun selectPackage(pkg: DsBillingVoucherPackageItem) {
        selectedPackage = pkg
        // Uses the same format as the dropdown entries, so the field text matches the chosen row.
        val label = "${pkg.name} (Jual: Rp ${currencyFormat.format(pkg.unit_price.toLong())} | Modal: Rp ${currencyFormat.format(pkg.cost_price.toLong())})"
        binding.actvPackage.setText(label, false)
        // Clears any "choose a package" error left by an earlier submit attempt.
        binding.tilPackage.error = null
        recalculatePricing()
    }

    private fun recalculatePricing() {
        val pkg = selectedPackage
        val quantity = binding.etQuantity.text?.toString()?.toIntOrNull() ?: 0

        if (pkg == null) {
            binding.tvRetailPrice.text = "Rp 0"
            binding.tvCostPrice.text = "Rp 0"
            binding.tvTotalAmount.text = "Rp 0"
            binding.tvEstimatedProfit.text = "+ Rp 0"
            return
        }

        // For example, unit price 5000, cost 3500 and quantity 100 give a total of 350000 ("Rp
        // 350.000") and a profit of 150000.
        val retailPrice = pkg.unit_price
        val costPrice = pkg.cost_price
        // The total is what the requester pays, the cost price per unit, while the profit uses the
        // retail-to-cost margin.
        val totalAmount = costPrice * quantity
        val estimatedProfit = (retailPrice - costPrice) * quantity

        binding.tvRetailPrice.text = "Rp ${currencyFormat.format(retailPrice.toLong())}"
        binding.tvCostPrice.text = "Rp ${currencyFormat.format(costPrice.toLong())}"
        binding.tvTotalAmount.text = "Rp ${currencyFormat.format(totalAmount.toLong())}"
        binding.tvEstimatedProfit.text = "+ Rp ${currencyFormat.format(estimatedProfit.toLong())}"
    }

    private fun submitRequest() {
        // With no package chosen, an error shows under the package field and nothing is sent.
        val pkg = selectedPackage ?: run {
            binding.tilPackage.error = "Silakan pilih paket voucher terlebih dahulu"
            return
        }
        binding.tilPackage.error = null

        val qty = binding.etQuantity.text?.toString()?.toIntOrNull() ?: 0
        // Because empty or non-numeric text parses to 0, this check also rejects it.
        if (qty <= 0) {
            binding.tilQuantity.error = "Minimal 1"
            return
        }
        binding.tilQuantity.error = null

        // A blank note is swapped for a fixed default text when the request is built.
        val notes = binding.etNotes.text?.toString()?.trim()

        // Turned off so the request can't be sent twice while one is in flight.
        binding.btnSubmit.isEnabled = false
        binding.btnCancel.isEnabled = false
        binding.pbSubmitting.visibility = View.VISIBLE

        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            val result = api.submitVoucherRequest(
                pkg.id,
                qty,
                selectedDeliveryType,
                selectedPaymentMethod,
                if (notes.isNullOrBlank()) "Diajukan via dsBilling Mobile App" else notes
            )

            // Restored before the result is checked, so after a failure the user can retry.
            binding.pbSubmitting.visibility = View.GONE
            binding.btnSubmit.isEnabled = true
            binding.btnCancel.isEnabled = true

            // Each summary field falls back to a local value when the response omits it. For
            // example, a missing total_amount shows cost_price times qty.
            result.onSuccess { resp ->
                val data = resp.data
                // Allows the dismissal even after state has been saved, and the callback runs
                // before the dialog opens on the host activity.
                dismissAllowingStateLoss()
                // Notify the caller that a request was submitted
                onRequestSubmitted?.invoke()

                // Show success dialog
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("Permintaan Terkirim! 🎉")
                    .setMessage(
                        "No. Permintaan: ${data?.request_no ?: "-"}\n" +
                        "Paket: ${data?.service_profile_name ?: pkg.name}\n" +
                        "Jumlah: ${data?.quantity ?: qty} Pcs\n" +
                        "Total Modal: Rp ${currencyFormat.format((data?.total_amount ?: (pkg.cost_price * qty)).toLong())}\n" +
                        "Status: ${data?.status_label ?: "Menunggu Review"}\n\n" +
                        "Permintaan Anda telah masuk ke sistem dan akan segera diproses oleh Admin."
                    )
                    .setPositiveButton("OK", null)
                    .show()
            }.onFailure { err ->
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("Gagal Mengajukan Permintaan")
                    .setMessage(err.message ?: "Terjadi kesalahan saat menghubungi server.")
                    .setPositiveButton("Tutup", null)
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view tree.
        _binding = null
    }

    companion object {
        /**
         * A string tag that matches the class name.
         */
        const val TAG = "CreateVoucherRequestBottomSheet"
    }
}
