/*
 * Sets up the app's notification channels and posts notifications that open a screen chosen from a
 * free-form type string. showNotification registers the channels first, then maps the lowercased
 * type to a channel ID, a target activity and an accent color. Either of the first two can be
 * replaced by the caller. It wraps the intent in a PendingIntent keyed by the notification ID and
 * posts the built notification only when notifications are enabled. No state is kept between calls
 * apart from what the system stores for channels and posted notifications.
 */
package com.calvatra.client.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvatra.client.R
import com.calvatra.client.ui.MainActivity
import com.calvatra.client.ui.TicketsActivity
import com.calvatra.client.ui.WorkOrderActivity

/**
 * A stateless singleton, so its functions can be called from any context without setup.
 */
object NotificationHelper {

    /**
     * The system stores these IDs as channel identities. Renaming one creates a new channel and
     * leaves the old one in the user's settings.
     */
    const val CHANNEL_OUTAGES = "channel_outages"
    const val CHANNEL_TICKETS = "channel_tickets"
    const val CHANNEL_INSTALLATIONS = "channel_installations"
    const val CHANNEL_SLA = "channel_sla"
    const val CHANNEL_QC = "channel_qc"
    const val CHANNEL_GENERAL = "channel_general"

    /**
     * Registers the app's notification channels with their light, vibration and sound attributes.
     */
    fun createNotificationChannels(context: Context) {
        // Channels exist only from Android O. On older versions nothing is registered, and the
        // builder's channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the service cannot be obtained, the function returns quietly and no channel is
            // created.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

            val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // 1. Network Alarms & Outages
            val outagesChannel = NotificationChannel(
                CHANNEL_OUTAGES,
                "Alarm & Gangguan Jaringan",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Peringatan darurat gangguan jaringan, outage massal, dan redaman kritis."
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // Android reads this array as a start delay followed by alternating on and off
                // durations in milliseconds. Here that is no delay, then three 300 ms pulses
                // separated by 200 ms pauses.
                vibrationPattern = longArrayOf(0, 300, 200, 300, 200, 300)
                setSound(defaultSoundUri, null)
                setShowBadge(true)
            }

            // 2. Ticket Assignments & Updates (Warning Amber #F59E0B)
            val ticketsChannel = NotificationChannel(
                CHANNEL_TICKETS,
                "Tiket Gangguan & Perbaikan",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Notifikasi penugasan tiket baru, pembaruan tiket, dan tiket selesai."
                enableLights(true)
                lightColor = Color.parseColor("#F59E0B")
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 250, 150, 250)
                setSound(defaultSoundUri, null)
                setShowBadge(true)
            }

