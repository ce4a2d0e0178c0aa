// Stand-in server: OLTs, PON ports and the ONUs registered on them ("network_devices", the app's
// DsBillingOnuDevice fields), OLT sync (ONUs the OLT has discovered but nobody registered), ONT
// diagnostics joined from the ONU, its OLT/PON/ODP and its ACS record, the ACS purge, and the
// plain AI answer. Registered from registerAcsRoutes.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant


private fun quality(rx: Double?): String = when {
    rx == null -> "Belum Diukur"
    rx < -27.0 -> "Kritis"
    rx < -25.0 -> "Toleransi"
    else -> "Optimal"
}

/** An ONU by its id or serial number. */
fun networkDevice(s: StubServer, idOrSerial: String): JsonObject? = s.rows("network_devices").firstOrNull {
    it.get("id").asString == idOrSerial || it.text("serial_number").equals(idOrSerial, true)
}

/** The row as the app reads DsBillingOnuDevice: the stored ONU plus its OLT/PON names and power text. */
fun onuView(s: StubServer, row: JsonObject): JsonObject = row.deepCopy().apply {
    val olt = row.long("olt_id")?.let { s.find("olts", it) }
    val pon = row.long("pon_port_id")?.let { s.find("pon_ports", it) }
    addProperty("olt_name", olt?.text("name"))
    addProperty("olt_code", olt?.text("code"))
    addProperty("pon_port_number", pon?.get("port_number")?.asInt)
    addProperty("olt_pon", if (olt != null && pon != null) "${olt.text("code")} / PON ${pon.get("port_number").asInt}" else null)
    addProperty("branch_name", olt?.long("branch_id")?.let { if (it == 1L) "Cabang Kota" else "Cabang Desa" })
    addProperty("rx_power", row.double("rx_power_dbm"))
    addProperty("tx_power", row.double("tx_power_dbm"))
    addProperty("rx_tx_power", row.double("rx_power_dbm")?.let { rx ->
        "%.2f dBm".format(java.util.Locale.US, rx) + (row.double("tx_power_dbm")?.let { " / %.2f dBm".format(java.util.Locale.US, it) } ?: "")
    })
    addProperty("optical_quality", quality(row.double("rx_power_dbm")))
    addProperty("tr069_status", if (acsDevice(s, row.text("serial_number").orEmpty()) != null) "managed" else "unmanaged")
    // Every registered ONU comes from an OLT unless its row says otherwise.
    if (row.text("data_source") == null) addProperty("data_source", "olt")
}

