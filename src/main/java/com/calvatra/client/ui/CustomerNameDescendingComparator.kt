/*
 * Orders billing customers by name in reverse, ignoring case; a null name counts as empty and so
 * sorts last.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DsBillingCustomerItem
import java.util.Comparator

class CustomerNameDescendingComparator : Comparator<DsBillingCustomerItem> {
    override fun compare(a: DsBillingCustomerItem, b: DsBillingCustomerItem): Int = compareValues(b.name.orEmpty().lowercase(), a.name.orEmpty().lowercase())
}
