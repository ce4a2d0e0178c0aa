package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingAppUpdateInfo
import com.calvatra.client.data.model.DsBillingLoginResponse
import com.calvatra.client.data.model.DsBillingNotification
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the dsBilling mobile API (/api/mobile/...). Every member runs on IO and returns a
 * kotlin.Result; the token, when given, is sent as "Authorization: Bearer <token>".
 * The two name pairs (baseUrl/token, dsBillingUrl/dsBillingToken) are the same values.
 */
class DsBillingApiService(
    baseUrl: String = "",
    token: String = "",
    dsBillingUrl: String = baseUrl,
    dsBillingToken: String = token
) {
    internal val baseUrl: String = dsBillingUrl.trim().trimEnd('/')
    internal val token: String = dsBillingToken

    internal val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    internal val gson: Gson = createGson()
    internal val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    companion object {
        fun createGson(): Gson = GsonBuilder().create()
    }

    /** A request to baseUrl + path (path holds its query string), with the JSON and auth headers. */
    internal fun newRequestBuilder(path: String): Request.Builder {
        val builder = Request.Builder().url(baseUrl + path).header("Accept", "application/json")
        if (token.isNotBlank()) builder.header("Authorization", "Bearer $token")
        return builder
    }

    /** The root "message" of an error body, or the HTTP code when there is none. */
    internal fun extractErrorMessage(body: String, code: Int): String {
        val msg = try {
            JsonParser.parseString(body).asJsonObject.get("message")?.takeIf { !it.isJsonNull }?.asString
        } catch (e: Exception) {
            null
        }
        return if (msg.isNullOrBlank()) "Permintaan gagal (HTTP $code)" else msg
    }

    /** 401 on a session ends it; 403 is a denied account; anything else carries the server's message. */
    internal fun parseException(body: String, code: Int): Exception = when {
        code == 401 && token.isNotBlank() -> SessionExpiredException()
        code == 403 -> AccessDeniedException(extractErrorMessage(body, code))
        else -> Exception(extractErrorMessage(body, code))
    }

    /**
     * Sends one request and hands the parsed root object to [parse]. A body is sent as JSON;
     * POST/PUT/PATCH without one send "{}".
     */
    internal suspend fun <T> call(
        path: String,
        method: String = "GET",
        body: Any? = null,
        parse: (JsonObject) -> T
    ): Result<T> = withContext(Dispatchers.IO) {
        try {
            val json = when {
                body != null -> gson.toJson(body)
                method == "GET" || method == "DELETE" -> null
                else -> "{}"
            }
            val request = newRequestBuilder(path).method(method, json?.toRequestBody(jsonMediaType)).build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string() ?: ""
                if (response.isSuccessful) {
                    val root = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                    Result.success(parse(root))
                } else {
                    Result.failure(parseException(text, response.code))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** The "data" element of an envelope as [type]; a missing "data" is an error, not null. */
    internal fun <T> data(root: JsonObject, type: java.lang.reflect.Type): T {
        val element: JsonElement = root.get("data")?.takeIf { !it.isJsonNull }
            ?: throw Exception(root.get("message")?.asString ?: "Respons server tanpa data")
        return gson.fromJson(element, type)
    }

    internal fun message(root: JsonObject, fallback: String): String =
        root.get("message")?.takeIf { !it.isJsonNull }?.asString ?: fallback

    internal fun enc(value: String): String = URLEncoder.encode(value, "UTF-8")

    suspend fun login(username: String, password: String): Result<DsBillingLoginResponse> =
        call(
            "/api/mobile/login", "POST",
            mapOf("email" to username, "password" to password, "device_info" to "Android")
        ) { root -> gson.fromJson(root, DsBillingLoginResponse::class.java) }

    suspend fun getPartnerInfo(): Result<PartnerInfoData> =
        call("/api/mobile/partner-info") { root -> data<PartnerInfoData>(root, PartnerInfoData::class.java) }

    suspend fun requestPasswordReset(usernameOrEmail: String): Result<String> =
        call("/api/mobile/password/forgot", "POST", mapOf("login" to usernameOrEmail)) { root ->
            message(root, "Permintaan reset password telah dikirim.")
        }

    /** LoginActivity sends deviceToken/deviceName, the messaging service fcmToken/deviceModel. */
    suspend fun registerDeviceToken(
        deviceId: String,
        deviceToken: String? = null,
        deviceName: String? = null,
        appVersion: String? = null,
        fcmToken: String? = null,
        deviceModel: String? = null
    ): Result<String> = call(
        "/api/mobile/device-token", "POST",
        mapOf(
            "device_id" to deviceId,
            "fcm_token" to (fcmToken ?: deviceToken),
            "device_name" to (deviceModel ?: deviceName),
            "app_version" to appVersion
        )
    ) { root -> message(root, "Token perangkat terdaftar.") }

    suspend fun checkUpdate(currentVersionCode: Int): Result<DsBillingAppUpdateInfo> =
        call("/api/mobile/app-update/check?platform=android&version_code=$currentVersionCode") { root ->
            data<DsBillingAppUpdateInfo>(root, DsBillingAppUpdateInfo::class.java)
        }

    /** The unread count and the user's notifications, newest first. */
    suspend fun getNotifications(): Result<Pair<Int, List<DsBillingNotification>>> =
        call("/api/mobile/notifications") { root ->
            val list: List<DsBillingNotification> =
                data(root, object : TypeToken<List<DsBillingNotification>>() {}.type)
            Pair(root.get("unread_count")?.asInt ?: list.count { !it.isRead }, list)
        }
}
