/*
 * Holds an OLT's identity, network and status details and ONU counts, and keeps the brand as raw
 * JSON so getBrandName can read either shape.
 */
package com.calvatra.client.data.model

import com.google.gson.JsonElement

data class DsBillingOlt(
    val id: Long,
    val name: String,
    val code: String? = null,
    val ip_address: String? = null,
    val brand: JsonElement? = null,
    val model: String? = null,
    val status: String? = null,
    val pon_ports_count: Int = 0,
    val total_onus_count: Int = 0,
    val online_onus_count: Int = 0,
    val branch_id: Long? = null
) {
    /** Brand is either a plain string or an object carrying a `name` field. */
    fun getBrandName(): String? = brand?.let {
        // A JSON null, an array, an object without name, or a non-primitive name gives null, while
        // numeric or boolean primitives come back as their text through asString.
        if (it.isJsonNull) null
        else if (it.isJsonPrimitive) it.asString
        else if (it.isJsonObject && it.asJsonObject.has("name")) it.asJsonObject["name"].let { n -> if (n.isJsonPrimitive) n.asString else null }
        else null
    }
}
