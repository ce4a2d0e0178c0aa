/*
 * Orders billing customers by name, ignoring case; a null name is compared as an empty string, so
 * it sorts first.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DsBillingCustomerItem
import java.util.Comparator

class CustomerNameComparator : Comparator<DsBillingCustomerItem> {
    override fun compare(a: DsBillingCustomerItem, b: DsBillingCustomerItem): Int = compareValues(a.name.orEmpty().lowercase(), b.name.orEmpty().lowercase())
}
