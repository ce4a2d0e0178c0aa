/*
 * One activity-log entry with category, actor, a badge label and an optional badge color.
 */
package com.calvatra.client.data.model

data class DsBillingActivityLogItem(
    val id: String,
    val category: String,
    val title: String,
    val description: String,
    val actor_name: String,
    val badge: String,
    val badge_color: String? = null,
    val timestamp: String
)
