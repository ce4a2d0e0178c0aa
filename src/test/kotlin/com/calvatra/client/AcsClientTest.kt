package com.calvatra.client

import com.calvatra.client.data.network.CalvaTraNbiService
import com.calvatra.client.data.network.SessionExpiredException
import com.calvatra.client.data.network.applyCustomerName
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ACS client against the stand-in's device store. */
class AcsClientTest : StubServerTest() {

    private fun nbi() = CalvaTraNbiService(prefs.dsBillingUrl, token = prefs.dsBillingToken)
    private fun tags(id: Long) = server.find("acs_devices", id)!!.getAsJsonArray("tags").map { it.asString }

    @Test
    fun customerNameReplacesTheOldNameTag() = runBlocking {
        signIn(4)
        val before = tags(301)
        assertTrue(applyCustomerName(nbi(), "301", "Budi  Santoso!", before).isSuccess)
        assertEquals(listOf("geo:-6.20010,106.81610", "odp:ODP-KTA-01", "NAMA_Budi-Santoso"), tags(301))
    }

    /** Pinning a device rewrites its geo:/odp: tags (the map reads them back); unpinning drops them. */
    @Test
    fun locationRewritesTheMapTags() = runBlocking {
        signIn(4)
        assertTrue(nbi().saveDeviceLocation("304", -6.3, 106.91, "ODP-DSA-02", tags(304), -6.301, 106.911).isSuccess)
        assertEquals(listOf("geo:-6.30000,106.91000", "odp:ODP-DSA-02"), tags(304))
        assertEquals("ODP-DSA-02", nbi().getDevices().getOrThrow().first { it.id == "304" }.odpName)
        assertTrue(nbi().removeDeviceLocation("304", tags(304)).isSuccess)
        assertEquals(emptyList<String>(), tags(304))
        assertTrue(server.find("acs_devices", 304)!!.get("lat").isJsonNull)
    }

    @Test
    fun authenticateChecksTheStaffAccount() = runBlocking {
        val nbi = CalvaTraNbiService(server.url, "budi", "budi123", "")
        assertTrue(nbi.authenticate("budi", "budi123").getOrThrow())
        assertEquals("Username atau password salah.", nbi.authenticate("budi", "salah").exceptionOrNull()!!.message)
        assertEquals("Password staf tidak boleh kosong", nbi.authenticate("budi", "").exceptionOrNull()!!.message)
    }

    /** The assistant's fallback: a blank prompt never reaches the server; an answer comes back from what was sent. */
    @Test
    fun aiAnswersFromThePromptAndContext() = runBlocking {
        signIn(4)
        val ai = com.calvatra.client.data.network.GeminiAiService(prefs.dsBillingUrl, authToken = prefs.dsBillingToken)
        assertEquals("Perintah suara kosong", ai.askGemini("   ").exceptionOrNull()!!.message)
        assertEquals("Pertanyaan: kenapa modem lambat. Data jaringan: 3 online, 2 offline",
            ai.askGemini("kenapa modem lambat", "3 online, 2 offline").getOrThrow())
    }

    @Test
    fun callsNeedTheSessionAndAKnownDevice() = runBlocking {
        assertTrue(CalvaTraNbiService(server.url, token = "expired").getDevices().exceptionOrNull() is SessionExpiredException)
        signIn(4)
        assertEquals("Perangkat X1 tidak ditemukan di CalvaTra.", nbi().rebootDevice("X1").exceptionOrNull()!!.message)
        // A serial number finds the device as its ACS id does.
        assertEquals("301", nbi().getDeviceDetail("ZTEGC8A10301").getOrThrow().id)
    }
}

/** Lays a list out at phone size, so its rows exist as views. */
fun androidx.recyclerview.widget.RecyclerView.row(position: Int): android.view.View {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The newest dialog, as the app's AlertDialog builders make it. */
fun latestAlert(): androidx.appcompat.app.AlertDialog =
    org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

/** The first EditText in a dialog's window. */
fun androidx.appcompat.app.AlertDialog.edit(): android.widget.EditText {
    fun walk(v: android.view.View): android.widget.EditText? = when (v) {
        is android.widget.EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
        else -> null
    }
    return walk(window!!.decorView)!!
}

fun androidx.appcompat.app.AlertDialog.press(which: Int) = getButton(which).performClick()

/** Picks a row of a list dialog (setItems). */
fun androidx.appcompat.app.AlertDialog.pick(position: Int) = listView.performItemClick(null, position, 0)

fun latestToast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
