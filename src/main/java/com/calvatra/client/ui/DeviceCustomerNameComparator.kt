/*
 * Orders devices by customer name, falling back to the PPPoE username when the name is null, and
 * compares lowercased text so case is ignored.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DeviceItem
import java.util.Comparator

class DeviceCustomerNameComparator : Comparator<DeviceItem> {
    override fun compare(first: DeviceItem, second: DeviceItem): Int = compareValues(
        (first.customerName ?: first.pppoeUsername).lowercase(),
        (second.customerName ?: second.pppoeUsername).lowercase(),
    )
}
