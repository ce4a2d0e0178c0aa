/*
 * Stores one server's connection details; each new instance gets a random UUID id by default.
 */
package com.calvatra.client.data.model

import java.util.UUID

data class ServerProfile(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val url: String,
    val username: String,
    val password: String,
    val geminiApiKey: String = "",
)
