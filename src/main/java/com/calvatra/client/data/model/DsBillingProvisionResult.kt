/*
 * Groups a provisioning outcome: a nullable onu plus optional odp, customer and work order
 * details.
 */
package com.calvatra.client.data.model

data class DsBillingProvisionResult(
    val onu: DsBillingOnuDevice?,
    val odp: DsBillingOdpInfo? = null,
    val customer: DsBillingCustomerInfo? = null,
    val work_order: DsBillingWorkOrderInfo? = null
)
