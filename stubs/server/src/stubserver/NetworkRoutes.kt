// Stand-in server: speed-test payloads, online sessions (PPPoE, hotspot, voucher) and the network
// map's nodes (OLT, ODC, ODP, closure) with their photos.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.InetAddress
import java.time.Duration
import java.time.OffsetDateTime

private val NODE_TYPES = setOf("odp", "odc", "olt", "closure")
private const val MAX_PAYLOAD = 64 * 1024 * 1024

/** "3j 25m" style uptime from the session's start time. */
private fun uptime(startedAt: String?): String {
    val start = startedAt?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() } ?: return "0s"
    val d = Duration.between(start, OffsetDateTime.now()).coerceAtLeast(Duration.ZERO)
    return when {
        d.toDays() > 0 -> "${d.toDays()}h ${d.toHoursPart()}j"
        d.toHours() > 0 -> "${d.toHours()}j ${d.toMinutesPart()}m"
        else -> "${d.toMinutes()}m ${d.toSecondsPart()}s"
    }
}

private fun addPhoto(s: StubServer, node: JsonObject, part: Part) {
    val photos = node.getAsJsonArray("photos") ?: JsonArray().also { node.add("photos", it) }
    photos.add(JsonObject().apply {
        addProperty("id", photos.size() + 1)
        addProperty("filename", part.filename ?: "photo.jpg")
        addProperty("size", part.bytes.size)
        addProperty("url", "${s.url}/storage/network-nodes/${node.get("type").asString}-${node.get("id").asLong}-${photos.size() + 1}.jpg")
        addProperty("uploaded_at", OffsetDateTime.now().toString())
    })
}

