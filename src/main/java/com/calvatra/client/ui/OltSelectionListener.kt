package com.calvatra.client.ui

import android.view.View
import android.widget.AdapterView

/**
 * Writes the spinner's choice into the activity's selectedOlt by indexing oltsList with the
 * spinner position, so the spinner's items must be in oltsList order.
 */
class OltSelectionListener(
    private val activity: ProvisionOntActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position outside oltsList, such as 3 when it holds two OLTs, leaves the previous
        // selectedOlt in place instead of throwing.
        if (position >= 0 && position < activity.oltsList.size) {
            activity.selectedOlt = activity.oltsList[position]
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Cleared so the activity sees no OLT chosen while the spinner has no selection.
        activity.selectedOlt = null
    }
}
