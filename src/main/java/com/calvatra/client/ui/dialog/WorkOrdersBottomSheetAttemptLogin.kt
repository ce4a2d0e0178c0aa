/*
 * Submits the email and password through the billing API and branches on the returned Result. Both
 * branches first hide the login progress bar and re-enable the login button, so the form is usable
 * again whatever the outcome. On success it writes the token, user details, role and permissions
 * to prefs and copies over optional server settings. It then shows the connected view and loads
 * orders.
 */
package com.calvatra.client.ui.dialog

import android.view.View
import com.calvatra.client.data.network.DsBillingApiService

private suspend fun WorkOrdersBottomSheet.attemptLogin(
        apiService: DsBillingApiService,
        email: String,
        pass: String,
        url: String,
    ) {
        apiService.login(email, pass)
            .onSuccess { response ->
                binding.pbLogin.visibility = View.GONE
                binding.btnLoginDsBilling.isEnabled = true

                prefs.dsBillingUrl = url
                prefs.dsBillingToken = response.token
                prefs.dsBillingUserName = response.user.name
                prefs.dsBillingUserEmail = response.user.email
                prefs.userRole = response.user.role
                prefs.permissions = response.user.permissions
                
                // Sync CalvaTra configuration if present
                response.acs_config?.let { acs ->
                    if (!acs.url.isNullOrBlank()) prefs.serverUrl = acs.url
                    // Null or blank values keep whatever server URL and username were stored
                    // before.
                    if (!acs.username.isNullOrBlank()) prefs.username = acs.username
                }
                
                android.widget.Toast.makeText(requireContext(), "Berhasil login sebagai ${response.user.role}!", android.widget.Toast.LENGTH_SHORT).show()
                showConnectedView()
                loadWorkOrders()
            }
            .onFailure { e ->
                binding.pbLogin.visibility = View.GONE
                binding.btnLoginDsBilling.isEnabled = true
                android.widget.Toast.makeText(requireContext(), "Gagal login: ${e.message}", android.widget.Toast.LENGTH_LONG).show()
            }
    }
