/*
 * Orders billing customers by ascending id; compareValues ranks a null id before any other.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DsBillingCustomerItem
import java.util.Comparator

class CustomerIdComparator : Comparator<DsBillingCustomerItem> {
    override fun compare(a: DsBillingCustomerItem, b: DsBillingCustomerItem): Int = compareValues(a.id, b.id)
}
