/*
 * Sends AI prompts through DsBillingApiService on the IO dispatcher. A blank prompt fails at once
 * without a network call, and the network context is passed on unchanged.
 */
package com.calvatra.client.data.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeminiAiService(
    private val dsBillingUrl: String,
    private val authToken: String = ""
) {
    private val apiService = DsBillingApiService(dsBillingUrl, authToken)

    suspend fun askGemini(prompt: String, networkContext: String = ""): Result<String> = withContext(Dispatchers.IO) {
        if (prompt.isBlank()) return@withContext Result.failure(Exception("Perintah suara kosong"))
        apiService.askAi(prompt, networkContext)
    }
}
