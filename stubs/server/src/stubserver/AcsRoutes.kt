// Stand-in server: the ACS (TR-069) part. Devices live in "acs_devices" (camelCase fields, as the
// app's DeviceItem/DeviceDetail models name them) and their task queue in "acs_tasks". Reads come
// from the store; every command changes the stored device and queues a task.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant

private fun JsonObject.arr(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray().also { add(name, it) }
private fun now(): String = Instant.now().toString()

/** A device by its ACS id or its serial number. */
fun acsDevice(s: StubServer, idOrSerial: String): JsonObject? = s.rows("acs_devices").firstOrNull {
    it.get("id").asString == idOrSerial || it.text("serialNumber").equals(idOrSerial, true)
}

fun queueAcsTask(s: StubServer, device: JsonObject, name: String, detail: String = ""): JsonObject =
    s.insert("acs_tasks", JsonObject().apply {
        addProperty("deviceId", device.get("id").asLong)
        addProperty("name", name)
        addProperty("timestamp", now())
        addProperty("detail", detail)
    })

/** The list row the app reads as DeviceItem. */
fun acsListItem(d: JsonObject): JsonObject = d.deepCopy().apply {
    val wlans = d.arr("wlanList").map { it.asJsonObject }
    addProperty("ssid", wlans.firstOrNull()?.text("ssid") ?: "")
    addProperty("ipAddress", d.text("wanIp"))
    add("ssids", JsonArray().apply {
        wlans.forEach { w ->
            add(JsonObject().apply {
                addProperty("index", w.get("index").asInt)
                addProperty("ssid", w.text("ssid"))
                addProperty("band", if (w.text("label")?.contains("5GHz") == true) "5GHz" else "2.4GHz")
                addProperty("security", w.text("beaconType"))
                addProperty("isEnabled", w.get("isEnabled").asBoolean)
                addProperty("isHidden", w.get("isHidden")?.asBoolean ?: false)
            })
        }
    })
    remove("wlanList"); remove("adminPassword")
}

/** The detail the app reads as DeviceDetail. */
fun acsDetail(d: JsonObject): JsonObject = d.deepCopy().apply {
    val wlans = d.arr("wlanList").map { it.asJsonObject }
    val w24 = wlans.firstOrNull { it.text("label")?.contains("5GHz") != true }
    val w5 = wlans.firstOrNull { it.text("label")?.contains("5GHz") == true }
    addProperty("ssid24", w24?.text("ssid") ?: "")
    addProperty("password24", w24?.text("password") ?: "")
    addProperty("ssid5", w5?.text("ssid") ?: "")
    addProperty("password5", w5?.text("password") ?: "")
    addProperty("has5G", w5 != null)
    if (text("wanIp") == null) addProperty("wanIp", "")
}

fun registerAcsRoutes(s: StubServer) {
    registerDeviceRoutes(s)
    val dev = "/api/mobile/acs/devices/([^/]+)"

    /** Runs [action] on the device named in the path, or answers 404. */
    fun withDevice(c: Call, action: (JsonObject) -> Reply): Reply =
        acsDevice(s, c.param(0))?.let(action) ?: s.fail(404, "Perangkat ${c.param(0)} tidak ditemukan di CalvaTra.")

    fun wlan(d: JsonObject, index: Int): JsonObject? =
        d.arr("wlanList").map { it.asJsonObject }.firstOrNull { it.get("index").asInt == index }

    s.route("GET", "/api/mobile/acs/devices") { _ ->
        s.ok(JsonArray().apply { s.rows("acs_devices").forEach { add(acsListItem(it)) } })
    }

    s.route("GET", dev) { c -> withDevice(c) { d -> s.ok(acsDetail(d)) } }

    s.route("GET", "$dev/tasks") { c ->
        withDevice(c) { d ->
            val id = d.get("id").asLong
            s.ok(JsonArray().apply {
                s.rows("acs_tasks").filter { it.get("deviceId").asLong == id }.forEach { t ->
                    add(t.deepCopy().apply { addProperty("id", t.get("id").asString) })
                }
            })
        }
    }

    s.route("DELETE", "/api/mobile/acs/tasks/([^/]+)") { c ->
        val removed = s.table("acs_tasks").removeAll { it.asJsonObject.get("id").asString == c.param(0) }
        if (removed) s.ok(message = "Tugas ${c.param(0)} dihapus dari antrean.") else s.fail(404, "Tugas tidak ditemukan.")
    }

    s.route("POST", "$dev/summon") { c ->
        withDevice(c) { d ->
            if (!d.get("isOnline").asBoolean) {
                s.fail(504, "Perangkat ${d.text("serialNumber")} tidak merespons (offline).")
            } else {
                d.addProperty("lastInform", now())
                s.ok(message = "Permintaan koneksi terkirim ke ${d.text("serialNumber")}.")
            }
        }
    }

    s.route("POST", "$dev/reboot") { c ->
        withDevice(c) { d ->
            queueAcsTask(s, d, "reboot")
            s.ok(message = "Perintah restart untuk ${d.text("serialNumber")} masuk antrean.")
        }
    }

    s.route("POST", "$dev/wifi") { c ->
        withDevice(c) { d ->
            val w = wlan(d, c.body.get("wlan_index")?.asInt ?: 1) ?: return@withDevice s.fail(404, "WLAN tidak ditemukan.")
            c.str("ssid")?.takeIf { it.isNotBlank() }?.let { w.addProperty("ssid", it) }
            c.str("password")?.takeIf { it.isNotBlank() }?.let { w.addProperty("password", it) }
            queueAcsTask(s, d, "setParameterValues", "WLANConfiguration.${w.get("index").asInt}")
            s.ok(message = "Wi-Fi ${w.text("ssid")} diperbarui.")
        }
    }

    s.route("POST", "$dev/wlan/(\\d+)/(ssid|security|enable)") { c ->
        withDevice(c) { d ->
            val w = wlan(d, c.param(1).toInt()) ?: return@withDevice s.fail(404, "WLAN ${c.param(1)} tidak ditemukan.")
            when (c.param(2)) {
                "ssid" -> w.addProperty("ssid", c.str("ssid"))
                "security" -> {
                    w.addProperty("beaconType", c.str("beacon_type"))
                    w.addProperty("password", c.str("password"))
                    w.addProperty("isHidden", c.body.get("hidden")?.asBoolean ?: false)
                    c.str("ssid")?.takeIf { it.isNotBlank() }?.let { w.addProperty("ssid", it) }
                }
                else -> w.addProperty("isEnabled", c.body.get("enabled").asBoolean)
            }
            queueAcsTask(s, d, "setParameterValues", "WLANConfiguration.${c.param(1)}")
            val state = if (w.get("isEnabled").asBoolean) "aktif" else "nonaktif"
            s.ok(message = "WLAN ${c.param(1)} (${w.text("ssid")}) $state, perubahan terkirim.")
        }
    }

    s.route("POST", "$dev/admin") { c ->
        withDevice(c) { d ->
            d.addProperty("adminUser", c.str("username"))
            d.addProperty("adminPassword", c.str("password"))
            queueAcsTask(s, d, "setParameterValues", "UserInterface.X_WebUserInfo")
            s.ok(message = "Akun admin ${d.text("serialNumber")} diganti menjadi ${c.str("username")}.")
        }
    }

    s.route("POST", "$dev/wan") { c ->
        withDevice(c) { d ->
            val p = c.body
            val wans = d.arr("wanList")
            val index = if (p.get("isNewInstance")?.asBoolean == true) {
                (wans.maxOfOrNull { it.asJsonObject.get("instanceIndex").asInt } ?: 0) + 1
            } else {
                p.get("wanIndex")?.asInt ?: 1
            }
            wans.removeAll { it.asJsonObject.get("instanceIndex").asInt == index }
            val type = p.text("connectionType") ?: "PPPoE_Routed"
            val vlan = if (p.get("vlanEnabled")?.asBoolean == true) p.get("vlanId").asInt else null
            wans.add(JsonObject().apply {
                addProperty("instanceIndex", index)
                addProperty("name", "${index}_${p.text("serviceList") ?: "INTERNET"}_${if (type.contains("Bridg")) "B" else "R"}" +
                    (vlan?.let { "_VID_$it" } ?: ""))
                addProperty("connectionType", type)
                addProperty("username", p.text("username") ?: "")
                addProperty("isEnabled", true)
                addProperty("ipAddress", "")
                addProperty("status", "Connecting")
                if (vlan != null) addProperty("vlanId", vlan)
            })
            queueAcsTask(s, d, "addObject", "WANConnectionDevice.$index")
            s.ok(message = "WAN $index ($type) dikonfigurasi.")
        }
    }

    s.route("POST", "$dev/tags") { c ->
        withDevice(c) { d ->
            val tag = c.str("tag")?.trim().orEmpty()
            if (tag.isEmpty()) return@withDevice s.fail(422, "Tag tidak boleh kosong.")
            val tags = d.arr("tags")
            if (!tags.contains(JsonPrimitive(tag))) tags.add(tag)
            s.ok(message = "Tag $tag ditambahkan.")
        }
    }

    s.route("DELETE", "$dev/tags/(.+)") { c ->
        withDevice(c) { d ->
            if (d.arr("tags").remove(JsonPrimitive(c.param(1)))) s.ok(message = "Tag ${c.param(1)} dihapus.")
            else s.fail(404, "Tag ${c.param(1)} tidak ada pada perangkat.")
        }
    }

    s.route("POST", "$dev/ping") { c ->
        withDevice(c) { d ->
            val host = c.str("host")?.trim().orEmpty()
            if (host.isEmpty()) return@withDevice s.fail(422, "Host tujuan wajib diisi.")
            queueAcsTask(s, d, "IPPingDiagnostics", host)
            // These results are made up from the stored online flag and pingLatencyMs and returned
            // in the same reply. For example, 10 gives a minimum of 10, an average of 12 and a
            // maximum of 15, with 4 of 4 replies, while an offline device gives a timeout with 0
            // of 4. Under TR-069, the device runs an IPPingDiagnostics test itself and reports the
            // results in a later session.
            val online = d.get("isOnline").asBoolean
            val base = d.get("pingLatencyMs")?.asInt ?: 0
            s.ok(JsonObject().apply {
                addProperty("state", if (online) "Complete" else "Error_Timeout")
                addProperty("host", host)
                addProperty("successCount", if (online) 4 else 0)
                addProperty("failureCount", if (online) 0 else 4)
                if (online) {
                    addProperty("avgResponseTime", base + 2)
                    addProperty("minResponseTime", base)
                    addProperty("maxResponseTime", base + 5)
                }
            })
        }
    }

    s.route("POST", "$dev/location") { c ->
        withDevice(c) { d ->
            val lat = c.body.get("latitude").asDouble
            val lng = c.body.get("longitude").asDouble
            val odp = c.str("odp_name")?.takeIf { it.isNotBlank() }
            val tags = d.arr("tags")
            tags.removeAll { it.asString.startsWith("geo:") || it.asString.startsWith("odp:") }
            tags.add("geo:%.5f,%.5f".format(java.util.Locale.US, lat, lng))
            if (odp != null) tags.add("odp:$odp")
            d.addProperty("lat", lat)
            d.addProperty("lng", lng)
            d.addProperty("odpName", odp)
            d.add("odpLat", c.body.get("odp_latitude") ?: JsonNull.INSTANCE)
            d.add("odpLng", c.body.get("odp_longitude") ?: JsonNull.INSTANCE)
            s.ok(message = "Lokasi ${d.text("serialNumber")} disimpan.")
        }
    }

    s.route("POST", "$dev/location/remove") { c ->
        withDevice(c) { d ->
            d.arr("tags").removeAll { it.asString.startsWith("geo:") || it.asString.startsWith("odp:") }
            listOf("lat", "lng", "odpName", "odpLat", "odpLng").forEach { d.add(it, JsonNull.INSTANCE) }
            s.ok(message = "Lokasi ${d.text("serialNumber")} dihapus dari peta.")
        }
    }

    s.route("DELETE", dev) { c ->
        withDevice(c) { d ->
            s.table("acs_devices").remove(d)
            s.table("acs_tasks").removeAll { it.asJsonObject.get("deviceId").asLong == d.get("id").asLong }
            s.ok(message = "Perangkat ${d.text("serialNumber")} dihapus dari CalvaTra.")
        }
    }
}
