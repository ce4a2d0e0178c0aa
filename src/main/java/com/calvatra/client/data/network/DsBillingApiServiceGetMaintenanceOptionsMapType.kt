/*
 * Gson type token for reading JSON objects as string-keyed maps of arbitrary values.
 */
package com.calvatra.client.data.network

import com.google.gson.reflect.TypeToken

class DsBillingApiServiceGetMaintenanceOptionsMapType : TypeToken<Map<String, Any>>()
