/*
 * Exception for an expired session, defaulting to a message asking to log in again.
 */
package com.calvatra.client.data.network

class SessionExpiredException(message: String = "Sesi telah berakhir. Silakan login kembali.") : Exception(message)
