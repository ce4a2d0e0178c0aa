// Stand-in server: work orders (SPK) with their status, assignee, per-user permissions, checklist,
// evidence photos (multipart), optical measurements, signature and materials; technicians, the
// GPS log, the offline bootstrap download and the offline action queue upload; then the ONT field
// operations (ProvisioningRoutes.kt).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

private fun JsonObject.s(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.l(name: String): Long? = get(name)?.takeIf { !it.isJsonNull }?.asLong

private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

private val NOT_STARTED = setOf("pending", "open", "assigned", "scheduled")
private val IN_PROGRESS = setOf("in_progress", "started", "accepted", "on_the_way", "checked_in")
private val DONE = setOf("completed", "closed", "approved", "cancelled")
private val APPROVERS = setOf("ADMINISTRATOR", "MANAGER")

private fun role(user: JsonObject): String = user.s("role").orEmpty()
private fun isApprover(user: JsonObject) = role(user) in APPROVERS

/** An approver sees the orders of their branch (the administrator all); anyone else the orders assigned to them. */
private fun visible(user: JsonObject, wo: JsonObject): Boolean = when {
    role(user) == "ADMINISTRATOR" -> true
    isApprover(user) -> wo.l("branch_id") == user.l("branch_id")
    else -> wo.l("assigned_to") == user.l("id")
}

private fun permissions(user: JsonObject, wo: JsonObject): JsonObject {
    val status = wo.s("status").orEmpty()
    val mine = wo.l("assigned_to") == user.l("id")
    val approver = isApprover(user)
    return JsonObject().apply {
        addProperty("can_start", status in NOT_STARTED && (mine || approver))
        addProperty("can_request_approval", status in IN_PROGRESS && mine && !approver)
        addProperty("can_complete", approver && (status in IN_PROGRESS || status == "pending_approval"))
        addProperty("can_approve", approver && (status in IN_PROGRESS || status == "pending_approval"))
        addProperty("can_assign", approver && status !in DONE)
    }
}

/** The stored order joined with its customer, technician, checklist, photos and materials, as DsBillingWorkOrder reads it. */
private fun view(s: StubServer, user: JsonObject, wo: JsonObject): JsonObject = wo.deepCopy().apply {
    val id = wo.l("id")
    wo.l("customer_id")?.let { s.find("customers", it) }?.let { add("customer", it.deepCopy()) }
    wo.l("assigned_to")?.let { s.find("users", it) }?.let { add("assigned_technician", publicUser(it)) }
    val checklists = s.rows("work_order_checklists").filter { it.l("work_order_id") == id }
    val photos = s.rows("work_order_evidence").filter { it.l("work_order_id") == id }
    val materials = s.rows("work_order_materials").filter { it.l("work_order_id") == id }
    add("checklists", JsonArray().apply { checklists.forEach { add(it) } })
    addProperty("checklists_count", checklists.size)
    addProperty("checklists_completed_count", checklists.count { it.get("completed").asBoolean })
    add("evidence_photos", JsonArray().apply { photos.forEach { add(it) } })
    addProperty("evidence_photos_count", photos.size)
    add("materialUsages", JsonArray().apply { materials.forEach { add(it) } })
    addProperty("materials_count", materials.size)
    add("permissions", permissions(user, wo))
}

private fun appendNote(wo: JsonObject, user: JsonObject, text: String?) {
    if (text.isNullOrBlank()) return
    val line = "[${now()}] ${user.s("name")}: $text"
    wo.addProperty("notes", wo.s("notes")?.let { "$it\n$line" } ?: line)
}

/** Moves [wo] to [status] as [user] may, or returns the refusal. */
private fun moveStatus(s: StubServer, user: JsonObject, wo: JsonObject, status: String, notes: String?): Reply? {
    val current = wo.s("status").orEmpty()
    val perms = permissions(user, wo)
    val allowed = when (status) {
        "in_progress" -> perms.get("can_start").asBoolean
        "pending_approval" -> perms.get("can_request_approval").asBoolean || perms.get("can_approve").asBoolean
        "completed" -> perms.get("can_complete").asBoolean
        "cancelled" -> isApprover(user) && current !in DONE
        else -> return s.fail(422, "Status $status tidak dikenal.")
    }
    if (!allowed) return s.fail(403, "SPK #${wo.l("id")} berstatus $current; Anda tidak dapat mengubahnya ke $status.")
    wo.addProperty("status", status)
    when (status) {
        "in_progress" -> wo.addProperty("started_at", now())
        "completed" -> {
            wo.addProperty("completed_at", now())
            wo.addProperty("approved_at", now())
        }
    }
    appendNote(wo, user, notes)
    return null
}

/** The fields of a multipart/form-data body (file parts as their size), read as ISO-8859-1 text. */
private fun multipart(c: Call): Map<String, String> {
    val boundary = c.contentType.substringAfter("boundary=", "").trim('"')
    if (boundary.isEmpty()) return emptyMap()
    val text = String(c.rawBody, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        name to if (head.contains("filename=")) value.length.toString() else value
    }.toMap()
}

private fun quality(rx: Double): String = when {
    rx > -14.0 -> "Tinggi"
    rx >= -23.0 -> "Optimal"
    rx >= -26.0 -> "Waspada"
    else -> "Kritis"
}

fun registerWorkOrderRoutes(s: StubServer) {
    val base = "/api/mobile/workforce/work-orders"

    /** Runs [block] on the order of the first path group when the user may see it. */
    fun withOrder(c: Call, block: (JsonObject) -> Reply): Reply {
        val wo = c.param(0).toLongOrNull()?.let { s.find("work_orders", it) }
        return if (wo == null || !visible(c.user!!, wo)) s.fail(404, "SPK tidak ditemukan.") else block(wo)
    }

    s.route("GET", base) { c ->
        val user = c.user!!
        val statuses = c.query["status"]?.split(',')?.map { it.trim().lowercase() }?.filter { it.isNotEmpty() }
        val search = c.query["search"]?.lowercase()
        val list = s.rows("work_orders").filter { wo ->
            visible(user, wo) &&
                (statuses == null || wo.s("status")?.lowercase() in statuses) &&
                (c.query["priority"] == null || wo.s("priority").equals(c.query["priority"], true)) &&
                (search == null || listOfNotNull(wo.s("title"), wo.s("description"), wo.l("customer_id")
                    ?.let { s.find("customers", it)?.s("name") }).any { it.lowercase().contains(search) })
        }
        s.ok(JsonArray().apply { list.forEach { add(view(s, user, it)) } })
    }

    s.route("GET", "$base/(\\d+)") { c -> withOrder(c) { wo -> s.ok(view(s, c.user!!, wo)) } }

    s.route("POST", "$base/(\\d+)/start") { c ->
        withOrder(c) { wo ->
            moveStatus(s, c.user!!, wo, "in_progress", null) ?: run {
                c.body.get("latitude")?.takeIf { !it.isJsonNull }?.let { wo.add("start_latitude", it) }
                c.body.get("longitude")?.takeIf { !it.isJsonNull }?.let { wo.add("start_longitude", it) }
                s.ok(message = "SPK #${wo.l("id")} mulai dikerjakan.")
            }
        }
    }

    s.route("POST", "$base/(\\d+)/status") { c ->
        withOrder(c) { wo ->
            val status = c.str("status").orEmpty()
            moveStatus(s, c.user!!, wo, status, c.str("notes")) ?: s.ok(message = "Status SPK #${wo.l("id")}: $status.")
        }
    }

    // An approver closes the order; anyone else sends it for approval.
    s.route("POST", "$base/(\\d+)/complete") { c ->
        withOrder(c) { wo ->
            val target = if (isApprover(c.user!!)) "completed" else "pending_approval"
            moveStatus(s, c.user!!, wo, target, c.str("notes"))
                ?: s.ok(message = if (target == "completed") "SPK diselesaikan." else "SPK diajukan untuk approval.")
        }
    }

    s.route("POST", "$base/(\\d+)/assign") { c ->
        withOrder(c) { wo ->
            val tech = c.body.get("technician_id")?.asLong?.let { s.find("users", it) }
            when {
                !permissions(c.user!!, wo).get("can_assign").asBoolean -> s.fail(403, "Anda tidak dapat menugaskan SPK ini.")
                tech == null || tech.s("role") != "TECHNICIAN" -> s.fail(422, "Teknisi tidak ditemukan.")
                else -> {
                    wo.addProperty("assigned_to", tech.l("id"))
                    if (wo.s("status") in setOf("pending", "open")) wo.addProperty("status", "assigned")
                    s.ok(message = "SPK #${wo.l("id")} ditugaskan ke ${tech.s("name")}.")
                }
            }
        }
    }

    s.route("GET", "/api/mobile/workforce/technicians") { c ->
        val branch = c.user!!.l("branch_id")
        val techs = s.rows("users").filter { it.s("role") == "TECHNICIAN" && it.l("branch_id") == branch }
        s.ok(JsonArray().apply { techs.forEach { add(publicUser(it)) } })
    }

    s.route("POST", "$base/(\\d+)/checklists") { c ->
        withOrder(c) { wo ->
            s.ok(s.insert("work_order_checklists", JsonObject().apply {
                addProperty("work_order_id", wo.l("id"))
                addProperty("item", c.str("item").orEmpty())
                addProperty("completed", false)
            }))
        }
    }

    s.route("PUT", "$base/(\\d+)/checklists/(\\d+)") { c ->
        withOrder(c) { wo ->
            val item = s.rows("work_order_checklists")
                .firstOrNull { it.l("id") == c.param(1).toLong() && it.l("work_order_id") == wo.l("id") }
                ?: return@withOrder s.fail(404, "Item checklist tidak ditemukan.")
            val done = c.body.get("completed")?.asBoolean ?: false
            item.addProperty("completed", done)
            item.addProperty("completed_at", if (done) now() else null)
            s.ok(item)
        }
    }

    s.route("POST", "$base/(\\d+)/evidence") { c ->
        withOrder(c) { wo ->
            val f = multipart(c)
            if ((f["photo"]?.toIntOrNull() ?: 0) == 0) return@withOrder s.fail(422, "Foto wajib dilampirkan.")
            val uuid = f["uuid"] ?: UUID.randomUUID().toString()
            s.table("work_order_evidence").add(JsonObject().apply {
                addProperty("uuid", uuid)
                addProperty("work_order_id", wo.l("id"))
                addProperty("type", f["type"] ?: "evidence")
                addProperty("caption", f["caption"])
                addProperty("url", "${s.url}/storage/evidence/$uuid.jpg")
                addProperty("latitude", f["latitude"]?.toDoubleOrNull())
                addProperty("longitude", f["longitude"]?.toDoubleOrNull())
                addProperty("accuracy", f["accuracy"]?.toFloatOrNull())
                addProperty("uploaded_at", now())
                addProperty("uploaded_by", c.user!!.l("id"))
            })
            s.ok(message = "Foto berhasil diunggah")
        }
    }

    s.route("POST", "$base/(\\d+)/measurements") { c ->
        withOrder(c) { wo ->
            val rx = c.body.get("optical_rx_power")?.takeIf { !it.isJsonNull }?.asDouble
                ?: return@withOrder s.fail(422, "Nilai RX wajib diisi.")
            wo.addProperty("optical_rx_power", rx)
            wo.add("optical_tx_power", c.body.get("optical_tx_power"))
            s.ok(JsonObject().apply { addProperty("optical_quality", quality(rx)) }, "Pengukuran tersimpan.")
        }
    }

    s.route("POST", "$base/(\\d+)/signature") { c ->
        withOrder(c) { wo ->
            val sig = c.str("signature")
            if (sig.isNullOrBlank()) return@withOrder s.fail(422, "Tanda tangan kosong.")
            wo.addProperty("customer_signature", sig)
            wo.addProperty("has_signature", true)
            s.ok(message = "Tanda tangan tersimpan.")
        }
    }

    s.route("POST", "$base/(\\d+)/materials") { c ->
        withOrder(c) { wo ->
            val name = c.str("material_name")
            if (name.isNullOrBlank()) return@withOrder s.fail(422, "Nama material wajib diisi.")
            s.insert("work_order_materials", JsonObject().apply {
                addProperty("work_order_id", wo.l("id"))
                addProperty("material_code", c.str("material_code"))
                addProperty("material_name", name)
                addProperty("quantity", c.body.get("quantity")?.asInt ?: 1)
                addProperty("serial_number", c.str("serial_number"))
            })
            s.ok(message = "Material $name tercatat pada SPK #${wo.l("id")}.")
        }
    }

    s.route("POST", "/api/mobile/workforce/gps-log") { c ->
        s.insert("gps_logs", c.body.deepCopy().apply {
            addProperty("user_id", c.user!!.l("id"))
            addProperty("logged_at", now())
        })
        s.ok(message = "Lokasi tercatat.")
    }

    s.route("GET", "/api/mobile/offline/bootstrap") { c ->
        val user = c.user!!
        val orders = s.rows("work_orders").filter { visible(user, it) && it.s("status") !in DONE }
        val custody = s.rows("custody_items").filter { it.l("user_id") == user.l("id") }
        val odps = s.rows("odps").filter { it.l("branch_id") == null || it.l("branch_id") == user.l("branch_id") }
        s.ok(JsonObject().apply {
            addProperty("server_time", now())
            addProperty("work_orders_count", orders.size)
            add("work_orders", JsonArray().apply { orders.forEach { add(view(s, user, it)) } })
            addProperty("custody_count", custody.size)
            add("custody_items", JsonArray().apply { custody.forEach { add(it) } })
            addProperty("odps_count", odps.size)
            add("odps", JsonArray().apply { odps.forEach { add(it) } })
        })
    }

    // Each queued action is applied as its online call would be; the result says which went through.
    s.route("POST", "/api/mobile/offline/sync") { c ->
        val user = c.user!!
        val results = JsonArray()
        c.body.getAsJsonArray("actions")?.map { it.asJsonObject }?.forEach { a ->
            val payload = a.getAsJsonObject("payload") ?: JsonObject()
            val wo = a.l("work_order_id")?.let { s.find("work_orders", it) }?.takeIf { visible(user, it) }
            val error: String? = when {
                s.rows("offline_processed").any { it.s("uuid") == a.s("uuid") } -> null
                wo == null -> "SPK tidak ditemukan."
                a.s("action_type") == "update_status" ->
                    moveStatus(s, user, wo, payload.s("status").orEmpty(), payload.s("notes"))?.body?.asJsonObject?.s("message")
                a.s("action_type") == "toggle_checklist" -> s.rows("work_order_checklists")
                    .firstOrNull { it.l("id") == payload.l("checklist_id") && it.l("work_order_id") == wo.l("id") }
                    ?.let { it.addProperty("completed", payload.get("completed")?.asBoolean ?: false); null }
                    ?: "Item checklist tidak ditemukan."
                a.s("action_type") == "add_material" -> payload.s("material_name")?.takeIf { it.isNotBlank() }?.let {
                    s.insert("work_order_materials", JsonObject().apply {
                        addProperty("work_order_id", wo.l("id"))
                        addProperty("material_name", it)
                        addProperty("quantity", payload.get("quantity")?.asInt ?: 1)
                        addProperty("serial_number", payload.s("serial_number"))
                    }); null
                } ?: "Nama material wajib diisi."
                else -> "Jenis aksi ${a.s("action_type")} tidak dikenal."
            }
            if (error == null) s.table("offline_processed").add(JsonObject().apply { addProperty("uuid", a.s("uuid")) })
            results.add(JsonObject().apply {
                addProperty("uuid", a.s("uuid"))
                addProperty("action_type", a.s("action_type"))
                addProperty("status", if (error == null) "success" else "failed")
                addProperty("message", error)
                addProperty("processed_at", now())
            })
        }
        val ok = results.count { it.asJsonObject.s("status") == "success" }
        s.okObject(JsonObject().apply {
            addProperty("message", "$ok dari ${results.size()} aksi tersinkron.")
            addProperty("processed_count", results.size())
            addProperty("success_count", ok)
            addProperty("failed_count", results.size() - ok)
            add("results", results)
        })
    }

    registerProvisioningRoutes(s)
}
