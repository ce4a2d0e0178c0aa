/*
 * Holds one device's full detail snapshot: identity and online state, 2.4 and 5 GHz WiFi
 * credentials, optical power, system load, WAN and mapping data, admin login and connected
 * clients. The WiFi and admin credential fields are mutable; all other fields are read-only.
 */
package com.calvatra.client.data.model

/**
 * Generated equals, hashCode and copy include the mutable fields, so changing one alters the
 * object's hash.
 */
data class DeviceDetail(
    val id: String,
    val serialNumber: String,
    val productClass: String,
    val manufacturer: String,
    val lastInform: String?,
    val isOnline: Boolean,
    
    // Jaringan WiFi
    var ssid24: String,
    var password24: String,
    var ssid5: String,
    var password5: String,
    val has5G: Boolean,
    val wlanList: List<WlanInstance> = emptyList(),
    
    // Optic Power
    val rxPower: Double?,
    val txPower: Double?,
    
    // System
    val cpuUsage: String? = null,
    val ramUsage: String? = null,
    val temperature: String? = null,
    
    // Jaringan (WAN)
    val pppoeUsername: String,
    val customerName: String? = null,
    val wanIp: String,
    val macAddress: String,
    val wanList: List<WanItem> = emptyList(),
    
    // Mapping Settings
    val tags: List<String> = emptyList(),
    val lat: Double? = null,
    val lng: Double? = null,
    val odpName: String? = null,
    val odpLat: Double? = null,
    val odpLng: Double? = null,
    
    // Administration
    var adminUser: String = "admin",
    var adminPassword: String = "admin",
    
    // Connected clients
    val connectedClients: List<ConnectedClient>,
    val pingResult: PingDiagResult? = null
) {
    /**
     * Only the device's own lat and lng are checked; odpLat and odpLng play no part.
     */
    fun isMapped(): Boolean = lat != null && lng != null
}
