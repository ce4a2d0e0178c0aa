// Stand-in server: customers, service profiles, routers, ODPs (OLTs: AcsRoutes), invoices with cash payments,
// vouchers, voucher packages and voucher requests.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private fun arrayOf(rows: List<JsonObject>): JsonArray = JsonArray().apply { rows.forEach { add(it) } }
private fun rupiah(v: Double): String = "Rp " + String.format("%,.0f", v).replace(',', '.')

/** A reseller sees only its own customers; other staff see all. */
private fun visibleCustomers(s: StubServer, user: JsonObject): List<JsonObject> {
    val resellerId = user.long("reseller_id")
    return s.rows("customers").filter { user.text("role") != "RESELLER" || it.long("reseller_id") == resellerId }
}

private fun matches(q: String?, vararg fields: String?): Boolean =
    q.isNullOrBlank() || fields.any { it?.contains(q.trim(), ignoreCase = true) == true }

/** Great-circle distance in whole metres. */
private fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Long {
    val a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2.0) +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2.0)
    return Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(a)))
}

fun registerCustomerRoutes(s: StubServer) {
    s.route("GET", "/api/mobile/customers") { c ->
        val q = c.query["q"]
        val rows = visibleCustomers(s, c.user!!).filter { cu ->
            val svc = cu.getAsJsonObject("service")
            matches(q, cu.text("name"), cu.text("code"), cu.text("phone"), cu.text("address"), svc?.text("username")) &&
                (c.query["status"].isNullOrBlank() || cu.text("status").equals(c.query["status"], true)) &&
                (c.query["service_type"].isNullOrBlank() || svc?.text("service_type").equals(c.query["service_type"], true))
        }.sortedByDescending { it.long("id") }
        s.ok(arrayOf(rows.take(c.query["per_page"]?.toIntOrNull() ?: 100)))
    }

    s.route("POST", "/api/mobile/customers") { c ->
        val b = c.body
        val required = listOf("name", "phone", "username", "password")
        if (required.any { b.text(it).isNullOrBlank() }) return@route s.fail(422, "Nama, No HP, Username dan Password wajib diisi.")
        val profile = b.long("service_profile_id")?.let { s.find("service_profiles", it) }
            ?: return@route s.fail(422, "Paket layanan tidak ditemukan.")
        val username = b.text("username")!!
        if (s.rows("customers").any { it.getAsJsonObject("service")?.text("username").equals(username, true) })
            return@route s.fail(422, "Username $username sudah digunakan pelanggan lain.")
        val odp = b.long("odp_id")?.let { s.find("odps", it) ?: return@route s.fail(422, "ODP tidak ditemukan.") }
        if (odp != null && odp.get("is_full").asBoolean) return@route s.fail(422, "ODP ${odp.text("name")} sudah penuh.")
        val id = s.nextId("customers")
        val customer = JsonObject().apply {
            addProperty("id", id)
            addProperty("code", String.format("PLG-%05d", id))
            listOf("name", "phone", "email", "address", "notes", "activation_date").forEach { k -> b.text(k)?.let { addProperty(k, it) } }
            b.get("latitude")?.let { add("latitude", it) }
            b.get("longitude")?.let { add("longitude", it) }
            addProperty("status", b.text("status") ?: "active")
            addProperty("billing_cycle", b.text("billing_cycle") ?: "monthly")
            c.user!!.long("reseller_id")?.let { addProperty("reseller_id", it) }
            addProperty("created_at", stamp())
            add("service", JsonObject().apply {
                addProperty("id", id)
                addProperty("username", username)
                addProperty("password", b.text("password"))
                addProperty("login_method", b.text("login_method"))
                addProperty("status", b.text("status") ?: "active")
                addProperty("profile_id", profile.long("id"))
                addProperty("profile_name", profile.text("name"))
                addProperty("service_type", if (profile.text("category") == "hotspot") "hotspot" else "pppoe")
                b.long("router_id")?.let { addProperty("router_id", it) }
                odp?.let { addProperty("odp_id", it.long("id")); addProperty("port_number", b.long("port_number")) }
                b.text("onu_serial")?.let { addProperty("onu_serial", it) }
                b.text("static_ip")?.let { addProperty("ip_address", it) }
                b.text("mac_address")?.let { addProperty("mac_address", it) }
            })
        }
        if (odp != null) {
            val used = odp.get("used_port_count").asInt + 1
            odp.addProperty("used_port_count", used)
            odp.addProperty("available_ports", odp.get("port_count").asInt - used)
            odp.addProperty("is_full", used >= odp.get("port_count").asInt)
        }
        s.insert("customers", customer)
        s.ok(customer, "Pelanggan ${customer.text("name")} berhasil ditambahkan (${customer.text("code")}).")
    }

    s.route("PUT", "/api/mobile/customers/(\\d+)") { c ->
        val cu = visibleCustomers(s, c.user!!).firstOrNull { it.long("id") == c.param(0).toLong() }
            ?: return@route s.fail(404, "Pelanggan tidak ditemukan.")
        val b = c.body
        val status = b.text("status")
        if (status != null && status !in setOf("active", "isolated", "inactive")) return@route s.fail(422, "Status $status tidak dikenal.")
        if (b.text("name").isNullOrBlank()) return@route s.fail(422, "Nama pelanggan wajib diisi.")
        val svc = cu.getAsJsonObject("service") ?: JsonObject().also { cu.add("service", it) }
        val username = b.text("username")
        if (username != null && s.rows("customers").any { it !== cu && it.getAsJsonObject("service")?.text("username").equals(username, true) })
            return@route s.fail(422, "Username $username sudah digunakan pelanggan lain.")
        val profile = b.long("service_profile_id")?.let { s.find("service_profiles", it) ?: return@route s.fail(422, "Paket layanan tidak ditemukan.") }
        val before = cu.text("status")
        listOf("name", "phone", "address").forEach { k -> if (b.has(k)) cu.addProperty(k, b.text(k)) }
        status?.let { cu.addProperty("status", it); svc.addProperty("status", it) }
        profile?.let { svc.addProperty("profile_id", it.long("id")); svc.addProperty("profile_name", it.text("name")) }
        username?.let { svc.addProperty("username", it) }
        b.text("password")?.let { svc.addProperty("password", it) }
        val name = cu.text("name")
        s.ok(cu, when {
            status == null || status == before -> "Data pelanggan $name berhasil diperbarui."
            status == "isolated" -> "Pelanggan $name berhasil diisolir."
            before == "isolated" && status == "active" -> "Isolir pelanggan $name berhasil dibuka."
            else -> "Status pelanggan $name menjadi $status."
        })
    }

    s.route("GET", "/api/mobile/service-profiles") { _ -> s.ok(arrayOf(s.rows("service_profiles"))) }

    s.route("GET", "/api/mobile/routers") { _ -> s.ok(arrayOf(s.rows("routers"))) }

    // The user's branch (every branch for administrators); with a position, nearest first with distance_meters.
    s.route("GET", "/api/mobile/network/odps") { c ->
        val me = c.user!!
        val lat = c.query["latitude"]?.toDoubleOrNull()
        val lng = c.query["longitude"]?.toDoubleOrNull()
        val rows = s.rows("odps").filter { me.text("role") == "ADMINISTRATOR" || it.long("branch_id") == me.long("branch_id") }
            .filter { matches(c.query["q"], it.text("name"), it.text("code"), it.text("address")) }
            .map { o -> o.deepCopy().apply { if (lat != null && lng != null) addProperty("distance_meters", meters(lat, lng, o.double("latitude") ?: 0.0, o.double("longitude") ?: 0.0)) } }
        s.ok(arrayOf(rows.sortedBy { it.long("distance_meters") ?: 0L }))
    }

    // ── Invoices ──
    s.route("GET", "/api/mobile/invoices") { c ->
        val mine = visibleCustomers(s, c.user!!).mapNotNull { it.long("id") }.toSet()
        val status = c.query["status"]?.lowercase()
        val rows = s.rows("invoices").filter { inv ->
            val st = inv.text("status")!!.lowercase()
            inv.long("customer_id") in mine &&
                (c.query["customer_id"] == null || inv.long("customer_id") == c.query["customer_id"]!!.toLong()) &&
                matches(c.query["search"], inv.text("invoice_number"), inv.text("customer_name"), inv.text("customer_code"), inv.text("pppoe_username")) &&
                when (status) {
                    null, "", "all" -> true
                    "unpaid" -> st != "paid"
                    else -> st == status
                }
        }.sortedByDescending { it.long("id") }
        val perPage = c.query["per_page"]?.toIntOrNull() ?: 100
        val page = c.query["page"]?.toIntOrNull() ?: 1
        s.ok(arrayOf(rows.drop((page - 1) * perPage).take(perPage)))
    }

    s.route("POST", "/api/mobile/invoices/(\\d+)/pay-cash") { c ->
        val inv = s.find("invoices", c.param(0).toLong()) ?: return@route s.fail(404, "Tagihan tidak ditemukan.")
        val key = c.str("idempotency_key")
        if (key.isNullOrBlank()) return@route s.fail(422, "Idempotency key wajib dikirim.")
        val label = inv.text("invoice_number") ?: "INV-${inv.long("id")}"
        val earlier = s.rows("payments").firstOrNull { it.text("idempotency_key") == key }
        if (earlier != null) {
            return@route s.ok(earlier, "Pembayaran tunai $label sudah tercatat (${rupiah(earlier.get("amount").asDouble)}).")
        }
        if (inv.text("status") == "paid") return@route s.fail(422, "Tagihan $label sudah lunas.")
        val amount = c.body.get("amount")?.asDouble ?: 0.0
        val due = inv.get("total_amount")?.takeIf { !it.isJsonNull }?.asDouble ?: inv.get("amount").asDouble
        if (amount < due) return@route s.fail(422, "Nominal ${rupiah(amount)} kurang dari total tagihan ${rupiah(due)}.")
        val payment = s.insert("payments", JsonObject().apply {
            addProperty("invoice_id", inv.long("id"))
            addProperty("amount", amount)
            addProperty("method", "cash")
            addProperty("idempotency_key", key)
            addProperty("received_by", c.user!!.long("id"))
            addProperty("paid_at", stamp())
        })
        inv.addProperty("status", "paid")
        inv.addProperty("paid_at", payment.text("paid_at"))
        s.ok(payment, "Pembayaran tunai $label sebesar ${rupiah(amount)} berhasil dicatat.")
    }

    // ── Vouchers ──
    s.route("GET", "/api/mobile/vouchers") { c ->
        val all = s.rows("vouchers")
        val status = c.query["status"]
        val rows = all.filter {
            (status.isNullOrBlank() || status == "all" || it.text("status") == status) && matches(c.query["q"], it.text("code"), it.text("service_profile_name"))
        }.sortedByDescending { it.long("id") }
        fun count(st: String) = all.count { it.text("status") == st }
        s.okObject(JsonObject().apply {
            add("summary", JsonObject().apply {
                addProperty("total_vouchers", all.size)
                addProperty("total_revenue", all.filter { it.text("status") != "unused" }.sumOf { it.get("price").asDouble })
                addProperty("active_count", count("active"))
                addProperty("used_count", count("used"))
                addProperty("unused_count", count("unused"))
                addProperty("expired_count", count("expired"))
            })
            addProperty("count", rows.size)
            add("data", arrayOf(rows))
        })
    }

    s.route("GET", "/api/mobile/vouchers/packages") { _ -> s.ok(arrayOf(s.rows("voucher_packages"))) }

    s.route("GET", "/api/mobile/vouchers/requests") { c ->
        val rows = s.rows("voucher_requests").filter {
            it.long("user_id") == c.user!!.long("id") && (c.query["status"] == null || it.text("status") == c.query["status"])
        }.sortedByDescending { it.long("id") }
        s.okObject(JsonObject().apply {
            addProperty("count", rows.size)
            add("data", arrayOf(rows))
        })
    }

    s.route("POST", "/api/mobile/vouchers/requests") { c ->
        val pkg = c.body.long("service_profile_id")?.let { s.find("voucher_packages", it) }
            ?: return@route s.fail(422, "Paket voucher tidak ditemukan.")
        val qty = c.body.get("quantity")?.asInt ?: 0
        if (qty <= 0) return@route s.fail(422, "Jumlah voucher minimal 1.")
        val delivery = c.str("delivery_type") ?: "physical_print"
        val payment = c.str("payment_method") ?: "deposit"
        if (delivery !in setOf("physical_print", "digital")) return@route s.fail(422, "Jenis pengiriman $delivery tidak dikenal.")
        if (payment !in setOf("deposit", "cash", "transfer")) return@route s.fail(422, "Metode pembayaran $payment tidak dikenal.")
        val unit = pkg.get("unit_price").asDouble
        val cost = pkg.get("cost_price").asDouble
        val id = s.nextId("voucher_requests")
        val row = s.insert("voucher_requests", JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", c.user!!.long("id"))
            addProperty("request_no", String.format("VR-%05d", id))
            addProperty("service_profile_id", pkg.long("id"))
            addProperty("service_profile_name", pkg.text("name"))
            addProperty("quantity", qty)
            addProperty("unit_price", unit)
            addProperty("cost_price", cost)
            addProperty("total_amount", cost * qty)
            addProperty("estimated_profit", (unit - cost) * qty)
            addProperty("delivery_type", delivery)
            addProperty("delivery_type_label", if (delivery == "digital") "Digital" else "Cetak Fisik")
            addProperty("payment_method", payment)
            addProperty("payment_status", "unpaid")
            addProperty("status", "pending")
            addProperty("status_label", "Menunggu Review")
            addProperty("status_color", "amber")
            c.str("notes")?.let { addProperty("notes", it) }
            addProperty("created_at", stamp())
        })
        s.ok(row, "Permintaan voucher ${row.text("request_no")} terkirim.")
    }
}
