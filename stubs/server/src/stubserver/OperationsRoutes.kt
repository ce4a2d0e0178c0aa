// Stand-in server: inventory (each user's custody stock, the warehouse catalogue, transfers, returns,
// requisitions), attendance per user and day, payroll slips, the activity log, the reports derived
// from the stored work orders, materials, payments and attendance, the workforce control center,
// and trouble tickets.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private val DONE_ORDERS = setOf("completed", "closed", "approved")
private val ACTIVE_ORDERS = setOf("in_progress", "started", "accepted", "on_the_way", "checked_in")

private fun JsonObject.d(name: String): Double = double(name) ?: 0.0
private fun parse(v: String?): LocalDateTime? = try {
    v?.let { LocalDateTime.parse(it.take(19).replace('T', ' '), STAMP) }
} catch (e: Exception) {
    null
}

/** Whether a "yyyy-MM-dd..." stamp falls in today / this_week / this_month / all_time (or between [from] and [to]). */
private fun inPeriod(value: String?, period: String?, from: String? = null, to: String? = null): Boolean {
    if (period == null || period == "all_time" || period == "all") return true
    val day = value?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return false
    val today = LocalDate.now()
    return when (period) {
        "today" -> day == today
        "this_week", "week" -> !day.isBefore(today.minusDays(today.dayOfWeek.value - 1L)) && !day.isAfter(today)
        "this_month", "month" -> day.year == today.year && day.month == today.month
        "custom" -> (from == null || !day.isBefore(LocalDate.parse(from))) && (to == null || !day.isAfter(LocalDate.parse(to)))
        else -> true
    }
}

/** Whether [value] falls in the period of the same length just before [period]: a day shifted one period on falls in it. */
private fun inPreviousPeriod(value: String?, period: String?, from: String?, to: String?): Boolean {
    val day = value?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return false
    val next = when (period) {
        "today" -> day.plusDays(1)
        "this_week", "week" -> day.plusWeeks(1)
        "this_month", "month" -> day.plusMonths(1)
        "custom" -> if (from != null && to != null) day.plusDays(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to)) + 1) else return false
        else -> return false
    }
    return inPeriod(next.toString(), period, from, to)
}

private fun periodLabel(period: String?): String = when (period) {
    "today" -> "Hari Ini"
    "this_week", "week" -> "Minggu Ini"
    "this_month", "month" -> "Bulan Ini"
    "custom" -> "Rentang Kustom"
    else -> "Semua Waktu"
}

private fun logActivity(s: StubServer, user: JsonObject, category: String, title: String, description: String, badge: String) {
    s.insert("activity_logs", JsonObject().apply {
        addProperty("category", category)
        addProperty("title", title)
        addProperty("description", description)
        addProperty("actor_name", user.text("name"))
        addProperty("user_id", user.long("id"))
        addProperty("branch_id", user.long("branch_id"))
        addProperty("badge", badge)
        addProperty("timestamp", stamp())
    })
}

/**
 * Custody stock: custody_items, plus the main screen's custody_stock rows (seeded by MainRoutes'
 * area), which are given the fields the inventory screens read the first time they are listed.
 */
private fun custodyRows(s: StubServer): List<JsonObject> = s.rows("custody_items") + s.rows("custody_stock").onEach { r ->
    if (!r.has("available_quantity")) {
        r.addProperty("available_quantity", r.d("quantity"))
        listOf("used_quantity", "returned_quantity").forEach { r.addProperty(it, 0.0) }
        r.addProperty("sku", r.text("item_code") ?: "")
        r.addProperty("category", r.text("category") ?: "material")
        r.addProperty("status", "active")
    }
}

private fun attendanceToday(s: StubServer, userId: Long?): JsonObject? =
    s.rows("attendance").firstOrNull { it.long("user_id") == userId && it.text("date") == LocalDate.now().toString() }

/** The quantity in the body when it is above 0 and at most [max]. */
private fun quantity(c: Call, max: Double): Double? =
    (c.body.get("quantity")?.asDouble ?: 0.0).takeIf { it > 0.0 && it <= max }

