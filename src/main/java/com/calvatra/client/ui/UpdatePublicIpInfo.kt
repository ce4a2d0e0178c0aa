/*
 * Writes the public IP, the ISP and the selected server into the topology views, and sets Online
 * or Offline from the IP text; these are view writes, so calls must run on the main thread.
 */
package com.calvatra.client.ui

import androidx.core.content.ContextCompat
import com.calvatra.client.R

internal suspend fun SpeedtestActivity.updatePublicIpInfo(
    ip: String, isp: String, server: String, serverLoc: String, host: String
) {
    binding.tvTopologyPublicIp.text = ip
    binding.tvTopologyIsp.text = isp
    
    // Online only when a public IP was fetched
    if (ip != "-" && ip.isNotBlank()) {
        binding.tvTopologyStatus.text = "Online"
        binding.tvTopologyStatus.setTextColor(ContextCompat.getColor(this, R.color.wifiman_green))
    } else {
        binding.tvTopologyStatus.text = "Offline"
        binding.tvTopologyStatus.setTextColor(ContextCompat.getColor(this, R.color.wifiman_red))
    }
    
    binding.tvSelectedServer.text = "$server ($serverLoc)"
    // With server "A" and host "h", the footer shows "A" and "h" on two lines.
    binding.tvTestingServerFooter.text = "$server\n$host"
}
