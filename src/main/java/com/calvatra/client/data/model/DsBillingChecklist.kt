package com.calvatra.client.data.model

/**
 * The aliases below are computed getters, so equals, hashCode and copy ignore them.
 */
data class DsBillingChecklist(
    val id: Long,
    val item: String,
    val completed: Boolean = false,
    val completed_at: String? = null
) {
    // Aliases exposing item as title and completed as is_completed
    val title: String get() = item
    val is_completed: Boolean get() = completed
}
