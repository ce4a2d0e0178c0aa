/*
 * Holds one device record as an immutable value. A few identity and signal fields are required,
 * and most other fields default to null or an empty list, so a record can be built from partial
 * data. The lat and lng fields drive the derived mapped check.
 */
package com.calvatra.client.data.model

/**
 * Equality, hashCode and copy cover only the constructor properties, so isMapped never affects
 * equality.
 */
data class DeviceItem(
    val id: String,
    val serialNumber: String,
    val productClass: String,
    val manufacturer: String,
    val pppoeUsername: String,
    val customerName: String? = null,
    val ssid: String,
    val rxPower: Double?,
    val lastInform: String?,
    val isOnline: Boolean,
    val tags: List<String> = emptyList(),
    val lat: Double? = null,
    val lng: Double? = null,
    val odpName: String? = null,
    val odpLat: Double? = null,
    val odpLng: Double? = null,
    val onuId: Long? = null,
    val statusLabel: String? = null,
    val macAddress: String? = null,
    val ipAddress: String? = null,
    val oltPon: String? = null,
    val branchName: String? = null,
    val txPower: Double? = null,
    val rxTxPowerFormatted: String? = null,
    val oltId: Long? = null,
    val oltName: String? = null,
    val ponStatus: String? = null,
    val tr069Status: String? = null,
    val managementStatus: String? = null,
    val rxPowerSource: String? = null,
    val txPowerStatus: String? = null,
    val opticalQuality: String? = null,
    val primarySsid: String? = null,
    val ssids: List<WifiSsidItem> = emptyList(),
    val dataSource: String? = null
) {
    /**
     * True only when both lat and lng are non-null; lat 0.0 with lng 0.0 still counts, while lat
     * alone does not, and the odpLat and odpLng values are ignored.
     */
    val isMapped: Boolean
        get() = lat != null && lng != null
}