fun registerNetworkRoutes(s: StubServer) {
    // ── Speed test (root paths, no session): payloads sized and timed by the request ──
    s.route("GET", "/speedtest/ping", auth = false) { _ ->
        s.ok(JsonObject().apply { addProperty("server_time_ms", System.currentTimeMillis()) })
    }
    s.route("HEAD", "/health", auth = false) { _ -> s.ok() }

    // The body is a JSON string of exactly `size` bytes (quotes included).
    s.route("GET", "/speedtest/download", auth = false) { c ->
        val size = (c.query["size"]?.toIntOrNull() ?: (1024 * 1024)).coerceIn(2, MAX_PAYLOAD)
        Reply(200, JsonPrimitive("0".repeat(size - 2)))
    }

    s.route("POST", "/speedtest/upload", auth = false) { c ->
        val row = s.insert("speedtest_uploads", JsonObject().apply {
            addProperty("received_bytes", c.rawBody.size)
            addProperty("received_at", OffsetDateTime.now().toString())
        })
        s.ok(row)
    }

    // The stand-in listens on loopback only, so the client is always at the loopback address.
    s.route("GET", "/speedtest/info", auth = false) { _ ->
        val client = InetAddress.getLoopbackAddress()
        val server = s.rows("speedtest_servers").firstOrNull()
        s.okObject(JsonObject().apply {
            addProperty("client_ip", client.hostAddress)
            addProperty("is_private_ip", client.isLoopbackAddress || client.isSiteLocalAddress)
            add("client_isp", server?.get("isp"))
            add("server_name", server?.get("name"))
            add("server_location", server?.get("location"))
        })
    }

    s.route("GET", "/api/mobile/speedtest/config") { _ ->
        val server = s.rows("speedtest_servers").firstOrNull()
        s.ok(JsonObject().apply {
            addProperty("client_ip", InetAddress.getLoopbackAddress().hostAddress)
            add("client_isp", server?.get("isp"))
        })
    }

    // ── Online sessions ──
    s.route("GET", "/api/mobile/sessions") { c ->
        val tab = c.query["tab"]?.lowercase() ?: "all"
        val q = c.query["q"]?.trim()?.lowercase().orEmpty()
        val matching = s.rows("online_sessions").filter { row ->
            q.isEmpty() || listOf("username", "customer_name", "customer_code", "ip_address", "mac_address")
                .any { row.get(it)?.takeIf { v -> !v.isJsonNull }?.asString?.lowercase()?.contains(q) == true }
        }
        val count = { type: String -> matching.count { it.get("type").asString == type } }
        val shown = matching.filter { tab == "all" || it.get("type").asString == tab }
        s.okObject(JsonObject().apply {
            addProperty("tab", tab)
            add("stats", JsonObject().apply {
                addProperty("total", matching.size)
                addProperty("pppoe", count("pppoe"))
                addProperty("hotspot", count("hotspot"))
                addProperty("voucher", count("voucher"))
            })
            add("data", JsonArray().apply {
                shown.forEach { add(it.deepCopy().apply { addProperty("uptime", uptime(get("session_started_at")?.asString)) }) }
            })
        })
    }

    s.route("POST", "/api/mobile/sessions/([a-z]+)/(\\d+)/kick") { c ->
        val row = s.rows("online_sessions").firstOrNull {
            it.get("type").asString == c.param(0) && it.get("id").asLong == c.param(1).toLong()
        } ?: return@route s.fail(404, "Sesi tidak ditemukan atau sudah terputus.")
        s.table("online_sessions").remove(row)
        s.ok(message = "Sesi ${row.get("username")?.asString} diputuskan dari ${row.get("router_name")?.asString}.")
    }

    // ── Network nodes ──
    s.route("GET", "/api/mobile/network/topology") { _ ->
        val nodes = s.rows("network_nodes")
        s.ok(JsonObject().apply {
            add("nodes", JsonArray().apply { nodes.forEach { add(it) } })
            add("links", JsonArray().apply {
                nodes.filter { it.get("parent_id")?.isJsonNull == false }.forEach { child ->
                    add(JsonObject().apply {
                        addProperty("from", child.get("parent_id").asLong)
                        addProperty("to", child.get("id").asLong)
                    })
                }
            })
        })
    }

    fun node(c: Call): JsonObject? =
        s.find("network_nodes", c.param(1).toLong())?.takeIf { it.get("type").asString == c.param(0) }

    // A closure's detail answers its closure type under "type", where the edit form reads it.
    s.route("GET", "/api/mobile/network/nodes/([a-z]+)/(\\d+)") { c ->
        node(c)?.let { s.ok(if (c.param(0) == "closure") it.deepCopy().apply { add("type", it.get("closure_type")) } else it) } ?: s.fail(404, "Titik ${c.param(0).uppercase()} #${c.param(1)} tidak ditemukan.")
    }

    s.route("POST", "/api/mobile/network/nodes/store") { c ->
        val parts = c.parts()
        val type = parts["type"]?.text.orEmpty()
        val code = parts["code"]?.text?.trim().orEmpty()
        val name = parts["name"]?.text?.trim().orEmpty()
        val lat = parts["latitude"]?.text?.toDoubleOrNull()
        val lng = parts["longitude"]?.text?.toDoubleOrNull()
        when {
            type !in NODE_TYPES -> s.fail(422, "Jenis titik tidak dikenal: $type")
            code.isEmpty() || name.isEmpty() -> s.fail(422, "Kode dan Nama titik wajib diisi")
            lat == null || lng == null -> s.fail(422, "Koordinat titik wajib diisi")
            s.rows("network_nodes").any { it.get("type").asString == type && it.get("code").asString.equals(code, true) } ->
                s.fail(422, "Kode $code sudah dipakai.")
            else -> {
                val row = s.insert("network_nodes", JsonObject().apply {
                    addProperty("type", type)
                    addProperty("code", code)
                    addProperty("name", name)
                    addProperty("latitude", lat)
                    addProperty("longitude", lng)
                    addProperty("address", parts["address"]?.text)
                    addProperty("port_count", parts["port_count"]?.text?.toIntOrNull() ?: 0)
                    addProperty("closure_type", parts["closure_type"]?.text)
                    addProperty("created_by", c.user!!.get("id").asLong)
                    add("photos", JsonArray())
                })
                parts["photo"]?.let { addPhoto(s, row, it) }
                s.ok(row, "Titik ${type.uppercase()} $code tersimpan.")
            }
        }
    }

    s.route("POST", "/api/mobile/network/nodes/([a-z]+)/(\\d+)/update") { c ->
        val row = node(c) ?: return@route s.fail(404, "Titik ${c.param(0).uppercase()} #${c.param(1)} tidak ditemukan.")
        val parts = c.parts()
        listOf("code", "name", "address", "closure_type", "ip_address", "model").forEach { f ->
            parts[f]?.text?.trim()?.takeIf { it.isNotEmpty() }?.let { row.addProperty(f, it) }
        }
        parts["latitude"]?.text?.toDoubleOrNull()?.let { row.addProperty("latitude", it) }
        parts["longitude"]?.text?.toDoubleOrNull()?.let { row.addProperty("longitude", it) }
        parts["port_count"]?.text?.toIntOrNull()?.let { row.addProperty("port_count", it) }
        parts["photo"]?.let { addPhoto(s, row, it) }
        s.ok(row, "Titik ${row.get("code").asString} diperbarui.")
    }

    s.route("POST", "/api/mobile/network/nodes/([a-z]+)/(\\d+)/photo") { c ->
        val row = node(c) ?: return@route s.fail(404, "Titik ${c.param(0).uppercase()} #${c.param(1)} tidak ditemukan.")
        val photo = c.parts()["photo"]?.takeIf { it.bytes.isNotEmpty() } ?: return@route s.fail(422, "Foto wajib diunggah.")
        addPhoto(s, row, photo)
        s.ok(row, "Foto ${row.get("code").asString} tersimpan.")
    }
}