fun registerDeviceRoutes(s: StubServer) {
    fun olt(c: Call): JsonObject? = c.param(0).toLongOrNull()?.let { s.find("olts", it) }

    // The app's getOlts sends its search term as the bare query key; "q" is read too.
    s.route("GET", "/api/mobile/network/olts") { c ->
        val term = (c.query["q"] ?: c.query.entries.firstOrNull { it.value.isEmpty() }?.key)?.lowercase()
        val devices = s.rows("network_devices")
        s.ok(JsonArray().apply {
            s.rows("olts").filter { o ->
                term.isNullOrBlank() || listOf("name", "code", "ip_address").any { o.text(it)?.lowercase()?.contains(term) == true }
            }.forEach { o ->
                val mine = devices.filter { it.long("olt_id") == o.long("id") }
                add(o.deepCopy().apply {
                    addProperty("pon_ports_count", s.rows("pon_ports").count { it.long("olt_id") == o.long("id") })
                    addProperty("total_onus_count", mine.size)
                    addProperty("online_onus_count", mine.count { it.get("is_online").asBoolean })
                })
            }
        })
    }

    s.route("GET", "/api/mobile/network/olts/([^/]+)/pon-ports") { c ->
        val o = olt(c) ?: return@route s.fail(404, "OLT tidak ditemukan.")
        val devices = s.rows("network_devices")
        s.ok(JsonArray().apply {
            s.rows("pon_ports").filter { it.long("olt_id") == o.long("id") }.forEach { p ->
                val mine = devices.filter { it.long("pon_port_id") == p.long("id") }
                add(p.deepCopy().apply {
                    addProperty("total_onus", mine.size)
                    addProperty("online_onus", mine.count { it.get("is_online").asBoolean })
                })
            }
        })
    }

    // Registers every ONU the OLT has discovered and answers with the new devices.
    s.route("POST", "/api/mobile/network/olts/([^/]+)/sync") { c ->
        val o = olt(c) ?: return@route s.fail(404, "OLT tidak ditemukan.")
        val found = s.rows("olt_discovered_onus").filter { it.long("olt_id") == o.long("id") }
        val added = found.map { f ->
            s.table("olt_discovered_onus").remove(f)
            s.insert("network_devices", JsonObject().apply {
                addProperty("id", f.get("id").asLong)
                for (k in listOf("serial_number", "vendor", "model", "olt_id", "pon_port_id", "rx_power_dbm")) add(k, f.get(k))
                addProperty("manufacturer", f.text("vendor"))
                addProperty("name", "Belum Terikat")
                addProperty("status", "online")
                addProperty("status_label", "ONLINE")
                addProperty("is_online", true)
                addProperty("last_seen_at", Instant.now().toString())
                addProperty("uptime_since", Instant.now().toString())
                addProperty("data_source", "olt")
            })
        }
        s.ok(JsonArray().apply { added.forEach { add(onuView(s, it)) } },
            "Sinkronisasi ${o.text("name")} selesai: ${added.size} ONU baru ditemukan.")
    }

    s.route("GET", "/api/mobile/network/devices") { c ->
        val q = c.query["q"]?.lowercase()
        val limit = c.query["limit"]?.toIntOrNull() ?: 100
        val rows = s.rows("network_devices").filter { d ->
            (q.isNullOrBlank() || listOf("serial_number", "name", "customer_name", "pppoe_username", "mac_address", "customer_code")
                .any { d.text(it)?.lowercase()?.contains(q) == true }) &&
                (c.query["status"].isNullOrBlank() || d.text("status") == c.query["status"]) &&
                (c.query["olt_id"] == null || d.long("olt_id").toString() == c.query["olt_id"]) &&
                (c.query["pon_port_id"] == null || d.long("pon_port_id").toString() == c.query["pon_port_id"]) &&
                (c.query["source"].isNullOrBlank() || (d.text("data_source") ?: "olt") == c.query["source"])
        }.take(limit)
        s.ok(JsonArray().apply { rows.forEach { add(onuView(s, it)) } })
    }

    s.route("GET", "/api/mobile/network/devices/([^/]+)/diagnostics") { c ->
        val d = networkDevice(s, c.param(0)) ?: return@route s.fail(404, "Perangkat ${c.param(0)} tidak ditemukan.")
        val v = onuView(s, d)
        val acs = acsDevice(s, d.text("serial_number").orEmpty())
        val olt = d.long("olt_id")?.let { s.find("olts", it) }
        val pon = d.long("pon_port_id")?.let { s.find("pon_ports", it) }
        val online = d.get("is_online").asBoolean
        val clients = acs?.getAsJsonArray("connectedClients")?.map { it.asJsonObject } ?: emptyList()
        s.ok(JsonObject().apply {
            for (k in listOf("serial_number", "mac_address", "model", "vendor", "manufacturer", "rx_power_dbm", "tx_power_dbm",
                "last_seen_at", "wifi_ssid", "customer_name", "pppoe_username", "optical_quality")) add(k, v.get(k))
            addProperty("is_online", online)
            addProperty("status", if (online) "online" else "offline")
            addProperty("uptime", d.text("uptime_since")?.takeIf { online }?.let {
                val h = Duration.between(Instant.parse(it), Instant.now()).toHours()
                "${h / 24} hari ${h % 24} jam"
            })
            if (olt != null) add("olt", JsonObject().apply {
                addProperty("id", olt.long("id")); addProperty("name", olt.text("name")); addProperty("code", olt.text("code"))
            })
            if (pon != null) add("pon_port", JsonObject().apply {
                addProperty("id", pon.long("id")); addProperty("port_number", pon.get("port_number").asInt); addProperty("name", pon.text("name"))
            })
            addProperty("pon_port_name", v.text("olt_pon"))
            if (d.long("odp_id") != null) add("odp", JsonObject().apply {
                addProperty("id", d.long("odp_id")); addProperty("code", d.text("odp_code")); addProperty("name", d.text("odp_name"))
                d.get("odp_port")?.takeIf { !it.isJsonNull }?.let { add("port", it) }
            })
            if (d.text("customer_name") != null) add("customer", JsonObject().apply {
                addProperty("name", d.text("customer_name")); addProperty("code", d.text("customer_code"))
                addProperty("phone", d.text("customer_phone")); addProperty("address", d.text("customer_address"))
            })
            addProperty("pppoe_ip", d.text("ip_address"))
            addProperty("wan_ip", acs?.text("wanIp") ?: d.text("ip_address"))
            addProperty("cpu_usage", acs?.text("cpuUsage"))
            addProperty("ram_usage", acs?.text("ramUsage"))
            addProperty("temperature", acs?.text("temperature"))
            add("connected_clients", JsonArray().apply {
                clients.forEach { cl ->
                    add(JsonObject().apply {
                        addProperty("mac_address", cl.text("macAddress")); addProperty("ip_address", cl.text("ipAddress"))
                        addProperty("host_name", cl.text("hostName")); addProperty("active", online)
                        addProperty("interface_type", if (cl.text("interfaceType") == "Ethernet") "LAN" else "Wi-Fi")
                        addProperty("signal_strength", cl.get("rssi")?.let { "${it.asInt} dBm" })
                    })
                }
            })
            addProperty("connected_devices_count", if (online) clients.size else 0)
        })
    }

    s.route("DELETE", "/api/mobile/network/devices/([^/]+)") { c ->
        val d = networkDevice(s, c.param(0)) ?: return@route s.fail(404, "ONU ${c.param(0)} tidak ditemukan.")
        s.table("network_devices").remove(d)
        s.ok(message = "ONU ${d.text("serial_number")} dihapus.")
    }

    // customer_id 0 unlinks the customer; another id or none keeps the link and renames it.
    s.route("PUT", "/api/mobile/network/devices/([^/]+)/name") { c ->
        val d = networkDevice(s, c.param(0)) ?: return@route s.fail(404, "ONU ${c.param(0)} tidak ditemukan.")
        val name = c.str("name")?.trim().orEmpty()
        if (name.isEmpty()) return@route s.fail(422, "Nama tidak boleh kosong.")
        d.addProperty("name", name)
        if (c.body.get("customer_id")?.asLong == 0L) {
            for (k in listOf("customer_id", "customer_name", "customer_code", "customer_phone", "customer_address")) d.add(k, com.google.gson.JsonNull.INSTANCE)
        } else {
            d.addProperty("customer_name", name)
        }
        s.ok(message = "Nama ONU ${d.text("serial_number")} menjadi $name.")
    }

    s.route("POST", "/api/mobile/acs/devices/purge-offline") { _ ->
        val offline = s.rows("acs_devices").filter { !it.get("isOnline").asBoolean }
        offline.forEach { d ->
            s.table("acs_devices").remove(d)
            s.table("acs_tasks").removeAll { it.asJsonObject.long("deviceId") == d.long("id") }
        }
        s.ok(com.google.gson.JsonPrimitive(offline.size), "${offline.size} modem offline dihapus dari CalvaTra.")
    }

    // The AI is an outside service; the stand-in answers plainly from what it is sent.
    s.route("POST", "/api/mobile/ai/ask") { c ->
        val prompt = c.str("prompt")?.trim().orEmpty()
        if (prompt.isEmpty()) return@route s.fail(422, "Perintah suara kosong")
        val context = c.str("network_context")?.trim().orEmpty()
        s.ok(JsonObject().apply {
            addProperty("answer", "Pertanyaan: $prompt." + if (context.isNotEmpty()) " Data jaringan: $context" else " Belum ada data jaringan.")
        })
    }
}
