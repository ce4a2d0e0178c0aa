/*
 * Adds each default checklist item to a work order through sequential API calls, one per item. It
 * then fetches the order again and rebuilds the checklist container from it.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.network.addChecklist
import com.calvatra.client.data.network.getWorkOrderDetail

private suspend fun WorkOrderDetailActivity.seedDefaultChecklists(
        defaults: List<String>,
        woId: Long
    ) {
        defaults.forEach { item ->
            api.addChecklist(woId, item)
        }
        // Reload the order and redraw its checklist views
        val result = api.getWorkOrderDetail(woId)
        // If the reload fails, currentOrder and the existing checklist views are left unchanged.
        if (result.isSuccess) {
            val order = result.getOrThrow()
            currentOrder = order
            binding.layoutChecklistContainer.removeAllViews()
            order.checklists?.forEach { chk ->
                addChecklistView(woId, chk)
            }
        }
    }
