/*
 * Describes one billing service profile and works out its kind and free status from its stored
 * fields.
 */
package com.calvatra.client.data.model

data class DsBillingServiceProfileItem(
    val id: Long,
    val name: String,
    val price: Double = 0.0,
    val speed_limit: String? = null,
    val category: String? = null,
    val billing_type: String? = null,
    val is_free: Boolean = false
) {
    val isHotspot: Boolean
        get() = (category?.contains("hotspot", ignoreCase = true) == true) || name.contains("hotspot", ignoreCase = true)
    
    val isVoucher: Boolean
        get() = (category?.contains("voucher", ignoreCase = true) == true) || name.contains("voucher", ignoreCase = true)
    
    /**
     * PPPoE is the fallback for any profile whose text matches neither hotspot nor voucher.
     */
    val isPppoe: Boolean
        get() = !isHotspot && !isVoucher
    
    /**
     * A price of zero or below counts as free even when is_free is false.
     */
    val isFreePackage: Boolean
        get() = is_free || price <= 0.0
}
