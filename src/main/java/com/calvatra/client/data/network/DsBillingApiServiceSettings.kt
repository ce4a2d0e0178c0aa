/*
 * Adds the notification, device-token, profile and password calls to DsBillingApiService. Each is
 * a single call whose failures arrive as a failed Result. Most return the server's "message" or a
 * fallback text, while updateProfile returns the whole root.
 */
package com.calvatra.client.data.network

import com.google.gson.JsonObject

// ── Notifications, device token refresh, profile and password ──

suspend fun DsBillingApiService.markNotificationRead(id: Long): Result<String> =
    call("/api/mobile/notifications/$id/read", "POST") { root -> message(root, "Notifikasi ditandai dibaca.") }

/**
 * No body is given, so call posts "{}".
 */
suspend fun DsBillingApiService.markAllNotificationsRead(): Result<String> =
    call("/api/mobile/notifications/read-all", "POST") { root -> message(root, "Semua notifikasi ditandai dibaca.") }

/** The token refresh endpoint: the server replaces [oldFcmToken] with [newFcmToken]. */
suspend fun DsBillingApiService.refreshDeviceToken(deviceId: String, newFcmToken: String, oldFcmToken: String): Result<String> =
    call(
        "/api/mobile/device-token/refresh", "POST",
        mapOf("device_id" to deviceId, "fcm_token" to newFcmToken, "old_fcm_token" to oldFcmToken)
    ) { root -> message(root, "Token perangkat diperbarui.") }

/** Answers the whole response root (its "message" and the updated user in "data"). */
suspend fun DsBillingApiService.updateProfile(name: String, username: String, email: String?): Result<JsonObject> =
    call("/api/mobile/profile", "PUT", mapOf("name" to name, "username" to username, "email" to email)) { root -> root }

/**
 * The fallback is empty, so a successful reply without a "message" yields an empty string.
 */
suspend fun DsBillingApiService.changePassword(currentPassword: String, newPassword: String, confirmPassword: String): Result<String> =
    call(
        "/api/mobile/profile/password", "POST",
        mapOf(
            "current_password" to currentPassword,
            "new_password" to newPassword,
            "new_password_confirmation" to confirmPassword
        )
    ) { root -> message(root, "") }
