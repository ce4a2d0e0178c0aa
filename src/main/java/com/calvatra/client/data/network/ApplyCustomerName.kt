/*
 * Replaces a device's customer-name tag: it removes every current tag the service treats as a name
 * tag, then adds one tag built from the cleaned name. An empty or fully stripped name leaves the
 * device with no name tag.
 */
package com.calvatra.client.data.network

internal suspend fun applyCustomerName(
    service: CalvaTraNbiService,
    deviceId: String,
    customerName: String,
    currentTags: List<String>
): Result<Boolean> {
    return try {
        // Remove existing name tags
        val existingNameTags = currentTags.filter { service.isCustomerNameTag(it) }
        existingNameTags.forEach { tag ->
            service.removeTag(deviceId, tag)
        }
        // Add new tag if name is not empty
        val trimmedName = customerName.trim()
        if (trimmedName.isNotEmpty()) {
            // Whitespace runs become hyphens, then anything but letters, digits, hyphen or
            // underscore is dropped; for example "Ana  Lee!" becomes the tag "NAMA_Ana-Lee".
            val sanitized = trimmedName.replace(Regex("\\s+"), "-")
                .replace(Regex("[^a-zA-Z0-9\\-_]"), "")
            if (sanitized.isNotBlank()) {
                val addResult = service.addTag(deviceId, "NAMA_$sanitized")
                if (addResult.isFailure) {
                    return Result.failure(addResult.exceptionOrNull()!!)
                }
            }
        }
        Result.success(true)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
