/*
 * Orders billing customers by descending id by swapping the compareValues arguments, so a null id
 * sorts last.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DsBillingCustomerItem
import java.util.Comparator

class CustomerIdDescendingComparator : Comparator<DsBillingCustomerItem> {
    override fun compare(a: DsBillingCustomerItem, b: DsBillingCustomerItem): Int = compareValues(b.id, a.id)
}
