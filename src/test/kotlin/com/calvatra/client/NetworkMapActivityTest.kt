/*
 * Tests the network map screen by opening it from MainActivity as user 1 and then calling the
 * page's JavaScript bridge methods directly. Each test checks the effect on server rows, on
 * toasts, on the status line, or on the JavaScript the WebView was asked to evaluate.
 * openFromMain() must run first in every test: it sets map, which web(), status() and dialog
 * handling depend on, and it returns the object registered as AndroidBridge. Camera steps go
 * through takePhoto(), which answers the recorded capture request by writing a JPEG at the
 * requested output.
 */
package com.calvatra.client

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.calvatra.client.ui.DeviceDetailActivity
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.NetworkMapActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The map page's actions are driven through the bridge methods, as peta.html calls them. The
 * dialog's photo preview (ImageView.setImageURI on a file) can't be decoded under Robolectric, so it
 * is shadowed to do nothing.
 */
@Config(shadows = [NetworkMapActivityTest.NoPreviewImageView::class])
class NetworkMapActivityTest : StubServerTest() {

    /**
     * Only setImageURI is replaced; other ImageView calls keep the ShadowView behaviour.
     */
    @Implements(ImageView::class)
    class NoPreviewImageView : org.robolectric.shadows.ShadowView() {
        @Implementation
        fun setImageURI(uri: Uri?) {}
    }

