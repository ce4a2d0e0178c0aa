// Stand-in server: work orders (SPK) with their status, assignee, per-user permissions, checklist,
// evidence photos (multipart), optical measurements, signature and materials; technicians, the
// GPS log, the offline bootstrap download and the offline action queue upload; then the ONT field
// operations (ProvisioningRoutes.kt).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID



private val NOT_STARTED = setOf("pending", "open", "assigned", "scheduled")
private val IN_PROGRESS = setOf("in_progress", "started", "accepted", "on_the_way", "checked_in")
private val DONE = setOf("completed", "closed", "approved", "cancelled")
private val APPROVERS = setOf("ADMINISTRATOR", "MANAGER")

private fun role(user: JsonObject): String = user.text("role").orEmpty()
private fun isApprover(user: JsonObject) = role(user) in APPROVERS

/** An approver sees the orders of their branch (the administrator all); anyone else the orders assigned to them. */
private fun visible(user: JsonObject, wo: JsonObject): Boolean = when {
    role(user) == "ADMINISTRATOR" -> true
    isApprover(user) -> wo.long("branch_id") == user.long("branch_id")
    else -> wo.long("assigned_to") == user.long("id")
}

private fun permissions(user: JsonObject, wo: JsonObject): JsonObject {
    val status = wo.text("status").orEmpty()
    val mine = wo.long("assigned_to") == user.long("id")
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
    val id = wo.long("id")
    wo.long("customer_id")?.let { s.find("customers", it) }?.let { add("customer", it.deepCopy()) }
    wo.long("assigned_to")?.let { s.find("users", it) }?.let { add("assigned_technician", publicUser(it)) }
    val checklists = s.rows("work_order_checklists").filter { it.long("work_order_id") == id }
    val photos = s.rows("work_order_evidence").filter { it.long("work_order_id") == id }
    val materials = s.rows("work_order_materials").filter { it.long("work_order_id") == id }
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
    val line = "[${stamp()}] ${user.text("name")}: $text"
    wo.addProperty("notes", wo.text("notes")?.let { "$it\n$line" } ?: line)
}

/** Moves [wo] to [status] as [user] may, or returns the refusal. */
private fun moveStatus(s: StubServer, user: JsonObject, wo: JsonObject, status: String, notes: String?): Reply? {
    val current = wo.text("status").orEmpty()
    val perms = permissions(user, wo)
    val allowed = when (status) {
        "in_progress" -> perms.get("can_start").asBoolean
        "pending_approval" -> perms.get("can_request_approval").asBoolean || perms.get("can_approve").asBoolean
        "completed" -> perms.get("can_complete").asBoolean
        "cancelled" -> isApprover(user) && current !in DONE
        else -> return s.fail(422, "Status $status tidak dikenal.")
    }
    if (!allowed) return s.fail(403, "SPK #${wo.long("id")} berstatus $current; Anda tidak dapat mengubahnya ke $status.")
    wo.addProperty("status", status)
    when (status) {
        "in_progress" -> wo.addProperty("started_at", stamp())
        "completed" -> {
            wo.addProperty("completed_at", stamp())
            wo.addProperty("approved_at", stamp())
        }
    }
    appendNote(wo, user, notes)
    return null
}

