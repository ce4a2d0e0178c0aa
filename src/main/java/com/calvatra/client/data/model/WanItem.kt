/*
 * Describes one existing WAN connection: its identity, login, address and current state.
 */
package com.calvatra.client.data.model

/**
 * vlanId stays null unless one is supplied.
 */
data class WanItem(
    val instanceIndex: Int,
    val name: String,
    val connectionType: String,
    val username: String,
    val isEnabled: Boolean,
    val ipAddress: String,
    val status: String,
    val vlanId: Int? = null
)
