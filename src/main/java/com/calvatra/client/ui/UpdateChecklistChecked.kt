/*
 * Sends a checklist item's requested checked state to the server and confirms with a toast. On
 * failure the checkbox is set back to the opposite of the requested state.
 */
package com.calvatra.client.ui

import android.widget.Toast
import com.calvatra.client.data.model.DsBillingChecklist
import com.google.android.material.checkbox.MaterialCheckBox
import com.calvatra.client.data.network.toggleChecklist

private suspend fun WorkOrderDetailActivity.updateChecklistChecked(
    woId: Long, 
    item: DsBillingChecklist, 
    isChecked: Boolean, 
    checkBox: MaterialCheckBox
) {
    // The item is identified by its id within the given work order.
    val result = api.toggleChecklist(woId, item.id, isChecked)
    if (result.isSuccess) {
        Toast.makeText(this, "Checklist '${item.item}' diperbarui", Toast.LENGTH_SHORT).show()
    } else {
        // Reverse check status if failed
        checkBox.isChecked = !isChecked
        Toast.makeText(this, "Gagal mengubah checklist: ${result.exceptionOrNull()?.message}", Toast.LENGTH_SHORT).show()
    }
}
