/*
 * Keeps the activity's selectedOlt in step with the OLT spinner, mapping spinner positions onto
 * oltsList and clearing the selection when nothing applies.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.AdapterView

class OltItemSelectedListener(private val activity: DiagnosticActivity) : AdapterView.OnItemSelectedListener {
    /**
     * Positions past the end of the list also give null. For example, position 4 with three OLTs
     * clears the selection.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Spinner position 0 is not an OLT; OLT entries start at position 1
        activity.selectedOlt = if (position > 0 && position <= activity.oltsList.size) activity.oltsList[position - 1] else null
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.selectedOlt = null
    }
}
