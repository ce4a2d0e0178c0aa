/*
 * Reaches the ACS device-management endpoints of the billing server by handing every request to a
 * DsBillingApiService built from the same base URL and token. That delegate holds the auth header,
 * the timeouts, the error mapping and the JSON envelope handling. Reads pass call a parser that
 * decodes the "data" field into device models. Commands go through send, which yields the server's
 * "message" or a fixed fallback text. Device paths come from device(), which trims and URL-encodes
 * the id, and failures are returned rather than thrown: an HTTP error, an I/O exception or a
 * missing "data" all come back as a failed Result.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DeviceDetail
import com.calvatra.client.data.model.DeviceItem
import com.calvatra.client.data.model.DeviceTask
import com.calvatra.client.data.model.PingDiagResult
import com.calvatra.client.data.model.WanConfigParams
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient

/**
 * Client of the ACS (TR-069 device management), reached through the dsBilling server under
 * /api/mobile/acs/... with the billing session token. Every member runs on IO and returns a
 * kotlin.Result, as DsBillingApiService does. The username and password are only those typed in
 * the server dialog; authenticate() receives them again.
 */
class CalvaTraNbiService(
    val baseUrl: String,
    username: String = "",
    password: String = "",
    token: String = ""
) {
    /**
     * Created once per service, so every call shares one OkHttpClient and Gson. With a blank token
     * no Authorization header is sent, and a 401 then becomes a plain failure instead of
     * SessionExpiredException.
     */
    private val api = DsBillingApiService(baseUrl, token)

    /**
     * These are getters over the delegate, so requests built elsewhere on this service reuse its
     * connection pool, its 15 s connect and 30 s read timeouts, and its UTF-8 JSON media type.
     */
    internal val client: OkHttpClient get() = api.client
    internal val jsonMediaType: MediaType get() = api.jsonMediaType

    /**
     * Gives null for objects, arrays and JSON null, none of which are primitives, and for any
     * exception Gson throws while converting.
     */
    internal fun asSafeBoolean(e: JsonElement): Boolean? =
        try { if (e.isJsonPrimitive) e.asBoolean else null } catch (ex: Exception) { null }

    internal fun asSafeString(e: JsonElement): String? =
        try { if (e.isJsonPrimitive) e.asString else null } catch (ex: Exception) { null }

    /** Customer names are kept on the device as "NAMA_<name>" tags. */
    internal fun isCustomerNameTag(tag: String): Boolean = tag.startsWith("NAMA_")

    /**
     * The id is trimmed before encoding, so " AB12 " and "AB12" reach the same path. URLEncoder
     * turns a space inside the id into "+" and a slash into "%2F", which keeps the id a single
     * path segment.
     */
    private fun device(deviceId: String) = "/api/mobile/acs/devices/${api.enc(deviceId.trim())}"

    /**
     * A successful reply without a "message" yields [fallback], and so does an empty body, which
     * call parses as an empty object.
     */
    private suspend fun send(path: String, method: String, body: Any?, fallback: String): Result<String> =
        api.call(path, method, body) { root -> api.message(root, fallback) }

    /**
     * The credentials come from the arguments, not the constructor, and the work runs on IO in
     * requestAuthentication with this service passed in.
     */
    suspend fun authenticate(user: String, pass: String): Result<Boolean> =
        withContext(Dispatchers.IO) { requestAuthentication(user, pass, this@CalvaTraNbiService) }

    /**
     * A reply without "data" fails with the server's message, or with "Respons server tanpa data",
     * rather than yielding an empty list.
     */
    suspend fun getDevices(): Result<List<DeviceItem>> =
        api.call("/api/mobile/acs/devices") { root -> api.data(root, object : TypeToken<List<DeviceItem>>() {}.type) }

    /** [deviceId] is the ACS device id or the serial number. */
    suspend fun getDeviceDetail(deviceId: String): Result<DeviceDetail> =
        api.call(device(deviceId)) { root -> api.data(root, DeviceDetail::class.java) }

    suspend fun getDeviceTasks(deviceId: String): Result<List<DeviceTask>> =
        api.call(device(deviceId) + "/tasks") { root -> api.data(root, object : TypeToken<List<DeviceTask>>() {}.type) }

    /**
     * No body is given, so call sends "{}" for this POST.
     */
    suspend fun summonDevice(deviceId: String): Result<String> =
        send(device(deviceId) + "/summon", "POST", null, "Permintaan koneksi terkirim.")

    suspend fun rebootDevice(deviceId: String): Result<String> =
        send(device(deviceId) + "/reboot", "POST", null, "Perintah restart berhasil dikirim.")

    /** A blank [ssid24] or [password24] leaves that value unchanged. */
    suspend fun commitWifi(deviceId: String, ssid24: String, password24: String, wlanIndex: Int = 1): Result<String> =
        send(device(deviceId) + "/wifi", "POST",
            mapOf("wlan_index" to wlanIndex, "ssid" to ssid24, "password" to password24), "Wi-Fi berhasil diperbarui.")

    suspend fun setWlanSsid(deviceId: String, wlanIndex: Int, ssid: String, applyNow: Boolean): Result<String> =
        send(device(deviceId) + "/wlan/$wlanIndex/ssid", "POST",
            mapOf("ssid" to ssid, "apply_now" to applyNow), "SSID berhasil diperbarui.")

    suspend fun setWlanSecurity(
        deviceId: String,
        wlanIndex: Int,
        beaconType: String,
        password: String,
        hidden: Boolean,
        ssid: String,
        applyNow: Boolean
    ): Result<String> =
        send(device(deviceId) + "/wlan/$wlanIndex/security", "POST",
            mapOf("beacon_type" to beaconType, "password" to password, "hidden" to hidden, "ssid" to ssid, "apply_now" to applyNow),
            "Keamanan Wi-Fi berhasil diperbarui.")

    /**
     * The Gson built by createGson does not serialize nulls, so a null [ssid] drops the key from
     * the JSON instead of sending null.
     */
    suspend fun setWlanEnable(deviceId: String, wlanIndex: Int, enabled: Boolean, ssid: String?): Result<String> =
        send(device(deviceId) + "/wlan/$wlanIndex/enable", "POST",
            mapOf("enabled" to enabled, "ssid" to ssid), "Status WLAN berhasil diperbarui.")

    suspend fun setAdminAccount(deviceId: String, username: String, password: String, manufacturer: String): Result<String> =
        send(device(deviceId) + "/admin", "POST",
            mapOf("username" to username, "password" to password, "manufacturer" to manufacturer), "Akun admin berhasil diperbarui.")

    suspend fun configureWan(deviceId: String, params: WanConfigParams): Result<String> =
        send(device(deviceId) + "/wan", "POST", params, "Konfigurasi WAN berhasil dikirim.")

    suspend fun addTag(deviceId: String, tag: String): Result<String> =
        send(device(deviceId) + "/tags", "POST", mapOf("tag" to tag), "Tag ditambahkan.")

    /**
     * URLEncoder form-encodes a space as "+", which a path would keep as a literal plus, so the
     * plus is rewritten. For example, "a b" becomes "a+b" and then "a%20b"; a real plus was
     * already encoded as "%2B" and is left alone.
     */
    suspend fun removeTag(deviceId: String, tag: String): Result<String> =
        send(device(deviceId) + "/tags/${api.enc(tag).replace("+", "%20")}", "DELETE", null, "Tag dihapus.")

    /**
     * Unlike device ids, the task id is encoded without trimming.
     */
    suspend fun deleteTask(taskId: String): Result<String> =
        send("/api/mobile/acs/tasks/${api.enc(taskId)}", "DELETE", null, "Tugas dihapus.")

    /** Runs the device's IPPing diagnostic toward [host]. */
    suspend fun pingDiagnostic(deviceId: String, host: String): Result<PingDiagResult> =
        api.call(device(deviceId) + "/ping", "POST", mapOf("host" to host)) { root ->
            api.data(root, PingDiagResult::class.java)
        }

    /** Pins the device (and its ODP) on the map; the server rewrites the geo:/odp: tags of [currentTags]. */
    suspend fun saveDeviceLocation(
        deviceId: String,
        latitude: Double,
        longitude: Double,
        odpName: String?,
        currentTags: List<String>,
        odpLatitude: Double?,
        odpLongitude: Double?
    ): Result<String> =
        send(device(deviceId) + "/location", "POST",
            mapOf(
                "latitude" to latitude, "longitude" to longitude, "odp_name" to odpName,
                "odp_latitude" to odpLatitude, "odp_longitude" to odpLongitude, "current_tags" to currentTags
            ), "Lokasi perangkat disimpan.")

    suspend fun removeDeviceLocation(deviceId: String, currentTags: List<String>): Result<String> =
        send(device(deviceId) + "/location/remove", "POST", mapOf("current_tags" to currentTags), "Lokasi perangkat dihapus.")
}
