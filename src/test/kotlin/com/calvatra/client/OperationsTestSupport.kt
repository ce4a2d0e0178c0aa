package com.calvatra.client

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared steps of the inventory, attendance, reports and tickets tests. */
abstract class OperationsTestBase : StubServerTest() {

    /** Lays the list out and clicks row [position]. */
    fun RecyclerView.clickRow(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Waits until the newest dialog holds [id], and returns that view. */
    fun <T : View> dialogView(id: Int): T {
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        return latestDialog().findViewById(id)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Shows [sheet] from a launched activity, as the main screen does. */
    fun show(sheet: DialogFragment): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sheet.show(host.supportFragmentManager, "sheet")
        idle()
        return host
    }

    fun custody(id: Long) = server.find("custody_items", id)!!
}