/** The fields of a multipart/form-data body (file parts as their size), read as ISO-8859-1 text. */
/** Multipart fields by name; a file field reads as its size in bytes. */
private fun multipart(c: Call): Map<String, String> = c.parts().mapValues { (_, part) ->
    if (part.filename != null) part.bytes.size.toString() else String(part.bytes, Charsets.ISO_8859_1)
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
                (statuses == null || wo.text("status")?.lowercase() in statuses) &&
                (c.query["priority"] == null || wo.text("priority").equals(c.query["priority"], true)) &&
                (search == null || listOfNotNull(wo.text("title"), wo.text("description"), wo.long("customer_id")
                    ?.let { s.find("customers", it)?.text("name") }).any { it.lowercase().contains(search) })
        }
        s.ok(JsonArray().apply { list.forEach { add(view(s, user, it)) } })
    }

    s.route("GET", "$base/(\\d+)") { c -> withOrder(c) { wo -> s.ok(view(s, c.user!!, wo)) } }

    s.route("POST", "$base/(\\d+)/start") { c ->
        withOrder(c) { wo ->
            moveStatus(s, c.user!!, wo, "in_progress", null) ?: run {
                c.body.get("latitude")?.takeIf { !it.isJsonNull }?.let { wo.add("start_latitude", it) }
                c.body.get("longitude")?.takeIf { !it.isJsonNull }?.let { wo.add("start_longitude", it) }
                s.ok(message = "SPK #${wo.long("id")} mulai dikerjakan.")
            }
        }
    }

    s.route("POST", "$base/(\\d+)/status") { c ->
        withOrder(c) { wo ->
            val status = c.str("status").orEmpty()
            moveStatus(s, c.user!!, wo, status, c.str("notes")) ?: s.ok(message = "Status SPK #${wo.long("id")}: $status.")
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
                tech == null || tech.text("role") != "TECHNICIAN" -> s.fail(422, "Teknisi tidak ditemukan.")
                else -> {
                    wo.addProperty("assigned_to", tech.long("id"))
                    if (wo.text("status") in setOf("pending", "open")) wo.addProperty("status", "assigned")
                    s.ok(message = "SPK #${wo.long("id")} ditugaskan ke ${tech.text("name")}.")
                }
            }
        }
    }

    s.route("GET", "/api/mobile/workforce/technicians") { c ->
        val branch = c.user!!.long("branch_id")
        val techs = s.rows("users").filter { it.text("role") == "TECHNICIAN" && it.long("branch_id") == branch }
        s.ok(JsonArray().apply { techs.forEach { add(publicUser(it)) } })
    }

    s.route("POST", "$base/(\\d+)/checklists") { c ->
        withOrder(c) { wo ->
            s.ok(s.insert("work_order_checklists", JsonObject().apply {
                addProperty("work_order_id", wo.long("id"))
                addProperty("item", c.str("item").orEmpty())
                addProperty("completed", false)
            }))
        }
    }

    s.route("PUT", "$base/(\\d+)/checklists/(\\d+)") { c ->
        withOrder(c) { wo ->
            val item = s.rows("work_order_checklists")
                .firstOrNull { it.long("id") == c.param(1).toLong() && it.long("work_order_id") == wo.long("id") }
                ?: return@withOrder s.fail(404, "Item checklist tidak ditemukan.")
            val done = c.body.get("completed")?.asBoolean ?: false
            item.addProperty("completed", done)
            item.addProperty("completed_at", if (done) stamp() else null)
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
                addProperty("work_order_id", wo.long("id"))
                addProperty("type", f["type"] ?: "evidence")
                addProperty("caption", f["caption"])
                addProperty("url", "${s.url}/storage/evidence/$uuid.jpg")
                addProperty("latitude", f["latitude"]?.toDoubleOrNull())
                addProperty("longitude", f["longitude"]?.toDoubleOrNull())
                addProperty("accuracy", f["accuracy"]?.toFloatOrNull())
                addProperty("uploaded_at", stamp())
                addProperty("uploaded_by", c.user!!.long("id"))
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
                addProperty("work_order_id", wo.long("id"))
                addProperty("material_code", c.str("material_code"))
                addProperty("material_name", name)
                addProperty("quantity", c.body.get("quantity")?.asInt ?: 1)
                addProperty("serial_number", c.str("serial_number"))
            })
            s.ok(message = "Material $name tercatat pada SPK #${wo.long("id")}.")
        }
    }

    s.route("POST", "/api/mobile/workforce/gps-log") { c ->
        s.insert("gps_logs", c.body.deepCopy().apply {
            addProperty("user_id", c.user!!.long("id"))
            addProperty("logged_at", stamp())
        })
        s.ok(message = "Lokasi tercatat.")
    }

    s.route("GET", "/api/mobile/offline/bootstrap") { c ->
        val user = c.user!!
        val orders = s.rows("work_orders").filter { visible(user, it) && it.text("status") !in DONE }
        val custody = s.rows("custody_items").filter { it.long("user_id") == user.long("id") }
        val odps = s.rows("odps").filter { it.long("branch_id") == null || it.long("branch_id") == user.long("branch_id") }
        s.ok(JsonObject().apply {
            addProperty("server_time", stamp())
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
            val wo = a.long("work_order_id")?.let { s.find("work_orders", it) }?.takeIf { visible(user, it) }
            val error: String? = when {
                s.rows("offline_processed").any { it.text("uuid") == a.text("uuid") } -> null
                wo == null -> "SPK tidak ditemukan."
                a.text("action_type") == "update_status" ->
                    moveStatus(s, user, wo, payload.text("status").orEmpty(), payload.text("notes"))?.body?.asJsonObject?.text("message")
                a.text("action_type") == "toggle_checklist" -> s.rows("work_order_checklists")
                    .firstOrNull { it.long("id") == payload.long("checklist_id") && it.long("work_order_id") == wo.long("id") }
                    .let { item -> if (item == null) "Item checklist tidak ditemukan." else { item.addProperty("completed", payload.get("completed")?.asBoolean ?: false); null } }
                a.text("action_type") == "add_material" -> payload.text("material_name")?.takeIf { it.isNotBlank() }.let { name ->
                    if (name == null) "Nama material wajib diisi." else {
                        s.insert("work_order_materials", JsonObject().apply {
                            addProperty("work_order_id", wo.long("id"))
                            addProperty("material_name", name)
                            addProperty("quantity", payload.get("quantity")?.asInt ?: 1)
                            addProperty("serial_number", payload.text("serial_number"))
                        }); null
                    }
                }
                else -> "Jenis aksi ${a.text("action_type")} tidak dikenal."
            }
            if (error == null) s.table("offline_processed").add(JsonObject().apply { addProperty("uuid", a.text("uuid")) })
            results.add(JsonObject().apply {
                addProperty("uuid", a.text("uuid"))
                addProperty("action_type", a.text("action_type"))
                addProperty("status", if (error == null) "success" else "failed")
                addProperty("message", error)
                addProperty("processed_at", stamp())
            })
        }
        val ok = results.count { it.asJsonObject.text("status") == "success" }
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
