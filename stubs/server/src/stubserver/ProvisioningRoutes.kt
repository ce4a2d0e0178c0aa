// Stand-in server: ONT field operations. Provisioning registers the ONT on the OLT port
// ("network_devices"), links it to the customer (created when new), the ODP port and the work
// order, and adds it to the ACS list ("acs_devices"); unregistered ONUs are the ones an OLT has
// seen ("olt_discovered_onus") that nobody registered; swap moves the customer to a new serial;
// dismantle withdraws an ONT; census records an ONT the OLT sees online that has no
// subscription. Registered from registerWorkOrderRoutes.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject



/** A registered ONT (not withdrawn) by serial, any letter case. */
private fun registered(s: StubServer, sn: String): JsonObject? = s.rows("network_devices")
    .firstOrNull { it.text("serial_number").equals(sn, true) && it.text("status") != "dismantled" }

private fun ponPort(s: StubServer, oltId: Long?, number: Int?): JsonObject? =
    s.rows("pon_ports").firstOrNull { it.long("olt_id") == oltId && it.int("port_number") == number }

/** The ONT as DsBillingOnuDevice reads it, with its OLT and PON names. */
private fun onu(s: StubServer, row: JsonObject): JsonObject = row.deepCopy().apply {
    val olt = row.long("olt_id")?.let { s.find("olts", it) }
    val pon = row.long("pon_port_id")?.let { s.find("pon_ports", it) }
    addProperty("olt_name", olt?.text("name"))
    addProperty("pon_port_number", pon?.int("port_number"))
}

/** Runs [block] once per transaction id; a repeated id answers what the first run answered. */
private fun once(s: StubServer, id: String?, block: () -> Reply): Reply {
    val done = s.rows("field_transactions").firstOrNull { id != null && it.text("id") == id }
    if (done != null) return s.ok(message = done.text("message"))
    val reply = block()
    if (id != null && reply.status == 200) s.table("field_transactions").add(JsonObject().apply {
        addProperty("id", id)
        addProperty("message", reply.body.asJsonObject.text("message"))
    })
    return reply
}

private fun unlinkCustomer(s: StubServer, device: JsonObject) {
    device.long("customer_id")?.let { s.find("customers", it) }?.remove("onu_sn")
    s.table("acs_devices").removeAll { it.asJsonObject.text("serialNumber").equals(device.text("serial_number"), true) }
}

private fun addAcsDevice(s: StubServer, device: JsonObject) {
    s.insert("acs_devices", JsonObject().apply {
        addProperty("serialNumber", device.text("serial_number"))
        addProperty("productClass", device.text("model") ?: "ONT")
        addProperty("manufacturer", device.text("vendor") ?: "-")
        addProperty("pppoeUsername", device.text("pppoe_username").orEmpty())
        addProperty("customerName", device.text("customer_name"))
        addProperty("lastInform", stamp())
        addProperty("isOnline", true)
        add("tags", JsonArray())
    })
}

