package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingTechnician

// ── A call the operations screens share with the work orders (transfer targets, assigning) ──

/** The technicians of the user's branch. */
suspend fun DsBillingApiService.getTechnicians(): Result<List<DsBillingTechnician>> =
    call("/api/mobile/workforce/technicians") { root -> data(root, TechnicianListTypeToken().type) }
