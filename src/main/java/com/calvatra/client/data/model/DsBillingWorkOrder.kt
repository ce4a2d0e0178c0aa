/*
 * Holds one work order as raw fields and derives status flags, job kind, SLA state, signal quality
 * and Indonesian display labels from them. Each derived value is a getter recomputed on every
 * read, so it is not part of data class equality or copy, and a copy with a changed field yields
 * new results. All string checks ignore case, and several flags overlap, so one status can make
 * more than one flag true.
 */
package com.calvatra.client.data.model

/**
 * Most fields default to null, zero, false or an empty list, so a record can be built from only
 * id, status and the few fields without defaults. The list fields stay nullable, so callers must
 * still handle null even though the default is empty.
 */
data class DsBillingWorkOrder(
    val id: Long,
    val uuid: String?,
    val title: String?,
    val description: String?,
    val notes: String? = null,
    val type: String?,
    val source_type: String? = null,
    val status: String,
    val priority: String?,
    val scheduled_at: String?,
    val started_at: String?,
    val completed_at: String?,
    val approved_at: String? = null,
    val customer_id: Long?,
    val customer: DsBillingCustomer?,
    val assigned_to: Long? = null,
    val assigned_technician: DsBillingTechnician? = null,
    val approver: DsBillingApprover? = null,
    val ticket_id: Long? = null,
    val ticket_code: String? = null,
    val reseller_id: Long? = null,
    val reseller_name: String? = null,
    val odp_name: String? = null,
    val network_object: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val maps_url: String? = null,
    val photos: List<String>? = emptyList(),
    val ticket: DsBillingTicket? = null,
    val checklists_count: Int = 0,
    val checklists_completed_count: Int = 0,
    val materials_count: Int = 0,
    val optical_rx_power: Double? = null,
    val optical_tx_power: Double? = null,
    val has_signature: Boolean = false,
    val customer_signature: String? = null,
    val evidence_photos_count: Int = 0,
    val evidence_photos: List<DsBillingEvidencePhoto>? = emptyList(),
    val permissions: DsBillingWorkOrderPermissions? = null,
    val checklists: List<DsBillingChecklist>? = emptyList(),
    val materialUsages: List<DsBillingMaterialUsage>? = emptyList(),
    val sla_status: String? = null,
    val sla_due_at: String? = null,
    val sla_target_minutes: Int? = null,
    val root_cause: String? = null,
    val root_cause_label: String? = null,
    val resolution_code: String? = null,
    val resolution_code_label: String? = null,
    val rejection_reason: String? = null,
    val acknowledged_at: String? = null,
    val auto_close_status: String? = null,
    val auto_close_notes: String? = null,
    val auto_close_evaluated_at: String? = null,
    val inspection_result: String? = null,
    val has_critical_issue: Boolean = false,
    val corrective_ticket_id: Long? = null,
    val corrective_work_order_id: Long? = null,
    val recommendations: String? = null
) {
    // The value "pending_customer" counts as pending here, but statusDisplay has no case for it
    // and shows it as "Pending customer".
    val isPending: Boolean get() = status.equals("pending", ignoreCase = true) || status.equals("open", ignoreCase = true) || status.equals("pending_customer", ignoreCase = true)
    val isAssigned: Boolean get() = status.equals("assigned", ignoreCase = true) || status.equals("scheduled", ignoreCase = true)
    val isAccepted: Boolean get() = status.equals("accepted", ignoreCase = true)
    val isOnTheWay: Boolean get() = status.equals("on_the_way", ignoreCase = true)
    val isCheckedIn: Boolean get() = status.equals("checked_in", ignoreCase = true)
    // This is a broad grouping that overlaps the narrow flags above: a status of "accepted",
    // "on_the_way" or "checked_in" makes both that flag and isInProgress true.
    val isInProgress: Boolean get() = status.equals("in_progress", ignoreCase = true) || status.equals("started", ignoreCase = true) || status.equals("checked_in", ignoreCase = true) || status.equals("on_the_way", ignoreCase = true) || status.equals("accepted", ignoreCase = true)
    // Both "revision" and "rejected" count as revision, so a work order rejected in QC reports
    // true here.
    val isRevision: Boolean get() = status.equals("revision", ignoreCase = true) || status.equals("rejected", ignoreCase = true)
    val isPendingApproval: Boolean get() = status.equals("pending_approval", ignoreCase = true)
    // "approved" counts as completed, so the QC-approved state is both done and not pending
    // approval.
    val isCompleted: Boolean get() = status.equals("completed", ignoreCase = true) || status.equals("closed", ignoreCase = true) || status.equals("approved", ignoreCase = true)
    val isCancelled: Boolean get() = status.equals("cancelled", ignoreCase = true) || status.equals("canceled", ignoreCase = true)
    // The type and title tests use substrings, so "reinstallation" in type or "Instalasi" in title
    // both match. A null source_type, type or title makes that part false rather than throwing.
    val isPsbJob: Boolean get() = source_type.equals("installation", ignoreCase = true) || type?.contains("install", ignoreCase = true) == true || type?.contains("psb", ignoreCase = true) == true || title?.contains("psb", ignoreCase = true) == true || title?.contains("instal", ignoreCase = true) == true
    // Any link to a ticket (source_type "ticket", ticket_id or ticket) makes this true even for a
    // PSB job. Only the type-based tests require the job not to be PSB or a survey. Note that some
    // type checks are substrings while the rest must match exactly: "cable_fault" fails "cable",
    // but "maintenance" matches "maint".
    val isTicketOrGangguanJob: Boolean get() = source_type.equals("ticket", ignoreCase = true) || ticket_id != null || ticket != null || (!isPsbJob && !source_type.equals("survey", ignoreCase = true) && (type?.contains("repair", ignoreCase = true) == true || type?.contains("trouble", ignoreCase = true) == true || type?.contains("maint", ignoreCase = true) == true || type?.contains("ticket", ignoreCase = true) == true || type?.contains("gangguan", ignoreCase = true) == true || type?.equals("internet", ignoreCase = true) == true || type?.equals("los", ignoreCase = true) == true || type?.equals("hardware", ignoreCase = true) == true || type?.equals("cable", ignoreCase = true) == true || type?.equals("optical", ignoreCase = true) == true || type?.equals("kabel_putus", ignoreCase = true) == true || type?.equals("ont_rusak", ignoreCase = true) == true || type?.equals("network", ignoreCase = true) == true || type?.equals("billing", ignoreCase = true) == true || type?.equals("slow", ignoreCase = true) == true || type?.equals("disconnect", ignoreCase = true) == true || type?.equals("other", ignoreCase = true) == true))
    // When sla_status is null, all three SLA flags are false.
    val isSlaBreached: Boolean get() = sla_status.equals("breached", ignoreCase = true)
    val isSlaWarning: Boolean get() = sla_status.equals("warning", ignoreCase = true)
    val isSlaOnTrack: Boolean get() = sla_status.equals("on_track", ignoreCase = true)

    // The status is lowercased before matching, so "BREACHED" also gives "SLA Terlampaui", while
    // null or any other value gives "SLA -".
    val slaDisplay: String get() = when (sla_status?.lowercase()) {
        "breached" -> "SLA Terlampaui"
        "warning" -> "SLA Peringatan"
        "on_track" -> "SLA Sesuai"
        else -> "SLA -"
    }

    val opticalQuality: String get() {
        return if (optical_rx_power == null) {
            "Belum Diukur"
        } else {
            // The smart cast to Double works because the null branch was already taken above.
            val rx = optical_rx_power
            // The bands are checked in order: -23 to -14 inclusive is optimal, from -26 up to but
            // not including -23 is a warning, below -26 is critical, and anything above -14 falls
            // to "Tinggi". For example, -24.5 gives "Waspada (-24.5 dBm)" and -13.9 gives "Tinggi
            // (-13.9 dBm)".
            if (rx >= -23.0 && rx <= -14.0) {
                "Optimal ($rx dBm)"
            } else if (rx >= -26.0 && rx < -23.0) {
                "Waspada ($rx dBm)"
            } else if (rx < -26.0) {
                "Kritis ($rx dBm)"
            } else {
                "Tinggi ($rx dBm)"
            }
        }
    }

    // "escalated" has a label but no flag, so it makes every is-flag false.
    val statusDisplay: String get() {
        val statusLower = status.lowercase()
        // For an unlisted status, the else branch works from the original text, not the lowercased
        // one. It swaps underscores for spaces and capitalizes the first letter, so
        // "waiting_parts" shows as "Waiting parts".
        return when (statusLower) {
            "pending" -> "Menunggu"
            "accepted" -> "Diterima Teknisi"
            "on_the_way" -> "Dalam Perjalanan"
            "checked_in" -> "Check-in Lokasi"
            "started", "in_progress" -> "Dikerjakan"
            "revision" -> "Perlu Revisi"
            "rejected" -> "Ditolak QC"
            "completed", "closed" -> "Selesai"
            "approved" -> "Disetujui QC"
            "cancelled", "canceled" -> "Dibatalkan"
            "assigned", "scheduled" -> "Ditugaskan"
            "open" -> "Menunggu"
            "escalated" -> "Dieskalasi"
            "pending_approval" -> "Menunggu Approval"
            else -> status.replace('_', ' ').replaceFirstChar { it.uppercase() }
        }
    }

    // Both null and "medium" show as "Normal". An unknown priority is returned as it was sent,
    // keeping its original case.
    val priorityDisplay: String get() {
        val p = priority?.lowercase()
        return when (p) {
            "high" -> "Tinggi"
            "medium" -> "Normal"
            "low" -> "Rendah"
            "urgent" -> "Mendesak"
            else -> priority ?: "Normal"
        }
    }
}
