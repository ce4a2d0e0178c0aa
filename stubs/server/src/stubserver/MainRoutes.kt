// Stand-in server: what the main screen, notifications and settings read and write (profile,
// attendance of today, activity logs, payroll slips, notification read
// state, device-token refresh, the role portals and the app download).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime


fun registerMainRoutes(s: StubServer) {
    // ── Profile ──
    s.route("GET", "/api/mobile/profile") { c -> s.ok(publicUser(c.user!!)) }

    s.route("PUT", "/api/mobile/profile") { c ->
        val name = c.str("name")?.trim().orEmpty()
        val username = c.str("username")?.trim().orEmpty()
        val me = c.user!!
        when {
            name.isEmpty() -> s.fail(422, "Nama wajib diisi.")
            username.isNotEmpty() && s.rows("users").any { it.long("id") != me.long("id") && it.text("username").equals(username, true) } ->
                s.fail(422, "Username $username sudah dipakai.")
            else -> {
                me.addProperty("name", name)
                if (username.isNotEmpty()) me.addProperty("username", username)
                s.ok(publicUser(me), "Profil berhasil diperbarui.")
            }
        }
    }

    s.route("POST", "/api/mobile/profile/password") { c ->
        val me = c.user!!
        val new = c.str("new_password").orEmpty()
        when {
            me.text("password") != c.str("current_password") -> s.fail(422, "Kata sandi saat ini salah.")
            new.length < 8 -> s.fail(422, "Kata sandi baru minimal 8 karakter.")
            new != c.str("new_password_confirmation") -> s.fail(422, "Konfirmasi kata sandi tidak cocok.")
            else -> {
                me.addProperty("password", new)
                s.ok(message = "Kata sandi berhasil diubah.")
            }
        }
    }

    // ── Attendance of today (the dashboard's shift card) ──
    s.route("GET", "/api/mobile/workforce/attendance/today") { c ->
        val today = LocalDate.now().toString()
        val row = s.rows("attendance").lastOrNull { it.long("user_id") == c.user!!.long("id") && it.text("date") == today }
        val checkedIn = row?.text("checked_in_at") != null
        val checkedOut = row?.text("checked_out_at") != null
        s.ok(JsonObject().apply {
            addProperty("has_checked_in", checkedIn)
            addProperty("has_checked_out", checkedOut)
            addProperty("is_active_shift", checkedIn && !checkedOut)
            addProperty("date", today)
            if (row != null) add("attendance", row)
        })
    }

    // ── Activity logs: the user's branch (all branches for administrators), newest first ──
    s.route("GET", "/api/mobile/activity-logs") { c ->
        val me = c.user!!
        val limit = c.query["limit"]?.toIntOrNull() ?: 25
        val all = me.text("role") == "ADMINISTRATOR"
        val logs = s.rows("activity_logs").filter { all || it.long("branch_id") == me.long("branch_id") }
            .sortedByDescending { it.text("timestamp") }.take(limit)
        s.ok(array(logs))
    }

    // ── Payroll slips of the signed-in user, newest period first ──
    s.route("GET", "/api/mobile/workforce/payroll") { c ->
        s.ok(array(s.rows("payroll_slips").filter { it.long("user_id") == c.user!!.long("id") }.sortedByDescending { it.text("period") }))
    }

    // ── Notification read state ──
    s.route("POST", "/api/mobile/notifications/(\\d+)/read") { c ->
        val n = s.find("notifications", c.param(0).toLong())?.takeIf { it.long("user_id") == c.user!!.long("id") }
            ?: return@route s.fail(404, "Notifikasi tidak ditemukan.")
        n.addProperty("status", "read")
        s.ok(message = "Notifikasi ditandai dibaca.")
    }

    s.route("POST", "/api/mobile/notifications/read-all") { c ->
        val mine = s.rows("notifications").filter { it.long("user_id") == c.user!!.long("id") && it.text("status") != "read" }
        mine.forEach { it.addProperty("status", "read") }
        s.ok(message = "${mine.size} notifikasi ditandai dibaca.")
    }

    // ── Device token refresh: the old token is replaced by the new one ──
    s.route("POST", "/api/mobile/device-token/refresh") { c ->
        val deviceId = c.str("device_id").orEmpty()
        val old = c.str("old_fcm_token")
        val table = s.table("device_tokens")
        table.removeAll { it.asJsonObject.text("device_id") == deviceId || (old != null && it.asJsonObject.text("fcm_token") == old) }
        s.insert("device_tokens", JsonObject().apply {
            addProperty("device_id", deviceId)
            addProperty("fcm_token", c.str("fcm_token"))
            addProperty("user_id", c.user!!.long("id"))
            addProperty("refreshed_at", OffsetDateTime.now().toString())
        })
        s.ok(message = "Token perangkat diperbarui.")
    }

    // ── The role portals: a plain page naming the portal and the signed-in user ──
    val portals = mapOf(
        "/technician-portal/dashboard" to "Portal Teknisi",
        "/reseller-portal/dashboard" to "Portal Reseller",
        "/noc" to "Portal NOC",
        "/inventory/dashboard" to "Portal Gudang",
        "/dashboard" to "Dashboard dsBilling"
    )
    portals.forEach { (path, title) ->
        s.route("GET", path) { c ->
            val html = "<html><head><title>$title</title></head><body><h1>$title</h1>" +
                "<p>${c.user!!.text("name")} (${c.user.text("role")})</p></body></html>"
            Reply(200, JsonObject(), html.toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
        }
    }

    // ── App download: the APK file a release names in the seed folder, else the text it holds ──
    s.route("GET", "(/download-app/.+)", auth = false) { c ->
        val release = s.rows("app_releases").lastOrNull { it.text("path") == c.param(0) }
            ?: return@route s.fail(404, "Berkas ${c.param(0)} tidak ada.")
        val bytes = release.text("apk")?.let { java.io.File(s.seedDir, it).readBytes() } ?: release.text("content").orEmpty().toByteArray(Charsets.UTF_8)
        Reply(200, JsonObject(), bytes, "application/vnd.android.package-archive")
    }
}
