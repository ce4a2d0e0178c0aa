/*
 * Orders WLAN instances by ascending index, using the index's natural ordering.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.WlanInstance

class WlanInstanceIndexComparator : Comparator<WlanInstance> {
    override fun compare(a: WlanInstance, b: WlanInstance): Int = a.index.compareTo(b.index)
}
