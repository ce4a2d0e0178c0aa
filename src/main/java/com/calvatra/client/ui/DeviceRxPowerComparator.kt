/*
 * Sorts devices by rxPower in ascending order, treating a missing reading as -999.0.
 */
package com.calvatra.client.ui

import com.calvatra.client.data.model.DeviceItem
import java.util.Comparator

class DeviceRxPowerComparator : Comparator<DeviceItem> {
    override fun compare(first: DeviceItem, second: DeviceItem): Int {
        val firstValue = first.rxPower ?: -999.0
        val secondValue = second.rxPower ?: -999.0
        // For example, a null against -25.3 compares -999.0 with -25.3, so the device with no
        // reading sorts first.
        return compareValues(firstValue, secondValue)
    }
}
