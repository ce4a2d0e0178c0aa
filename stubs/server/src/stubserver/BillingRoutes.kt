// Stand-in server: sign-in, partner info, password reset, device tokens and app update.
package stubserver

import com.google.gson.JsonObject
import java.time.OffsetDateTime

val STAFF_ROLES = setOf("ADMINISTRATOR", "MANAGER", "TECHNICIAN", "NOC", "RESELLER", "WAREHOUSE")

/** The user as the app sees it: everything but the password. */
fun publicUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password") }

fun registerBillingRoutes(s: StubServer) {
    s.route("POST", "/api/mobile/login", auth = false) { c ->
        val login = c.str("email")?.trim().orEmpty()
        val user = s.rows("users").firstOrNull {
            it.get("email").asString.equals(login, true) || it.get("username")?.asString.equals(login, true)
        }
        when {
            user == null || user.get("password").asString != c.str("password") ->
                s.fail(401, "Username atau password salah.")
            user.get("role").asString !in STAFF_ROLES ->
                s.fail(403, "Akses ditolak: akun ${user.get("role").asString} bukan staf internal operasional ISP.")
            else -> s.okObject(JsonObject().apply {
                addProperty("message", "Login berhasil")
                addProperty("token", s.issueToken(user.get("id").asLong))
                addProperty("token_type", "Bearer")
                add("user", publicUser(user))
                add("acs_config", JsonObject().apply {
                    addProperty("url", s.url)
                    addProperty("username", user.get("email").asString)
                })
                addProperty("server_time", OffsetDateTime.now().toString())
            })
        }
    }

    s.route("GET", "/api/mobile/partner-info", auth = false) { _ ->
        s.rows("partner").firstOrNull()?.let { s.ok(it) } ?: s.fail(404, "Info mitra belum diatur.")
    }

    s.route("POST", "/api/mobile/password/forgot", auth = false) { c ->
        val login = c.str("login")?.trim().orEmpty()
        val user = s.rows("users").firstOrNull {
            it.get("email").asString.equals(login, true) || it.get("username")?.asString.equals(login, true)
        }
        if (user == null) {
            s.fail(404, "Akun $login tidak ditemukan.")
        } else {
            s.insert("password_resets", JsonObject().apply {
                addProperty("user_id", user.get("id").asLong)
                addProperty("requested_at", OffsetDateTime.now().toString())
            })
            s.ok(message = "Permintaan reset password untuk ${user.get("name").asString} telah dikirim ke Administrator cabang.")
        }
    }

    s.route("POST", "/api/mobile/device-token") { c ->
        val deviceId = c.str("device_id").orEmpty()
        val table = s.table("device_tokens")
        table.removeAll { it.asJsonObject.get("device_id").asString == deviceId }
        s.insert("device_tokens", c.body.deepCopy().apply { addProperty("user_id", c.user!!.get("id").asLong) })
        s.ok(message = "Token perangkat terdaftar.")
    }

    s.route("GET", "/api/mobile/app-update/check", auth = false) { c ->
        val current = c.query["version_code"]?.toIntOrNull() ?: 0
        val release = s.rows("app_releases").filter { it.get("platform").asString == (c.query["platform"] ?: "android") }
            .maxByOrNull { it.get("version_code").asInt }
            ?: return@route s.fail(404, "Belum ada rilis.")
        val latest = release.get("version_code").asInt
        val minimum = release.get("minimum_supported_code").asInt
        s.ok(JsonObject().apply {
            addProperty("platform", release.get("platform").asString)
            addProperty("current_version_code", current)
            addProperty("latest_version_code", latest)
            addProperty("latest_version_name", release.get("version_name").asString)
            addProperty("minimum_supported_code", minimum)
            addProperty("update_available", latest > current)
            addProperty("update_required", current < minimum)
            addProperty("download_url", s.url + release.get("path").asString)
            addProperty("release_notes", release.get("release_notes").asString)
            addProperty("checked_at", OffsetDateTime.now().toString())
        })
    }
}

fun registerNotificationRoutes(s: StubServer) {
    s.route("GET", "/api/mobile/notifications") { c ->
        val mine = s.rows("notifications").filter { it.get("user_id").asLong == c.user!!.get("id").asLong }
            .sortedByDescending { it.get("id").asLong }
        s.okObject(com.google.gson.JsonObject().apply {
            add("data", com.google.gson.JsonArray().apply { mine.forEach { add(it) } })
            addProperty("unread_count", mine.count { it.get("status").asString != "read" })
        })
    }
}
