/*
 * Captures a String-to-Any map type for Gson deserialization of JSON objects.
 */
package com.calvatra.client.data.network

import com.google.gson.reflect.TypeToken

internal class TicketOptionsMapTypeToken :
    TypeToken<Map<String, Any>>()
