package com.calvatra.client.ui

import com.calvatra.client.data.model.DsBillingOlt
import com.calvatra.client.data.network.getUnregisteredOnus

suspend fun ProvisionOntActivity.detectUnregisteredOnus(olt: DsBillingOlt, ponPort: Int?) {
    val result = api.getUnregisteredOnus(olt.id, ponPort)

    // Serials are trimmed and uppercased only for these checks; the dialog still receives the
    // unmodified ONU objects.
    result.onSuccess { onus ->
        val filteredOnus = onus.filter { onu ->
            val sn = onu.serialNumber.trim().uppercase()

            // Skip short serials and placeholder values reported by the OLT
            if (sn.length < 6 ||
                sn == "AUTOMATICALLY" ||
                sn == "AUTO" ||
                sn == "UNCONFIGURED" ||
                sn == "UNKNOWN"
            ) {
                false
            } else {
                // Filter out letters-only (like XBA, SGDIT, ABC, etc.)
                val allLetters = sn.all { it.isLetter() }

                // Keep only serials containing at least one non-letter character
                !allLetters
            }
        }

        unregisteredOnuDialog?.updateList(filteredOnus)
    }

    result.onFailure {
        // On failure the dialog is cleared rather than left showing the previous scan's ONUs.
        unregisteredOnuDialog?.updateList(emptyList())
    }
}
