/*
 * Sends one create-customer request and reports the result in a toast. On success it shows the
 * server's response text and asks the activity to reload its customer list.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.model.DsBillingCreateCustomerRequest
import com.calvatra.client.data.network.DsBillingApiService
import com.calvatra.client.data.network.createCustomer

internal class AddCustomerCoroutine(
    private val api: DsBillingApiService,
    private val request: DsBillingCreateCustomerRequest,
    private val activity: MainActivity,
) {
    suspend fun run() {
        api.createCustomer(request)
            .onSuccess { response ->
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show()
                // The list is reloaded only after a success, so a failed save leaves the shown
                // list unchanged.
                activity.loadCustomers()
            }
            .onFailure {
                Toast.makeText(activity, "Gagal simpan: ${it.message}", Toast.LENGTH_LONG).show()
            }
    }
}
