/*
 * Sorts devices by their lastInform string in descending order by swapping the arguments; a null
 * becomes an empty string, so it sorts last.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DeviceItem
import java.util.Comparator

class DeviceLastInformDescendingComparator : Comparator<DeviceItem> {
    override fun compare(first: DeviceItem, second: DeviceItem): Int =
        compareValues(second.lastInform ?: "", first.lastInform ?: "")
}
