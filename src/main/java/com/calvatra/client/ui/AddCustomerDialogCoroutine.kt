/*
 * Loads the service profiles, then builds a form dialog in code for a new customer's details and a
 * profile choice. The spinner's listener writes the chosen position into a shared IntRef, which
 * the save button reads to pick the profile. On save, the required fields are checked, and only
 * then is an AddCustomerCoroutine launched to send the request.
 */
package com.calvatra.client.ui

import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.calvatra.client.data.model.DsBillingCreateCustomerRequest
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.getServiceProfiles
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class AddCustomerDialogCoroutine(
    private val api: DsBillingApiService,
    private val activity: MainActivity,
) {
    suspend fun run() {
        // A failed fetch is treated like an empty list: getOrNull yields null, the elvis turns it
        // into an empty list, and the check below shows a toast and returns without opening any
        // dialog.
        val profiles = api.getServiceProfiles().getOrNull() ?: emptyList()
        if (profiles.isEmpty()) {
            Toast.makeText(activity, "Tidak ada paket layanan tersedia.", Toast.LENGTH_SHORT).show()
            return
        }

        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 40, 50, 20)
        }
        val nameEdit = EditText(activity).apply { hint = "Nama Pelanggan *" }
        val phoneEdit = EditText(activity).apply { hint = "Nomor WhatsApp/HP *" }
        val addressEdit = EditText(activity).apply { hint = "Alamat Pemasangan" }
        val usernameEdit = EditText(activity).apply { hint = "Username PPPoE *" }
        val passwordEdit = EditText(activity).apply { hint = "Password PPPoE *" }

        // Labels stay index-aligned with profiles, so a spinner position is also an index into
        // profiles. The price is grouped by the default locale with no decimals, so 150000.0 shows
        // as 150,000 in an English locale.
        val profileLabels = profiles.map { "${it.name} - Rp ${String.format("%,.0f", it.price)}" }.toTypedArray()
        // Shared with the spinner listener so the dialog callback sees the latest selection
        val selectedProfileIdx = Ref.IntRef()
        val profileSpinner = Spinner(activity).apply {
            adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, profileLabels)
            onItemSelectedListener = ProfileSpinnerListener(selectedProfileIdx)
        }

        layout.addView(nameEdit)
        layout.addView(phoneEdit)
        layout.addView(addressEdit)
        layout.addView(usernameEdit)
        layout.addView(passwordEdit)
        layout.addView(TextView(activity).apply {
            text = "Pilih Paket Layanan:"
            setPadding(0, 20, 0, 10)
        })
        layout.addView(profileSpinner)

        MaterialAlertDialogBuilder(activity)
            .setTitle("➕ Tambah Pelanggan Baru")
            .setView(layout)
            .setPositiveButton("Simpan & Aktifkan") { _, _ ->
                val name = nameEdit.text.toString().trim()
                val phone = phoneEdit.text.toString().trim()
                val address = addressEdit.text.toString().trim()
                val username = usernameEdit.text.toString().trim()
                val password = passwordEdit.text.toString().trim()
                // Fields are trimmed first, so input of only spaces counts as empty. Address is
                // the only field that may be left empty.
                if (name.isBlank() || phone.isBlank() || username.isBlank() || password.isBlank()) {
                    Toast.makeText(activity, "Harap lengkapi semua kolom bertanda *", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }

                // A blank address is sent as null rather than an empty string. The IntRef starts
                // at 0, so if the listener has not fired yet, the first profile is used.
                val request = DsBillingCreateCustomerRequest(
                    name = name,
                    phone = phone,
                    address = address.ifBlank { null },
                    username = username,
                    password = password,
                    service_profile_id = profiles[selectedProfileIdx.element].id,
                )
                // The click callback is not a suspend context, so the request runs in the
                // activity's lifecycleScope, which cancels it when the activity is destroyed.
                activity.lifecycleScope.launch {
                    AddCustomerCoroutine(api, request, activity).run()
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }
}
