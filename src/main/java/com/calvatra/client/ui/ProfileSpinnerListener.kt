/*
 * Records the spinner's selected position in the shared IntRef that the add-customer dialog reads
 * on save; when nothing is selected, the last stored position is kept.
 */
package com.calvatra.client.ui

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class ProfileSpinnerListener(private val selectedProfileIdx: Ref.IntRef) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedProfileIdx.element = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
