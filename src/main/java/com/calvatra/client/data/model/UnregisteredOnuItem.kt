/*
 * Describes one unregistered ONU by port, ID and serial; every field has a default.
 */
package com.calvatra.client.data.model

data class UnregisteredOnuItem(
    val ponPort: Int? = null,
    val onuId: Int? = null,
    val serialNumber: String = "",
    val vendorOui: String? = null,
    val source: String? = null,
)
