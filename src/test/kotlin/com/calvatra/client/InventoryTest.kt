/*
 * Tests the inventory screen and the inventory bottom sheet for one technician, 701, who holds
 * three custody rows. Before each test, every other technician in branch 2 is removed, so a
 * transfer first finds nobody to hand over to until the test adds one. launch signs in and waits
 * for the three-item count. Tests then click list rows to open item sheets and read the results
 * from the toasts and from the custody, warehouse and requisition rows in the store.
 */
package com.calvatra.client

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvatra.client.ui.InventoryActivity
import com.calvatra.client.ui.dialog.InventoryBottomSheet
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class InventoryTest : OperationsTestBase() {

    /** Sigit (701, Cabang Desa) holds the three seeded custody rows and is his branch's only technician. */
    @Before
    fun aloneInHisBranch() {
        // Only technicians in branch 2 other than 701 are removed; other roles and branches stay.
        server.table("users").removeAll {
            val u = it.asJsonObject
            u.get("role").asString == "TECHNICIAN" && u.get("branch_id").asLong == 2L && u.get("id").asLong != 701L
        }
    }

    private fun launch(): InventoryActivity {
        signIn(701)
        val activity = Robolectric.buildActivity(InventoryActivity::class.java).setup().get()
        // The count label reading 3 items shows his custody list has loaded.
        waitFor { activity.view<TextView>(R.id.tvSectionCount).text.toString() == "3 item" }
        return activity
    }

    @Test
    fun myStockAndTheCatalogueWithSearch() {
        val activity = launch()
        // The request tab lists the catalogue, four items, in place of his stock.
        activity.view<View>(R.id.tabPermintaan).performClick()
        waitFor { activity.view<TextView>(R.id.tvSectionCount).text.toString() == "4 item" }
        activity.view<EditText>(R.id.etSearchInventory).setText("kabel")
        // Filtering applies as the text changes, so the count can be checked without waiting.
        assertEquals("1 item", activity.view<TextView>(R.id.tvSectionCount).text.toString())
    }

    @Test
    fun transferMovesQuantityToAnotherTechnician() {
        val activity = launch()
        // Nobody to hand over to yet.
        activity.view<RecyclerView>(R.id.rvInventory).clickRow(0) // Kabel Dropcore, 150 m
        dialogView<View>(R.id.btnTransferMaterial).performClick()
        // With no other technician in branch 2, transfer stops at this toast.
        waitFor { toast() == "Tidak ada rekan teknisi lain di cabang ini" }

        // Adds a technician in the same branch so the transfer has a recipient.
        server.insert("users", JsonObject().apply {
            addProperty("id", 790); addProperty("name", "Tono Teknisi"); addProperty("role", "TECHNICIAN")
            addProperty("branch_id", 2); addProperty("email", "tono@calvatra.test"); addProperty("password", "x")
        })
        activity.view<RecyclerView>(R.id.rvInventory).clickRow(0)
        dialogView<View>(R.id.btnTransferMaterial).performClick()
        val qty = dialogView<EditText>(R.id.etTransferQty)
        qty.setText("200")
        latestDialog().findViewById<View>(R.id.btnSubmitTransfer).performClick()
        // 200 is above the 150 held, and the toast states that cap.
        assertEquals("Jumlah tidak valid (maksimal 150.0)", toast())

        qty.setText("50")
        latestDialog().findViewById<View>(R.id.btnSubmitTransfer).performClick()
        waitFor { toast() == "Berhasil menyerahkan material ke Tono Teknisi" }
        // 150 minus the 50 handed over leaves 100 in custody row 701.
        assertEquals(100.0, custody(701).get("available_quantity").asDouble, 0.0)
        // single fails if the transfer made more than one row for the recipient.
        val theirs = server.rows("custody_items").single { it.get("user_id").asLong == 790L }
        assertEquals(50.0, theirs.get("available_quantity").asDouble, 0.0)
    }

    @Test
    fun returnPutsMaterialBackInTheWarehouse() {
        val activity = launch()
        activity.view<RecyclerView>(R.id.rvInventory).clickRow(1) // Patchcord, 8 pcs
        dialogView<View>(R.id.btnReturnMaterial).performClick()
        dialogView<EditText>(R.id.etReturnQty).setText("3")
        latestDialog().findViewById<View>(R.id.btnSubmitReturn).performClick()
        waitFor { toast() == "Pengembalian material berhasil diajukan ke gudang!" }
        // Returning 3 of 8 leaves 5 in custody row 702.
        assertEquals(5.0, custody(702).get("available_quantity").asDouble, 0.0)
        // The returned quantity shows up in warehouse item 703's available stock, which is
        // expected to be 43.
        assertEquals(43.0, server.find("warehouse_items", 703)!!.get("available_stock").asDouble, 0.0)
    }

    @Test
    fun requestFromTheCatalogueIsDispatchOrRestock() {
        val activity = launch()
        activity.view<View>(R.id.tabPermintaan).performClick()
        waitFor { activity.view<TextView>(R.id.tvSectionCount).text.toString() == "4 item" }
        val list = activity.view<RecyclerView>(R.id.rvInventory)

        list.clickRow(0) // ONT, 20 in stock: a dispatch is capped by the stock
        dialogView<EditText>(R.id.etRequestQty).setText("25")
        latestDialog().findViewById<View>(R.id.btnSubmitRequest).performClick()
        // 25 is more than the 20 in stock, so a dispatch request is refused.
        assertTrue(toast()!!.startsWith("Jumlah (25.0) melebihi stok"))
        // Closing this sheet makes the next row's sheet the latest dialog.
        latestDialog().dismiss()

        list.clickRow(3) // Splitter, out of stock: a restock request
        // An item with no stock relabels the submit button as a restock request.
        assertEquals("Ajukan Restock", dialogView<TextView>(R.id.btnSubmitRequest).text.toString())
        latestDialog().findViewById<EditText>(R.id.etRequestQty).setText("5")
        latestDialog().findViewById<View>(R.id.btnSubmitRequest).performClick()
        waitFor { server.rows("requisitions").isNotEmpty() }
        val req = server.rows("requisitions").single()
        // A restock becomes a procurement request for item 704, filed under user 701.
        assertEquals("procurement_request", req.get("requisition_type").asString)
        assertEquals(704L, req.getAsJsonArray("items")[0].asJsonObject.get("item_id").asLong)
        assertEquals(701L, req.get("user_id").asLong)
    }

    @Test
    fun theSheetListsStockAndHandsOverThroughTheCustodyCard() {
        signIn(701)
        // The sheet is shown without the inventory screen, so it loads its own list.
        val sheet = InventoryBottomSheet()
        show(sheet)
        val root = sheet.requireView()
        waitFor { root.findViewById<TextView>(R.id.tvSummaryTotalItems).text.toString() == "📦 Total: 3 Jenis Barang" }
        val list = root.findViewById<RecyclerView>(R.id.rvInventory)
        // Lays the list out tall enough that row 0 has a bound view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnReturnMaterial).performClick()
        idle()
        dialogView<EditText>(R.id.etReturnQty).setText("10")
        latestDialog().findViewById<View>(R.id.btnSubmitReturn).performClick()
        // This path's success toast has no exclamation mark, unlike the screen's return.
        waitFor { toast() == "Pengembalian material berhasil diajukan ke gudang" }
        // 150 minus the 10 returned leaves 140.
        assertEquals(140.0, custody(701).get("available_quantity").asDouble, 0.0)
    }
}