fun registerProvisioningRoutes(s: StubServer) {
    val devices = "/api/mobile/network/devices"

    s.route("GET", "/api/mobile/network/olts/(\\d+)/unregistered-onus") { c ->
        val oltId = c.param(0).toLong()
        if (s.find("olts", oltId) == null) return@route s.fail(404, "OLT tidak ditemukan.")
        val port = c.query["pon_port"]?.toIntOrNull()
        val seen = s.rows("olt_discovered_onus").filter { row ->
            val pon = row.long("pon_port_id")?.let { s.find("pon_ports", it) }
            row.long("olt_id") == oltId && (port == null || pon?.int("port_number") == port) &&
                registered(s, row.text("serial_number").orEmpty()) == null
        }
        s.ok(JsonArray().apply {
            seen.forEach { row ->
                add(JsonObject().apply {
                    addProperty("pon_port", row.long("pon_port_id")?.let { s.find("pon_ports", it) }?.int("port_number"))
                    addProperty("onu_id", row.int("onu_id"))
                    addProperty("serial_number", row.text("serial_number"))
                    addProperty("vendor_oui", row.text("vendor"))
                    addProperty("source", "olt")
                })
            }
        })
    }

    s.route("POST", "$devices/provision-ont") { c ->
        val b = c.body
        val sn = b.text("serial_number")?.uppercase().orEmpty()
        val olt = b.long("olt_id")?.let { s.find("olts", it) }
        val pon = ponPort(s, b.long("olt_id"), b.int("pon_port"))
        val odp = b.long("odp_id")?.let { s.find("odps", it) }
        val wo = b.long("work_order_id")?.let { s.find("work_orders", it) }
        when {
            sn.length < 4 -> return@route s.fail(422, "Serial Number wajib diisi.")
            registered(s, sn) != null -> return@route s.fail(422, "ONT $sn sudah terdaftar.")
            b.long("olt_id") != null && olt == null -> return@route s.fail(422, "OLT tidak ditemukan.")
            b.long("odp_id") != null && (odp == null || (odp.int("available_ports") ?: 0) <= 0) ->
                return@route s.fail(422, "ODP penuh atau tidak ditemukan.")
        }
        val customer = b.long("customer_id")?.let { s.find("customers", it) } ?: s.insert("customers", JsonObject().apply {
            addProperty("name", b.text("customer_name") ?: "Pelanggan $sn")
            addProperty("phone", b.text("customer_phone"))
            addProperty("address", b.text("customer_address"))
            addProperty("latitude", b.get("latitude")?.takeIf { !it.isJsonNull }?.asDouble)
            addProperty("longitude", b.get("longitude")?.takeIf { !it.isJsonNull }?.asDouble)
            addProperty("status", "active")
        })
        // A swap on the wizard: the customer's previous ONT is withdrawn.
        s.rows("network_devices").filter { it.long("customer_id") == customer.long("id") && it.text("status") != "dismantled" }.forEach {
            unlinkCustomer(s, it)
            it.addProperty("status", "dismantled")
        }
        val device = s.insert("network_devices", JsonObject().apply {
            addProperty("serial_number", sn)
            addProperty("mac_address", b.text("mac_address"))
            addProperty("model", b.text("model"))
            addProperty("name", customer.text("name"))
            addProperty("status", "online")
            addProperty("status_label", "ONLINE")
            addProperty("is_online", true)
            addProperty("olt_id", olt?.long("id"))
            addProperty("pon_port_id", pon?.long("id"))
            addProperty("odp_id", odp?.long("id"))
            addProperty("odp_code", odp?.text("code"))
            addProperty("odp_name", odp?.text("name"))
            addProperty("odp_port", b.int("odp_port"))
            addProperty("pppoe_username", b.text("pppoe_username"))
            addProperty("wifi_ssid", b.text("wifi_ssid"))
            addProperty("customer_id", customer.long("id"))
            addProperty("customer_name", customer.text("name"))
            addProperty("work_order_id", wo?.long("id"))
            addProperty("tr069_status", if (b.get("enable_tr069_iphost")?.asBoolean == true) "managed" else "unmanaged")
            addProperty("last_seen_at", stamp())
        })
        customer.addProperty("onu_sn", sn)
        b.text("pppoe_username")?.let { customer.addProperty("pppoe_username", it) }
        odp?.apply {
            addProperty("used_port_count", (int("used_port_count") ?: 0) + 1)
            addProperty("available_ports", (int("available_ports") ?: 1) - 1)
            addProperty("is_full", (int("available_ports") ?: 0) <= 0)
        }
        wo?.apply {
            addProperty("customer_id", customer.long("id"))
            addProperty("onu_serial", sn)
        }
        s.table("olt_discovered_onus").removeAll { it.asJsonObject.text("serial_number").equals(sn, true) }
        addAcsDevice(s, device)
        s.ok(JsonObject().apply {
            add("onu", onu(s, device))
            odp?.let { o -> add("odp", JsonObject().apply {
                addProperty("id", o.long("id")); addProperty("code", o.text("code")); addProperty("name", o.text("name"))
                addProperty("port", b.int("odp_port"))
            }) }
            add("customer", JsonObject().apply {
                addProperty("id", customer.long("id")); addProperty("name", customer.text("name")); addProperty("code", customer.text("customer_code"))
            })
            wo?.let { w -> add("work_order", JsonObject().apply {
                addProperty("id", w.long("id")); addProperty("title", w.text("title")); addProperty("status", w.text("status"))
            }) }
        }, "ONT $sn berhasil diaktifkan.")
    }

    s.route("GET", "$devices/by-sn/([^/]+)") { c ->
        registered(s, c.param(0))?.let { s.ok(onu(s, it)) } ?: s.fail(404, "ONT ${c.param(0)} tidak ditemukan.")
    }

    s.route("POST", "$devices/swap-ont") { c ->
        once(s, c.str("transaction_id")) {
            val oldSn = c.str("old_serial_number").orEmpty()
            val newSn = c.str("new_serial_number").orEmpty().uppercase()
            val old = registered(s, oldSn)
            when {
                old == null -> s.fail(404, "ONT lama $oldSn tidak ditemukan.")
                oldSn.equals(newSn, true) -> s.fail(422, "SN Baru tidak boleh sama dengan SN Lama")
                registered(s, newSn) != null -> s.fail(422, "ONT baru $newSn sudah terdaftar.")
                else -> {
                    unlinkCustomer(s, old)
                    old.addProperty("status", "dismantled")
                    old.addProperty("condition", "swapped")
                    val device = s.insert("network_devices", old.deepCopy().apply {
                        remove("id")
                        remove("condition")
                        addProperty("serial_number", newSn)
                        addProperty("status", "online")
                        addProperty("last_seen_at", stamp())
                        addProperty("notes", c.str("notes"))
                    })
                    old.long("customer_id")?.let { s.find("customers", it) }?.addProperty("onu_sn", newSn)
                    addAcsDevice(s, device)
                    s.ok(message = "ONT ${old.text("customer_name") ?: oldSn} berhasil diganti: $oldSn → $newSn.")
                }
            }
        }
    }

    s.route("POST", "$devices/material-usage") { c ->
        val sn = c.str("serial_number").orEmpty()
        val device = registered(s, sn) ?: return@route s.fail(404, "ONT $sn tidak ditemukan.")
        val qty = c.body.get("qty")?.asDouble ?: 0.0
        if (qty <= 0) return@route s.fail(422, "Jumlah material harus lebih dari 0.")
        s.insert("customer_material_usages", JsonObject().apply {
            addProperty("serial_number", device.text("serial_number"))
            addProperty("customer_id", device.long("customer_id"))
            addProperty("material_type", c.str("material_type"))
            addProperty("qty", qty)
            addProperty("notes", c.str("notes"))
            addProperty("user_id", c.user!!.long("id"))
            addProperty("used_at", stamp())
        })
        s.ok(message = "Pemakaian ${c.str("material_type")} ($qty) untuk ONT ${device.text("serial_number")} tercatat.")
    }

    s.route("POST", "$devices/dismantle") { c ->
        once(s, c.str("transaction_id")) {
            val sn = c.str("serial_number").orEmpty()
            val condition = c.str("condition")
            val device = registered(s, sn)
            when {
                device == null -> s.fail(404, "ONT $sn tidak ditemukan.")
                condition !in setOf("good", "damaged") -> s.fail(422, "Kondisi harus good atau damaged.")
                else -> {
                    unlinkCustomer(s, device)
                    device.addProperty("status", "dismantled")
                    device.addProperty("condition", condition)
                    device.addProperty("dismantle_reason", c.str("reason"))
                    device.long("odp_id")?.let { s.find("odps", it) }?.apply {
                        addProperty("used_port_count", (int("used_port_count") ?: 1) - 1)
                        addProperty("available_ports", (int("available_ports") ?: 0) + 1)
                        addProperty("is_full", false)
                    }
                    s.ok(message = "ONT $sn ditarik (${if (condition == "good") "masih baik" else "rusak"}).")
                }
            }
        }
    }

    s.route("POST", "$devices/census") { c ->
        once(s, c.str("transaction_id")) {
            val sn = c.str("serial_number").orEmpty().uppercase()
            val b = c.body
            when {
                sn.isBlank() -> s.fail(422, "Serial Number wajib diisi.")
                registered(s, sn) != null -> s.fail(422, "ONT $sn sudah terdaftar berlangganan.")
                s.find("olts", b.long("olt_id") ?: -1) == null -> s.fail(422, "OLT tidak ditemukan.")
                s.rows("olt_discovered_onus").none { it.long("olt_id") == b.long("olt_id") && it.text("serial_number").equals(sn, true) } ->
                    s.fail(422, "ONT $sn tidak terlihat online di OLT ini.")
                s.rows("onu_census").any { it.text("serial_number") == sn } -> s.fail(422, "ONT $sn sudah terdata sensus.")
                else -> {
                    val customer = if (b.get("is_new_customer")?.asBoolean == true) s.insert("customers", JsonObject().apply {
                        addProperty("name", b.text("customer_name") ?: "Pelanggan $sn")
                        addProperty("status", "census")
                    }) else b.long("customer_id")?.let { s.find("customers", it) }
                    s.insert("onu_census", JsonObject().apply {
                        addProperty("serial_number", sn)
                        addProperty("olt_id", b.long("olt_id"))
                        addProperty("pon_port", b.int("pon_port"))
                        addProperty("odp_id", b.long("odp_id"))
                        addProperty("customer_id", customer?.long("id"))
                        add("latitude", b.get("latitude"))
                        add("longitude", b.get("longitude"))
                        addProperty("user_id", c.user!!.long("id"))
                        addProperty("recorded_at", stamp())
                    })
                    s.ok(message = "Sensus ONT $sn tercatat${customer?.let { " untuk ${it.text("name")}" } ?: ""}.")
                }
            }
        }
    }
}
