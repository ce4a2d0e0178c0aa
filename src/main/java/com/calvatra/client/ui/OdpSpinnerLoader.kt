/*
 * Fills the add-customer dialog's ODP dropdown from the API and stores the picked ODP id in a
 * reference shared with the caller. The click listener maps dropdown positions back to the fetched
 * list and may prefill the coordinates field.
 */
package com.calvatra.client.ui

import android.widget.ArrayAdapter
import com.calvatra.client.data.model.DsBillingOdp
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getOdps
import com.calvatra.client.databinding.DialogAddCustomerBinding
import kotlin.jvm.internal.Ref
import java.util.Locale

class OdpSpinnerLoader(
    private val api: DsBillingApiService,
    private val activity: CustomerActivity,
    private val binding: DialogAddCustomerBinding,
    private val selectedOdpId: Ref.ObjectRef<Long?>
) {
    suspend fun load() {
        // On a failed call or an empty list the dropdown is left untouched.
        api.getOdps().onSuccess { odps ->
            if (odps.isNotEmpty()) {
                val names = listOf("-- Pilih ODP --") + odps.map { it.name }
                val adapter = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, names)
                binding.spinnerOdp.setAdapter(adapter)
                binding.spinnerOdp.setText(names.first(), false)
                binding.spinnerOdp.setOnItemClickListener { _, _, pos, _ ->
                    onOdpItemSelected(selectedOdpId, odps, binding, pos)
                }
            }
        }
    }

    private fun onOdpItemSelected(
        ref: Ref.ObjectRef<Long?>,
        list: List<DsBillingOdp>,
        binding: DialogAddCustomerBinding,
        position: Int
    ) {
        if (position == 0) {
            ref.element = null // tidak memilih ODP
            return
        }

        // Position 0 is the placeholder, so clicking position 3 reads list[2].
        val selected = list[position - 1]
        ref.element = selected.id

        val currentCoordText = binding.etCoordinates.text
        // Coordinates are filled only into a blank field and only when both values exist, so typed
        // coordinates are never overwritten.
        if (currentCoordText.isNullOrBlank() && selected.latitude != null && selected.longitude != null) {
            binding.etCoordinates.setText(
                String.format(Locale.US, "%.6f, %.6f", selected.latitude, selected.longitude)
            )
        }
    }
}
