/*
 * Captures List<DsBillingTicketItem> so Gson can read the ticket data array.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingTicketItem
import com.google.gson.reflect.TypeToken

internal class TicketListTypeToken : TypeToken<List<DsBillingTicketItem>>()
