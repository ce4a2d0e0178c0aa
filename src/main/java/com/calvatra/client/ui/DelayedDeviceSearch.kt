/*
 * Waits 350 ms without blocking, then runs the activity's device search for the query.
 */
package com.calvatra.client.ui

import kotlinx.coroutines.delay

suspend fun DiagnosticActivity.searchAfterDelay(query: String) {
    delay(350)
    performDeviceSearch(query)
}
