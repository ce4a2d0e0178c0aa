/*
 * Holds one update check: installed, latest and minimum supported version codes, the available and
 * required flags, and an optional link, notes and check time.
 */
package com.calvatra.client.data.model

data class DsBillingAppUpdateInfo(
    val platform: String = "android",
    val current_version_code: Int,
    val latest_version_code: Int,
    val latest_version_name: String,
    val minimum_supported_code: Int,
    val update_available: Boolean,
    val update_required: Boolean,
    val download_url: String?,
    val release_notes: String?,
    val checked_at: String?,
)