    /**
     * Set by openFromMain; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var map: NetworkMapActivity

    /** FileProvider keeps the first test's (temporary) cache dir in a static map; each test has its own. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Opens the map from the main screen's quick action (and checks the bottom bar's map item). */
    private fun openFromMain(): NetworkMapActivity.WebAppInterface {
        signIn(1)
        // The location permission is granted before any activity starts, so the map's location
        // request is not refused.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The map item must start NetworkMapActivity; reading that start consumes it, so the next
        // read returns the quick action's start.
        main.view<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_map
        assertEquals(NetworkMapActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.view<View>(R.id.btnQuickActionMap).performClick()
        // The map is built from the intent the quick action started, so it receives whatever the
        // main screen put in it.
        map = Robolectric.buildActivity(NetworkMapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The status line begins with the total once devices are loaded; only then is the bridge
        // handed back.
        waitFor { status().startsWith("Total Node") }
        // The cast fails if nothing is registered under AndroidBridge.
        return shadowOf(web()).getJavascriptInterface("AndroidBridge") as NetworkMapActivity.WebAppInterface
    }

    private fun web() = map.view<WebView>(R.id.webViewMap)
    private fun status() = map.view<TextView>(R.id.tvMapStatus).text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun acs(id: Long) = server.find("acs_devices", id)!!
    private fun node(id: Long) = server.find("network_nodes", id)!!

    /** The status line for the ACS devices in the store. */
    private fun expectedStatus(): String {
        val devices = server.rows("acs_devices")
        // A device counts as mapped only when both lat and lng are present and not JSON null; a
        // missing key gives null, and null == false is false, so it is not counted.
        val mapped = devices.count { it.get("lat")?.isJsonNull == false && it.get("lng")?.isJsonNull == false }
        return "Total Node: ${devices.size} | Terpetakan: $mapped"
    }

    /** Answers the camera request with a small JPEG written where the app asked for it. */
    private fun takePhoto(ok: Boolean = true) {
        // Each read removes the recorded request, so the loop skips earlier starts until it
        // reaches the capture; if none is left, it fails on null.
        var request = shadowOf(map).nextStartedActivityForResult
        // Skip the other recorded starts (the map's own start).
        while (request.intent.action != MediaStore.ACTION_IMAGE_CAPTURE) request = shadowOf(map).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        if (ok) {
            // The file goes into the map's cache dir under the URI's last path segment, which
            // matches a provider file stored directly in cacheDir.
            val out = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // A 40x30 RGB image is enough to produce a non-empty JPEG.
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", File(map.cacheDir, out.lastPathSegment!!))
        }
        // On cancel no file is written and RESULT_CANCELED is delivered; idle() then runs the
        // activity's result handling.
        shadowOf(map).receiveResult(request.intent, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        idle()
    }

    @Test
    fun mapShowsDevicesAndTopologyAndOpensOrSummonsADevice() {
        val bridge = openFromMain()
        assertEquals("file:///android_asset/map/peta.html", shadowOf(web()).lastLoadedUrl)
        // The bundled page must call saveDeviceLocation on the bridge, which ties the asset to the
        // methods these tests call.
        assertTrue(map.assets.open("map/peta.html").reader().readText().contains("AndroidBridge.saveDeviceLocation"))
        assertEquals(expectedStatus(), status())
        // The topology is evaluated before any page finish is simulated, so it does not wait for
        // onPageFinished.
        waitFor { shadowOf(web()).lastEvaluatedJavascript?.startsWith("javascript:renderUnifiedTopology(") == true }
        assertTrue(shadowOf(web()).lastEvaluatedJavascript.contains("\"code\":\"ODP-K01-01\""))

        // The page has loaded: the devices are pushed to it.
        shadowOf(web()).webViewClient.onPageFinished(web(), shadowOf(web()).lastLoadedUrl)
        waitFor { shadowOf(web()).lastEvaluatedJavascript?.startsWith("javascript:renderMapDevices(") == true }
        assertTrue(shadowOf(web()).lastEvaluatedJavascript.contains("\"serialNumber\":\"HWTC3C0A0302\""))

        // The bridge starts DeviceDetailActivity directly, with the id as a string extra.
        bridge.openDeviceDetail("302")
        val detail = shadowOf(map).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("302", detail.getStringExtra("extra_device_id"))

        // Device 302 accepts the summon and 303 fails; both toasts name the device's account.
        bridge.summonDevice("302")
        waitFor { toast() == "Summon terkirim ke sari.dewi" }
        bridge.summonDevice("303")
        waitFor { toast() == "Gagal mengirim Summon ke joko.susilo" }
    }

    @Test
    fun pinAndUnpinADeviceLocation() {
        val bridge = openFromMain()
        val before = status()
        // The second and third arguments become the device's lat and lng, and the ODP code is
        // stored as an odp: tag.
        bridge.saveDeviceLocation("302", -6.25, 106.85, "ODP-K01-01", -6.208, 106.829)
        waitFor { toast() == "Lokasi perangkat tersimpan" }
        assertEquals(-6.25, acs(302).get("lat").asDouble, 0.0)
        assertTrue(acs(302).getAsJsonArray("tags").any { it.asString == "odp:ODP-K01-01" })
        waitFor { status() == expectedStatus() }
        // Pinning 302 raises the mapped count, so the status line must change.
        assertNotEquals(before, status())

        // Removal sets 301's lat to JSON null, which drops it from the mapped count.
        bridge.removeDeviceLocation("301")
        waitFor { toast() == "Lokasi perangkat dihapus" }
        assertTrue(acs(301).get("lat").isJsonNull)
        waitFor { status() == expectedStatus() }
    }

    @Test
    fun addANodeWithAPhoto() {
        val bridge = openFromMain()
        val before = server.rows("network_nodes").size
        bridge.openAddNodeDialog(-6.21, 106.83)
        idle()
        val d = dialog()
        val code = d.findViewById<EditText>(R.id.etNodeCode)!!
        // A blank code fails validation: the toast appears and the dialog stays open.
        code.setText(" ")
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Kode dan Nama titik wajib diisi", toast())
        assertTrue(d.isShowing)

        // Choosing ODC fills the code field with an ODC- prefixed value in place of the blank.
        d.findViewById<View>(R.id.rbOdc)!!.performClick()
        assertTrue(code.text.startsWith("ODC-"))
        d.findViewById<View>(R.id.btnTakePhoto)!!.performClick()
        takePhoto()
        assertTrue(d.findViewById<TextView>(R.id.tvPhotoStatus)!!.text.startsWith("Foto siap:"))
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A successful save shows the toast and closes the dialog.
        waitFor { toast() == "Titik odc berhasil disimpan" }
        assertFalse(d.isShowing)
        // single() fails unless exactly one node carries the generated code.
        val row = server.rows("network_nodes").single { it.get("code").asString == code.text.toString() }
        assertEquals(before + 1, server.rows("network_nodes").size)
        assertEquals("odc", row.get("type").asString)
        // 48 ports are stored although none was typed, so that value comes with the ODC type.
        assertEquals(48, row.get("port_count").asInt)
        // The node is saved at the point passed to openAddNodeDialog.
        assertEquals(-6.21, row.get("latitude").asDouble, 1e-9)
        // A positive recorded size shows that the written JPEG's bytes reached the server.
        assertTrue(row.getAsJsonArray("photos").single().asJsonObject.get("size").asInt > 0)
    }

    @Test
    fun editANode() {
        val bridge = openFromMain()
        // The form loads the node asynchronously, so the code field is awaited before anything is
        // edited.
        bridge.editNode("odp", 812)
        val d = dialog()
        waitFor { d.findViewById<EditText>(R.id.etNodeCode)!!.text.toString() == "ODP-K01-01" }
        // The photo status reports the node's single stored photo.
        assertEquals("Foto (1) tersimpan", d.findViewById<TextView>(R.id.tvPhotoStatus)!!.text.toString())
        d.findViewById<EditText>(R.id.etNodeName)!!.setText("ODP Melati")
        d.findViewById<EditText>(R.id.etNodePortCount)!!.setText("16")
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { toast() == "Titik odp berhasil diperbarui" }
        assertEquals("ODP Melati", node(812).get("name").asString)
        assertEquals(16, node(812).get("port_count").asInt)
        // The latitude was not edited and keeps its stored value, so saving sends the loaded
        // coordinates back.
        assertEquals(-6.208, node(812).get("latitude").asDouble, 1e-9)

        // A closure's form starts from its closure type, so saving keeps it.
        node(813).addProperty("closure_type", "Inline")
        bridge.editNode("closure", 813)
        val c = dialog()
        waitFor { c.findViewById<EditText>(R.id.etNodeCode)!!.text.toString() == "JC-K01" }
        assertEquals("Inline", c.findViewById<EditText>(R.id.etClosureType)!!.text.toString())
        c.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { toast() == "Titik closure berhasil diperbarui" }
        assertEquals("Inline", node(813).get("closure_type").asString)
    }

    @Test
    fun uploadANodePhoto() {
        val bridge = openFromMain()
        bridge.captureNodePhoto("closure", 813)
        takePhoto(ok = false)
        // A cancelled capture uploads nothing, and the photo list stays empty.
        assertEquals(0, node(813).getAsJsonArray("photos").size())

        bridge.captureNodePhoto("closure", 813)
        takePhoto()
        waitFor { toast() == "Foto tiang berhasil diunggah" }
        // A completed capture adds exactly one photo.
        assertEquals(1, node(813).getAsJsonArray("photos").size())

        // Node 899 does not exist; the server's not-found message follows the failure prefix in
        // the toast.
        bridge.captureNodePhoto("closure", 899)
        takePhoto()
        waitFor { toast()?.startsWith("Gagal mengunggah foto") == true }
        assertEquals("Gagal mengunggah foto: Titik CLOSURE #899 tidak ditemukan.", toast())
    }
}
