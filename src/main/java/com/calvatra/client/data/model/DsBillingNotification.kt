/*
 * Describes one notification; type defaults to in_app and status defaults to pending.
 */
package com.calvatra.client.data.model

data class DsBillingNotification(
    val id: Long,
    val uuid: String? = null,
    val title: String,
    val message: String,
    val type: String = "in_app",
    val status: String = "pending",
    val sent_at: String? = null,
    val created_at: String? = null
) {
    /**
     * Compares status with "read" ignoring case, so "READ" counts as read, while any other status,
     * including the default pending, stays unread.
     */
    val isRead: Boolean get() = status.equals("read", ignoreCase = true)
}
