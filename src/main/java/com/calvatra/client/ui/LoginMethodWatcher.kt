/*
 * Copies text typed into the watched field into the PPPoE password field while the shared
 * login-method holder reads "username_only".
 */
package com.calvatra.client.ui

import android.text.Editable
import android.text.TextWatcher
import com.calvatra.client.databinding.DialogAddCustomerBinding
import kotlin.jvm.internal.Ref

class LoginMethodWatcher(
    private val selectedLoginMethod: Ref.ObjectRef<String>,
    private val sheetBinding: DialogAddCustomerBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The holder is read on every keystroke, so a later method change takes effect without
        // re-registering; null text becomes an empty password.
        if (selectedLoginMethod.element == "username_only") {
            sheetBinding.etPppoePassword.setText(s?.toString() ?: "")
        }
    }
    override fun afterTextChanged(s: Editable?) {}
}
