/*
 * Adds the customer, invoice and voucher calls to DsBillingApiService as extension functions. Most
 * are a single call: GETs decode the envelope's "data" array into model lists, and writes send a
 * Gson-encoded body and return the server's "message" or a fixed fallback. The voucher list and
 * the voucher requests are handed to fetchVouchers and fetchVoucherRequests, run on IO with the
 * service passed in. The call-based members report HTTP errors and exceptions as failed Results
 * through call's error mapping.
 */
package com.calvatra.client.data.network

import com.calvatra.client.data.model.DsBillingCreateCustomerRequest
import com.calvatra.client.data.model.DsBillingCustomerItem
import com.calvatra.client.data.model.DsBillingCustomerSearchResult
import com.calvatra.client.data.model.DsBillingInvoiceItem
import com.calvatra.client.data.model.DsBillingRouterItem
import com.calvatra.client.data.model.DsBillingServiceProfileItem
import com.calvatra.client.data.model.DsBillingVoucherPackagesResponse
import com.calvatra.client.data.model.DsBillingVoucherRequestsResponse
import com.calvatra.client.data.model.DsBillingVoucherResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Customers, invoices and vouchers (/api/mobile/customers, /invoices, /vouchers) ──────────────

suspend fun DsBillingApiService.searchCustomers(query: String): Result<DsBillingCustomerSearchResult> =
    call("/api/mobile/customers?q=${enc(query)}") { root ->
        DsBillingCustomerSearchResult(data(root, object : TypeToken<List<DsBillingCustomerItem>>() {}.type))
    }

/**
 * A reply without "data" is a failure, not an empty list.
 */
suspend fun DsBillingApiService.getServiceProfiles(): Result<List<DsBillingServiceProfileItem>> =
    call("/api/mobile/service-profiles") { root ->
        data(root, object : TypeToken<List<DsBillingServiceProfileItem>>() {}.type)
    }

suspend fun DsBillingApiService.getRouters(): Result<List<DsBillingRouterItem>> =
    call("/api/mobile/routers") { root -> data(root, object : TypeToken<List<DsBillingRouterItem>>() {}.type) }

/**
 * The whole request object is serialized by Gson, and its null fields are left out.
 */
suspend fun DsBillingApiService.createCustomer(request: DsBillingCreateCustomerRequest): Result<String> =
    call("/api/mobile/customers", "POST", request) { root -> message(root, "Pelanggan berhasil ditambahkan.") }

/** Only the values given are sent; a null profile, username or password leaves it unchanged. */
suspend fun DsBillingApiService.updateCustomer(
    id: Long,
    name: String,
    phone: String,
    address: String?,
    status: String,
    serviceProfileId: Long? = null,
    username: String? = null,
    password: String? = null
): Result<String> = call(
    "/api/mobile/customers/$id", "PUT",
    mapOf(
        "name" to name, "phone" to phone, "address" to address, "status" to status,
        "service_profile_id" to serviceProfileId, "username" to username, "password" to password
    )
) { root -> message(root, "Data pelanggan berhasil diperbarui.") }

/**
 * The Long id goes into the query string without encoding, since its digits and minus sign need
 * none.
 */
suspend fun DsBillingApiService.getCustomerInvoices(customerId: Long): Result<List<DsBillingInvoiceItem>> =
    call("/api/mobile/invoices?customer_id=$customerId") { root ->
        data(root, object : TypeToken<List<DsBillingInvoiceItem>>() {}.type)
    }

/** The same key sent again records no second payment. */
suspend fun DsBillingApiService.payInvoiceCash(
    invoiceId: Long,
    paymentAmount: Double,
    idempotencyKey: String
): Result<String> = call(
    "/api/mobile/invoices/$invoiceId/pay-cash", "POST",
    mapOf("amount" to paymentAmount, "idempotency_key" to idempotencyKey)
) { root -> message(root, "Pembayaran tunai berhasil dicatat.") }

/**
 * Null [status] and [search] are passed on unchanged, and the request itself is made by
 * fetchVouchers.
 */
suspend fun DsBillingApiService.getVouchers(status: String?, search: String?): Result<DsBillingVoucherResponse> =
    withContext(Dispatchers.IO) { fetchVouchers(status, search, this@getVouchers) }

/**
 * Decodes the whole root rather than "data", so the response model receives every envelope field.
 */
suspend fun DsBillingApiService.getVoucherPackages(): Result<DsBillingVoucherPackagesResponse> =
    call("/api/mobile/vouchers/packages") { root -> gson.fromJson(root, DsBillingVoucherPackagesResponse::class.java) }

/**
 * The first argument given to fetchVoucherRequests is null.
 */
suspend fun DsBillingApiService.getVoucherRequests(): Result<DsBillingVoucherRequestsResponse> =
    withContext(Dispatchers.IO) { fetchVoucherRequests(null, this@getVoucherRequests) }