fun registerOperationsRoutes(s: StubServer) {
    // ── Inventory ──
    s.route("GET", "/api/mobile/inventory/my-stock") { c ->
        val search = c.query["search"]?.lowercase()
        s.ok(array(custodyRows(s).filter {
            it.long("user_id") == c.user!!.long("id") && it.d("available_quantity") > 0.0 &&
                (search == null || "${it.text("item_name")} ${it.text("sku")}".lowercase().contains(search))
        }))
    }

    s.route("GET", "/api/mobile/inventory/items") { c ->
        val search = c.query["search"]?.lowercase()
        s.ok(array(s.rows("warehouse_items").filter {
            (search == null || "${it.text("name")} ${it.text("sku")}".lowercase().contains(search)) &&
                (c.query["category"] == null || it.text("category") == c.query["category"])
        }.map { it.deepCopy().apply { addProperty("is_available", it.d("available_stock") > 0.0) } }))
    }

    fun custody(c: Call): JsonObject? =
        custodyRows(s).firstOrNull { it.long("id") == c.param(0).toLong() && it.long("user_id") == c.user!!.long("id") }

    s.route("POST", "/api/mobile/inventory/custody/(\\d+)/transfer") { c ->
        val item = custody(c) ?: return@route s.fail(404, "Material tidak ditemukan di stok Anda.")
        val target = c.body.get("target_user_id")?.asLong?.let { s.find("users", it) }
        if (target == null || target.long("id") == c.user!!.long("id")) return@route s.fail(422, "Teknisi tujuan tidak valid.")
        val q = quantity(c, item.d("available_quantity"))
            ?: return@route s.fail(422, "Jumlah tidak valid (maksimal ${item.d("available_quantity")}).")
        item.addProperty("quantity", item.d("quantity") - q)
        item.addProperty("available_quantity", item.d("available_quantity") - q)
        val theirs = custodyRows(s).firstOrNull {
            it.long("user_id") == target.long("id") && it.long("item_id") == item.long("item_id") && it.text("serial_number") == item.text("serial_number")
        } ?: s.insert("custody_items", item.deepCopy().apply {
            remove("id")
            addProperty("user_id", target.long("id"))
            listOf("quantity", "used_quantity", "returned_quantity", "available_quantity").forEach { addProperty(it, 0.0) }
            addProperty("created_at", stamp())
        })
        theirs.addProperty("quantity", theirs.d("quantity") + q)
        theirs.addProperty("available_quantity", theirs.d("available_quantity") + q)
        logActivity(s, c.user, "inventory", "Serah terima material", "$q ${item.text("unit")} ${item.text("item_name")} ke ${target.text("name")}", "TRANSFER")
        s.ok(message = "$q ${item.text("unit")} ${item.text("item_name")} diserahkan ke ${target.text("name")}.")
    }

    s.route("POST", "/api/mobile/inventory/custody/(\\d+)/return") { c ->
        val item = custody(c) ?: return@route s.fail(404, "Material tidak ditemukan di stok Anda.")
        val q = quantity(c, item.d("available_quantity"))
            ?: return@route s.fail(422, "Jumlah tidak valid (maksimal ${item.d("available_quantity")}).")
        item.addProperty("returned_quantity", item.d("returned_quantity") + q)
        item.addProperty("available_quantity", item.d("available_quantity") - q)
        // Only material in good condition goes back into the warehouse stock.
        if (c.str("condition") == "good") {
            item.long("item_id")?.let { s.find("warehouse_items", it) }?.let { it.addProperty("available_stock", it.d("available_stock") + q) }
        }
        logActivity(s, c.user!!, "inventory", "Retur material", "$q ${item.text("unit")} ${item.text("item_name")} ke gudang", "RETUR")
        s.ok(message = "Retur $q ${item.text("unit")} ${item.text("item_name")} diterima gudang.")
    }

    s.route("POST", "/api/mobile/inventory/requisitions") { c ->
        val items = c.body.getAsJsonArray("items") ?: JsonArray()
        if (items.size() == 0) return@route s.fail(422, "Daftar barang wajib diisi.")
        val row = s.insert("requisitions", c.body.deepCopy().apply {
            addProperty("user_id", c.user!!.long("id"))
            addProperty("status", "pending")
            addProperty("created_at", stamp())
        })
        logActivity(s, c.user!!, "inventory", "Permintaan material", "Permintaan #${row.long("id")} (${row.text("requisition_type")})", "REQUEST")
        s.ok(row, "Permintaan #${row.long("id")} dikirim ke admin gudang.")
    }

    // ── Attendance ──
    s.route("POST", "/api/mobile/workforce/attendance/check-in") { c ->
        val user = c.user!!
        if (attendanceToday(s, user.long("id")) != null) return@route s.fail(422, "Anda sudah absen masuk hari ini.")
        val now = LocalDateTime.now()
        s.insert("attendance", JsonObject().apply {
            addProperty("user_id", user.long("id"))
            addProperty("date", now.toLocalDate().toString())
            addProperty("status", if (c.body.get("is_field_assignment")?.asBoolean == true) "field_assignment" else "present")
            addProperty("checked_in_at", stamp(now))
            addProperty("checked_in_time", stamp(now).substring(11, 16))
            addProperty("check_in_latitude", c.body.get("latitude")?.asDouble)
            addProperty("check_in_longitude", c.body.get("longitude")?.asDouble)
            addProperty("notes", c.str("notes"))
        })
        logActivity(s, user, "attendance", "Absen masuk", "${user.text("name")} memulai shift", "MASUK")
        s.ok(message = "Absen masuk pukul ${stamp(now).substring(11, 16)} tercatat.")
    }

    s.route("POST", "/api/mobile/workforce/attendance/check-out") { c ->
        val user = c.user!!
        val row = attendanceToday(s, user.long("id")) ?: return@route s.fail(422, "Anda belum absen masuk hari ini.")
        if (row.text("checked_out_at") != null) return@route s.fail(422, "Anda sudah absen pulang hari ini.")
        val now = LocalDateTime.now()
        row.addProperty("checked_out_at", stamp(now))
        row.addProperty("checked_out_time", stamp(now).substring(11, 16))
        row.addProperty("check_out_latitude", c.body.get("latitude")?.asDouble)
        row.addProperty("check_out_longitude", c.body.get("longitude")?.asDouble)
        row.addProperty("check_out_notes", c.str("notes"))
        logActivity(s, user, "attendance", "Absen pulang", "${user.text("name")} mengakhiri shift", "PULANG")
        s.ok(message = "Absen pulang pukul ${stamp(now).substring(11, 16)} tercatat.")
    }

    // ── Reports ──
    s.route("GET", "/api/mobile/reports/technician-performance") { c ->
        val period = c.query["period"] ?: "this_month"
        val tech = (c.query["technician_id"]?.toLongOrNull() ?: c.user!!.long("id"))?.let { s.find("users", it) }
            ?: return@route s.fail(404, "Teknisi tidak ditemukan.")
        val orders = s.rows("work_orders").filter {
            it.long("assigned_to") == tech.long("id") && inPeriod(it.text("scheduled_at") ?: it.text("started_at"), period)
        }
        val done = orders.filter { it.text("status") in DONE_ORDERS }
        val minutes = done.mapNotNull { o ->
            val a = parse(o.text("started_at")); val b = parse(o.text("completed_at"))
            if (a != null && b != null) Duration.between(a, b).toMinutes() else null
        }
        val avg = if (minutes.isEmpty()) 0 else minutes.average().toInt()
        val rate = if (orders.isEmpty()) 0.0 else done.size * 100.0 / orders.size
        s.ok(JsonObject().apply {
            addProperty("technician_id", tech.long("id"))
            addProperty("technician_name", tech.text("name"))
            addProperty("period", period)
            addProperty("period_label", periodLabel(period))
            addProperty("total_assigned", orders.size)
            addProperty("total_completed", done.size)
            addProperty("in_progress", orders.count { it.text("status") in ACTIVE_ORDERS })
            addProperty("pending_approval", orders.count { it.text("status") == "pending_approval" })
            addProperty("pending", orders.count { it.text("status") in setOf("pending", "open", "assigned", "scheduled") })
            addProperty("completion_rate_percent", rate)
            addProperty("avg_duration_minutes", avg)
            addProperty("avg_duration_formatted", if (minutes.isEmpty()) "-" else "${avg / 60}j ${avg % 60}m")
            addProperty("score_label", when { orders.isEmpty() -> "-"; rate >= 90 -> "Sangat Baik"; rate >= 70 -> "Baik"; else -> "Perlu Ditingkatkan" })
            add("breakdown_by_type", JsonObject().apply {
                orders.groupBy { it.text("type") ?: "lainnya" }.forEach { (type, list) -> addProperty(type, list.size) }
            })
        })
    }

    s.route("GET", "/api/mobile/reports/material-consumption") { c ->
        val period = c.query["period"] ?: "this_month"
        val orders = s.rows("work_orders").filter { inPeriod(it.text("completed_at") ?: it.text("started_at"), period) }.mapNotNull { it.long("id") }.toSet()
        val used = s.rows("work_order_materials").filter { it.long("work_order_id") in orders }
        fun total(vararg words: String) = used.filter { m -> words.any { m.text("material_name").orEmpty().lowercase().contains(it) } }.sumOf { it.d("quantity") }.toInt()
        s.ok(JsonObject().apply {
            addProperty("period", period)
            addProperty("period_label", periodLabel(period))
            addProperty("total_materials_used", used.sumOf { it.d("quantity") }.toInt())
            addProperty("total_ont_installed", total("ont", "onu"))
            addProperty("total_dropcore_meters", total("dropcore"))
            add("top_materials", array(used.groupBy { it.text("material_name").orEmpty() }.map { (name, list) ->
                JsonObject().apply {
                    addProperty("material_name", name)
                    addProperty("total_quantity", list.sumOf { it.d("quantity") })
                    addProperty("usage_count", list.size)
                }
            }.sortedByDescending { it.d("total_quantity") }.take(5)))
        })
    }

    // Reseller revenue: the paid invoices of the reseller's customers (all customers for staff
    // without a reseller), each invoice's reseller_commission as the commission, and sold vouchers.
    s.route("GET", "/api/mobile/reports/revenue-summary") { c ->
        val resellerId = c.user!!.long("reseller_id")
        val period = c.query["period"] ?: "this_month"
        val filter = c.query["filter_type"] ?: "all"
        val customers = s.rows("customers").filter { resellerId == null || it.long("reseller_id") == resellerId }.associateBy { it.long("id") }
        val invoices = s.rows("invoices").filter { it.long("customer_id") in customers.keys }
        val paid = invoices.filter { it.text("status") == "paid" }.map { inv ->
            JsonObject().apply {
                addProperty("id", inv.long("id").toString())
                addProperty("reference_number", inv.text("invoice_number"))
                addProperty("customer_id", inv.long("customer_id").toString())
                addProperty("customer_name", inv.text("customer_name") ?: customers[inv.long("customer_id")]?.text("name"))
                addProperty("service_type", "pelanggan")
                addProperty("package_name", inv.text("period"))
                addProperty("amount", inv.d("amount"))
                addProperty("fee_seller", inv.d("reseller_commission"))
                addProperty("profit", inv.d("amount") - inv.d("reseller_commission"))
                addProperty("method", inv.text("payment_method") ?: "cash")
                addProperty("paid_at", inv.text("paid_at"))
            }
        }
        // Sold vouchers (not "unused"): a reseller's own, or every one for staff.
        val vouchers = s.rows("vouchers").filter { it.text("status") != "unused" && (resellerId == null || it.long("reseller_id") == resellerId) }.map { v ->
            JsonObject().apply {
                addProperty("id", "V${v.long("id")}")
                addProperty("reference_number", v.text("code"))
                addProperty("customer_name", "Voucher ${v.text("code")}")
                addProperty("service_type", "voucher")
                addProperty("package_name", v.text("service_profile_name"))
                addProperty("amount", v.d("price"))
                addProperty("fee_seller", v.d("fee_seller"))
                addProperty("profit", v.d("price") - v.d("fee_seller"))
                addProperty("method", "cash")
                addProperty("paid_at", v.text("sold_at") ?: v.text("created_at"))
            }
        }
        val ofFilter = (paid + vouchers).filter { filter == "all" || it.text("service_type") == filter }
        val rows = ofFilter.filter { inPeriod(it.text("paid_at"), period, c.query["start_date"], c.query["end_date"]) }
            .sortedByDescending { it.text("paid_at") }
        val gross = rows.sumOf { it.d("amount") }
        val previous = ofFilter.filter { inPreviousPeriod(it.text("paid_at"), period, c.query["start_date"], c.query["end_date"]) }
            .sumOf { it.d("amount") }
        val commission = rows.sumOf { it.d("fee_seller") }
        fun sum(type: String, field: String) = rows.filter { it.text("service_type") == type }.sumOf { it.d(field) }
        val unpaid = invoices.filter { it.text("status") != "paid" }
        s.ok(JsonObject().apply {
            addProperty("period", period)
            addProperty("period_label", periodLabel(period))
            addProperty("paid_total", gross)
            addProperty("paid_count", rows.size)
            addProperty("gross_revenue", gross)
            addProperty("reseller_commission", commission)
            addProperty("setor_pusat", gross - commission)
            addProperty("net_margin", commission)
            addProperty("margin_percentage", if (gross > 0) commission * 100 / gross else 0.0)
            addProperty("growth_percentage", if (previous > 0) (gross - previous) * 100 / previous else 0.0)
            addProperty("pelanggan_revenue", sum("pelanggan", "amount"))
            addProperty("voucher_revenue", sum("voucher", "amount"))
            addProperty("pelanggan_commission", sum("pelanggan", "fee_seller"))
            addProperty("voucher_commission", sum("voucher", "fee_seller"))
            addProperty("today_income", (paid + vouchers).filter { inPeriod(it.text("paid_at"), "today") }.sumOf { it.d("amount") })
            addProperty("month_income", (paid + vouchers).filter { inPeriod(it.text("paid_at"), "this_month") }.sumOf { it.d("amount") })
            addProperty("unpaid_total", unpaid.sumOf { it.d("amount") })
            addProperty("unpaid_count", unpaid.size)
            add("transactions", array(rows))
        })
    }

    // ── Workforce control center ──
    s.route("GET", "/api/mobile/workforce/control-center") { c ->
        val branch = c.query["branch_id"]?.toLongOrNull()
        val now = LocalDateTime.now()
        val orders = s.rows("work_orders").filter { branch == null || it.long("branch_id") == branch }
        val open = orders.filter { it.text("status") !in DONE_ORDERS && it.text("status") != "cancelled" }
        fun due(o: JsonObject) = parse(o.text("sla_due_at"))
        val breached = open.filter { due(it)?.isBefore(now) == true }
        val warning = open.filter { due(it)?.let { d -> !d.isBefore(now) && d.isBefore(now.plusHours(2)) } == true }
        val done = orders.filter { it.text("status") in DONE_ORDERS && due(it) != null }
        val onTime = done.count { o -> parse(o.text("completed_at"))?.let { !it.isAfter(due(o)) } ?: false }
        val techs = s.rows("users").filter { it.text("role") == "TECHNICIAN" && (branch == null || it.long("branch_id") == branch) }
        fun onDuty(u: JsonObject) = attendanceToday(s, u.long("id"))?.let { it.text("checked_out_at") == null } ?: false
        s.ok(JsonObject().apply {
            add("summary", JsonObject().apply {
                addProperty("active_jobs", open.count { it.text("status") in ACTIVE_ORDERS })
                addProperty("pending_qc", open.count { it.text("status") == "pending_approval" })
                addProperty("sla_breached", breached.size)
                addProperty("sla_warning", warning.size)
                addProperty("technicians_on_duty", techs.count { onDuty(it) })
                addProperty("compliance_rate", if (done.isEmpty()) 100.0 else onTime * 100.0 / done.size)
            })
            add("urgent_jobs", array((breached + warning).sortedBy { due(it) }.map { o ->
                val left = Duration.between(now, due(o))
                JsonObject().apply {
                    addProperty("code", "SPK-${o.long("id")}")
                    addProperty("title", o.text("title") ?: o.text("type"))
                    o.long("customer_id")?.let { s.find("customers", it) }?.text("name")?.let { addProperty("customer_name", it) }
                    o.long("assigned_to")?.let { s.find("users", it) }?.text("name")?.let { addProperty("technician_name", it) }
                    addProperty("is_breached", left.isNegative)
                    addProperty("is_warning", !left.isNegative)
                    addProperty("remaining_text", if (left.isNegative) "Lewat ${-left.toMinutes()} menit" else "Sisa ${left.toMinutes()} menit")
                }
            }))
            add("technicians", array(techs.map { u ->
                val att = attendanceToday(s, u.long("id"))
                JsonObject().apply {
                    addProperty("name", u.text("name"))
                    addProperty("branch_name", u.text("branch_name"))
                    addProperty("is_on_duty", onDuty(u))
                    addProperty("checked_in_at", att?.text("checked_in_time"))
                    addProperty("last_seen", att?.text("checked_out_at") ?: att?.text("checked_in_at") ?: "-")
                }
            }))
        })
    }

    // ── Tickets ──
    s.route("GET", "/api/mobile/tickets") { c ->
        val q = c.query["q"]?.lowercase()
        val status = c.query["status"]
        s.ok(array(s.rows("tickets").filter { t ->
            (status == null || t.text("status") == status) &&
                (q == null || listOfNotNull(t.text("title"), t.text("description"), t.text("customer_name")).any { it.lowercase().contains(q) })
        }.sortedByDescending { it.long("id") }))
    }

    s.route("POST", "/api/mobile/tickets") { c ->
        val title = c.str("title")?.trim()
        if (title.isNullOrEmpty()) return@route s.fail(422, "Judul kendala wajib diisi.")
        val customerId = c.body.get("customer_id")?.takeIf { !it.isJsonNull }?.asLong
        val ticket = s.insert("tickets", JsonObject().apply {
            addProperty("title", title)
            addProperty("description", c.str("description"))
            addProperty("status", "open")
            addProperty("priority", c.str("priority") ?: "medium")
            addProperty("customer_id", customerId)
            customerId?.let { s.find("customers", it) }?.text("name")?.let { addProperty("customer_name", it) }
            addProperty("reported_by", c.user!!.long("id"))
            addProperty("created_at", stamp())
        })
        logActivity(s, c.user!!, "ticket", "Tiket gangguan baru", "#${ticket.long("id")} $title", "TIKET")
        s.ok(ticket, "Tiket #${ticket.long("id")} dikirim ke NOC.")
    }
}
