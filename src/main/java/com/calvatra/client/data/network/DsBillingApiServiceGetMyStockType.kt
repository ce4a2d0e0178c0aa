/*
 * Gson type token describing a list of custody items for generic deserialization.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingCustodyItem
import com.google.gson.reflect.TypeToken

class DsBillingApiServiceGetMyStockType : TypeToken<List<DsBillingCustodyItem>>()