            // 3. PSB Installations (Primary Blue #0866F5)
            val installationsChannel = NotificationChannel(
                CHANNEL_INSTALLATIONS,
                "Instalasi & Pasang Baru (PSB)",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Notifikasi SPK instalasi baru dan penugasan pasang baru pelanggan."
                enableLights(true)
                lightColor = Color.parseColor("#0866F5")
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 250, 150, 250)
                setSound(defaultSoundUri, null)
                setShowBadge(true)
            }

            // 4. SLA Warnings & Breaches (Breached Red #DC2626)
            val slaChannel = NotificationChannel(
                CHANNEL_SLA,
                "Peringatan & Eskalasi SLA",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Peringatan SLA mendekati batas (80%) dan eskalasi keterlambatan penanganan."
                enableLights(true)
                lightColor = Color.parseColor("#DC2626")
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 350, 150, 350, 150, 350)
                setSound(defaultSoundUri, null)
                setShowBadge(true)
            }

            // 5. QC Approvals & Rejects (Purple #7C3AED)
            val qcChannel = NotificationChannel(
                CHANNEL_QC,
                "Quality Control (QC)",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Pemberitahuan persetujuan dan pengembalian revisi hasil pekerjaan lapangan."
                enableLights(true)
                lightColor = Color.parseColor("#7C3AED")
                enableVibration(true)
                vibrationPattern = longArrayOf(0, 200, 100, 200)
                setSound(defaultSoundUri, null)
                setShowBadge(true)
            }

            // 6. General ops & payroll alerts
            val generalChannel = NotificationChannel(
                CHANNEL_GENERAL,
                "Notifikasi Operasional dsBilling",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Pemberitahuan sistem, slip gaji, dan pengumuman operasional."
                setShowBadge(true)
            }

            // Creating a channel whose ID already exists only updates its name and description.
            // Changes to sound, vibration, light or importance here do not reach devices that
            // already hold the channel.
            notificationManager.createNotificationChannels(
                listOf(
                    outagesChannel,
                    ticketsChannel,
                    installationsChannel,
                    slaChannel,
                    qcChannel,
                    generalChannel
                )
            )
        }
    }

    /**
     * Helper builder to send richly formatted notifications dynamically routed to open the correct activity.
     */
    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        message: String,
        type: String = "general",
        customIntent: Intent? = null,
        channelIdOverride: String? = null
    ) {
        // Called on every notification so the target channel exists before posting, even if setup
        // never ran elsewhere.
        createNotificationChannels(context)

        // Matching ignores case, so "SLA_Breached" lands in the SLA branch. Types that match no
        // branch fall through to the general channel.
        val normalizedType = type.lowercase()

        // Determine routing and styling channels based on notification type
        val (channelId, launchIntent, themeColor) = when (normalizedType) {
            "gangguan",
            "outage",
            "network_alarm",
            "alarm" -> {
                Triple(CHANNEL_OUTAGES, Intent(context, MainActivity::class.java), Color.parseColor("#EF4444"))
            }

            "ticket_created",
            "ticket",
            "ticket_assigned",
            "ticket_resolved",
            "troubleshoot" -> {
                Triple(CHANNEL_TICKETS, Intent(context, TicketsActivity::class.java), Color.parseColor("#F59E0B"))
            }

            "work_order",
            "psb",
            "installation_assigned",
            "wo_assigned",
            "installation" -> {
                Triple(CHANNEL_INSTALLATIONS, Intent(context, WorkOrderActivity::class.java), Color.parseColor("#0866F5"))
            }

            "sla_breached",
            "sla_warning",
            "sla",
            "sla_escalation" -> {
                Triple(
                    CHANNEL_SLA,
                    Intent(context, WorkOrderActivity::class.java),
                    if (normalizedType.contains("breached")) Color.parseColor("#DC2626") else Color.parseColor("#F59E0B")
                )
            }

            "qc",
            "wo_rejected",
            "qc_rejected",
            "qc_revision",
            "wo_approved",
            "qc_approved" -> {
                Triple(
                    CHANNEL_QC,
                    Intent(context, WorkOrderActivity::class.java),
                    if (normalizedType.contains("rejected")) Color.parseColor("#DC2626") else Color.parseColor("#10B981")
                )
            }

            else -> {
                Triple(CHANNEL_GENERAL, Intent(context, MainActivity::class.java), Color.parseColor("#0B1B55"))
            }
        }

        // On Android O and later, an override must name a channel that has been created. Otherwise
        // the system does not show the notification.
        val activeChannel = channelIdOverride ?: channelId
        val activeIntent = customIntent ?: launchIntent
        // This assignment replaces any flags already on a caller's custom intent. CLEAR_TOP closes
        // activities above the target if it is already in the task.
        activeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The notification ID doubles as the request code. Notifications with different IDs
        // therefore get separate PendingIntents. Reusing an ID updates the earlier intent's extras
        // because of FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, activeIntent, pendingIntentFlags)

        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The collapsed view shows the message as plain content text. BigTextStyle lets the full
        // message show when the notification is expanded.
        val builder = NotificationCompat.Builder(context, activeChannel)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(themeColor)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        try {
            val notificationManager = NotificationManagerCompat.from(context)
            // When the user has notifications turned off, the call simply does nothing and the
            // caller gets no signal.
            if (notificationManager.areNotificationsEnabled()) {
                // Posting again with the same notification ID replaces the notification already
                // shown under that ID.
                notificationManager.notify(notificationId, builder.build())
            }
        } catch (e: Throwable) {
            // Failures while posting the notification are ignored
        }
    }
}
