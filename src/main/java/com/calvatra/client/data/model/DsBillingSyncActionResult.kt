/*
 * Holds one action's sync outcome; message and processed_at are null unless given.
 */
package com.calvatra.client.data.model

data class DsBillingSyncActionResult(
    val uuid: String,
    val action_type: String,
    val status: String,
    val message: String? = null,
    val processed_at: String? = null,
)
