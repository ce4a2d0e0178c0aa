package com.calvatra.client.data.model

/**
 * Represents a potential ODP (Optical Distribution Point) outage.
 *
 * An ODP outage is detected when 2 or more modems registered on the same
 * ODP name are all offline.
 *
 * @property odpName The ODP identifier
 * @property totalModems Total number of modems on this ODP
 * @property offlineModems Number currently offline
 * @property affectedUsernames Usernames of the offline modems
 */
data class OdpOutageAlert(
    val odpName: String,
    val totalModems: Int,
    val offlineModems: Int,
    val affectedUsernames: List<String>,
) {
    /** True when at least 2 modems are on this ODP and all of them are offline. */
    val isOutage: Boolean get() = totalModems >= 2 && offlineModems == totalModems
}
