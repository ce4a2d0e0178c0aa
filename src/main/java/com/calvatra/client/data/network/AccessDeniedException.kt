package com.calvatra.client.data.network

/**
 * Akun tidak punya hak fitur ini.
 */
class AccessDeniedException(message: String) : Exception(message)
