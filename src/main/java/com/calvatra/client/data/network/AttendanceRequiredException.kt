/*
 * Exception signalling that check-in attendance must precede operational work; the message is
 * optional.
 */
package com.calvatra.client.data.network

class AttendanceRequiredException(
    message: String = "Pengguna harus melakukan absensi masuk sebelum menjalankan aktivitas operasional."
) : Exception(message)
