/*
 * Puts online devices first: Boolean false sorts before true, and swapping the arguments reverses
 * that.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DeviceItem
import java.util.Comparator

class DeviceOnlineDescendingComparator : Comparator<DeviceItem> {
    override fun compare(first: DeviceItem, second: DeviceItem): Int =
        compareValues(second.isOnline, first.isOnline)
}
