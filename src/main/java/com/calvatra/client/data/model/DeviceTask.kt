package com.calvatra.client.data.model

/**
 * Represents a device task.
 * A task that has a non-blank faultCode OR faultMessage is considered failed.
 */
data class DeviceTask(
    val id: String,
    val name: String,
    val timestamp: String?,
    val faultCode: String? = null,
    val faultMessage: String? = null,
    val detail: String = ""
) {
    /**
     * Whitespace-only codes or messages count as absent, so "  " alone is not a fault.
     */
    val hasFault: Boolean get() = !faultCode.isNullOrBlank() || !faultMessage.isNullOrBlank()
}
