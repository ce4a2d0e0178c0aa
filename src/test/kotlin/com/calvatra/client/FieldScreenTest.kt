package com.calvatra.client

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The work-order and field-operation tests: screens opened here are destroyed after each test,
 * so no later theme change recreates them, their sheets and their loads during another test.
 */
abstract class FieldScreenTest : StubServerTest() {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Sends the app to the background with [activity] on top, as the home button does. */
    fun leave(activity: Activity) {
        opened.first { it.get() === activity }.pause().stop()
    }

    /** The row view at [position], after laying the list out tall enough to hold every row. */
    fun RecyclerView.rowAt(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * OLT Kenanga (601, PON 1 and 2 seeded) and the ONUs it sees unregistered. Tests add it
     * themselves: the ACS area's tests count every OLT and discovered ONU in the store.
     */
    fun addKenangaOlt() {
        server.table("olts").add(JsonParser.parseString(
            """{"id": 601, "name": "OLT Kenanga", "code": "OLT-KNG", "ip_address": "10.60.0.1", "brand": "ZTE",
                "model": "C300", "status": "active", "branch_id": 1}"""
        ))
        server.table("olt_discovered_onus").addAll(JsonParser.parseString(
            """[{"id": 601, "olt_id": 601, "pon_port_id": 601, "onu_id": 5, "serial_number": "ZTEGC8A60611", "vendor": "ZTEG"},
                {"id": 602, "olt_id": 601, "pon_port_id": 602, "onu_id": 2, "serial_number": "HWTC60600612", "vendor": "HWTC"},
                {"id": 603, "olt_id": 601, "pon_port_id": 601, "onu_id": 6, "serial_number": "UNKNOWN", "vendor": "ZTEG"}]"""
        ).asJsonArray)
    }

    /** Sheets first, so no dialog window outlives its screen. */
    @After
    fun closeScreens() {
        opened.map { it.get() }.filterIsInstance<FragmentActivity>().forEach { a ->
            a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        }
        idle()
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }
}
