/*
 * Keeps the staff app's settings and session in one private SharedPreferences file: server
 * address, login session, branding, partner details, role checks, UI choices, notification state
 * and a pending app update. Each property setter writes with its own editor and apply().
 * clearSession, clearPendingUpdate and savePartnerInfo group several writes into one edit. The
 * token is the only value routed through KeyStoreManager: it is encrypted when written and
 * decrypted on every read. The role helpers read userRole on each call, so they always match the
 * last role stored. setServerUrlSafely clears the session before storing a new URL, so an old
 * token is never left paired with a different server.
 */
package com.calvatra.client.data.pref

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.calvatra.client.data.model.ServerProfile
import com.calvatra.client.data.network.PartnerInfoData
import com.calvatra.client.data.security.KeyStoreManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

class AppPreferences(context: Context) {
    /**
     * The file name is fixed; values already stored on an install are found only under this name.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("dsbilling_staff_prefs", Context.MODE_PRIVATE)
    /**
     * A single Gson instance is reused to read and write the permissions list.
     */
    private val gson = Gson()

    companion object {
        // Fallback URL returned by dsBillingUrl when nothing is stored, so hasConfiguredServer is
        // true on a fresh install.
        const val DEFAULT_DSBILLING_URL = "https://billing.example"
        // The first entry equals DEFAULT_DSBILLING_URL.
        val DEFAULT_CLUSTER_SERVERS = listOf(
            "https://billing.example",
            "https://node2.example"
        )
        private const val KEY_DSBILLING_URL = "dsbilling_url"
        // This key holds the ciphertext from KeyStoreManager, never the plain token.
        private const val KEY_DSBILLING_TOKEN_ENCRYPTED = "dsbilling_token_enc"
        private const val KEY_USER_ID = "staff_user_id"
        private const val KEY_USER_NAME = "staff_user_name"
        private const val KEY_LOGIN_USERNAME = "staff_login_username"
        private const val KEY_USER_EMAIL = "staff_user_email"
        private const val KEY_USER_ROLE = "staff_user_role"
        private const val KEY_JOB_TITLE = "staff_job_title"
        private const val KEY_BRANCH_ID = "staff_branch_id"
        private const val KEY_USER_WILAYAH = "staff_user_wilayah"
        private const val KEY_BRANCH_NAME = "staff_branch_name"
        private const val KEY_COMPANY_ID = "staff_company_id"
        // Holds the permissions as a JSON array string.
        private const val KEY_PERMISSIONS = "staff_permissions_json"

        private const val KEY_BRAND_NAME = "staff_brand_name"
        private const val KEY_BRAND_LOGO_URL = "staff_brand_logo_url"
        // THEME_LIGHT is the value themeMode returns when no mode is stored.
        const val THEME_LIGHT = 1
        const val THEME_DARK = 2
        private const val KEY_THEME_MODE = "theme_mode"
        private const val KEY_LANGUAGE = "app_language"
        // LANG_SYSTEM is the value language returns when nothing is stored.
        const val LANG_SYSTEM = "system"
        const val LANG_ID = "in"
        const val LANG_EN = "en"
        private const val KEY_CACHED_DEVICES = "cached_devices_json"
        private const val KEY_NOTIF_ENABLED = "notifications_enabled"
        private const val KEY_LAST_SEEN_NOTIF_ID = "last_seen_notif_id"
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_DEVICE_ID = "app_device_id"
        private const val KEY_PENDING_UPDATE_APK = "pending_update_apk_path"
        private const val KEY_PENDING_UPDATE_VERSION = "pending_update_version_code"

        private const val KEY_PENDING_UPDATE_SAVED_AT = "pending_update_saved_at"

        private const val KEY_PARTNER_NAME = "partner_name"

        private const val KEY_PARTNER_LEGAL_NAME = "partner_legal_name"
        private const val KEY_PARTNER_LICENSE_NO = "partner_license_no"
        private const val KEY_PARTNER_SERVICE_TYPE = "partner_service_type"
        private const val KEY_PARTNER_DESCRIPTION = "partner_description"
        private const val KEY_PARTNER_WEBSITE = "partner_website"
        private const val KEY_PARTNER_LOGO_URL = "partner_logo_url"
    }

    var dsBillingUrl: String
        get() = prefs.getString(KEY_DSBILLING_URL, DEFAULT_DSBILLING_URL) ?: DEFAULT_DSBILLING_URL
        set(value) {
            val cleanUrl = value.trim().removeSuffix("/")
            prefs.edit().putString(KEY_DSBILLING_URL, cleanUrl).apply()
        }

    var dsBillingToken: String
        get() {
            // A missing or blank ciphertext returns "" without calling the keystore.
            val encrypted = prefs.getString(KEY_DSBILLING_TOKEN_ENCRYPTED, "") ?: ""
            if (encrypted.isBlank()) return ""
            // A null result from decrypt also becomes "", so isLoggedIn then reads false.
            return KeyStoreManager.decrypt(encrypted) ?: ""
        }
        set(value) {
            // A blank token removes the key instead of encrypting an empty string, so the getter's
            // blank check still means "no session".
            if (value.isBlank()) {
                prefs.edit().remove(KEY_DSBILLING_TOKEN_ENCRYPTED).apply()
            } else {
                val encrypted = KeyStoreManager.encrypt(value)
                prefs.edit().putString(KEY_DSBILLING_TOKEN_ENCRYPTED, encrypted).apply()
            }
        }

    /**
     * Login state comes from the token alone, so every check decrypts the stored value.
     */
    val isLoggedIn: Boolean
        get() = dsBillingToken.isNotBlank()

    /**
     * 0 is returned when no user is stored, including after clearSession.
     */
    var userId: Long
        get() = prefs.getLong(KEY_USER_ID, 0L)
        set(value) {
            prefs.edit().putLong(KEY_USER_ID, value).apply()
        }
    var userName: String
        get() = prefs.getString(KEY_USER_NAME, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_USER_NAME, value.trim()).apply()
        }
    var userEmail: String
        get() = prefs.getString(KEY_USER_EMAIL, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_USER_EMAIL, value.trim()).apply()
        }
    var userRole: String
        get() = prefs.getString(KEY_USER_ROLE, "STAFF") ?: "STAFF"
        set(value) {
            // Roles are stored trimmed and in upper case. The default "STAFF" gets no grants from
            // hasPermission and fails every is* role check.
            prefs.edit().putString(KEY_USER_ROLE, value.trim().uppercase()).apply()
        }

    var jobTitle: String
        get() = prefs.getString(KEY_JOB_TITLE, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_JOB_TITLE, value.trim()).apply()
        }

    var branchId: Long?
        get() {
            // -1 marks "no branch", so a stored branch ID of -1 would read back as null.
            val value = prefs.getLong(KEY_BRANCH_ID, -1L)
            return if (value == -1L) null else value
        }
        set(value) {
            if (value != null) {
                prefs.edit().putLong(KEY_BRANCH_ID, value).apply()
            } else {
                prefs.edit().remove(KEY_BRANCH_ID).apply()
            }
        }

    var userWilayah: String?
        get() = prefs.getString(KEY_USER_WILAYAH, null)
        set(value) {
            // For this and the other nullable string setters, null removes the key and any other
            // value is trimmed before it is stored.
            if (value != null) {
                prefs.edit().putString(KEY_USER_WILAYAH, value.trim()).apply()
            } else {
                prefs.edit().remove(KEY_USER_WILAYAH).apply()
            }
        }
    var branchName: String?
        get() = prefs.getString(KEY_BRANCH_NAME, null)
        set(value) {
            if (value != null) {
                prefs.edit().putString(KEY_BRANCH_NAME, value.trim()).apply()
            } else {
                prefs.edit().remove(KEY_BRANCH_NAME).apply()
            }
        }
    // Without a stored brand, the name is derived from the first label of the server host.
    var brandName: String?
        get() {
            val stored = prefs.getString(KEY_BRAND_NAME, null)
            if (!stored.isNullOrBlank()) return stored

            // A parse failure or a URL without a host falls back to "dsBilling".
            val host = try {
                Uri.parse(dsBillingUrl).host
            } catch (e: Exception) {
                null
            }
            if (host.isNullOrBlank()) return "dsBilling"
            val rawName = host.split(".")[0]
            if (rawName == "www" || rawName == "localhost" || rawName == "127" || rawName == "api") {
                return "dsBilling"
            }
            val firstChar = rawName.getOrNull(0)
            // Only a lowercase first letter is title-cased. "Node2" and "10" are returned
            // unchanged.
            return if (firstChar != null && firstChar.isLowerCase()) {
                firstChar.titlecase() + rawName.substring(1)
            } else {
                rawName
            }
        }
        set(value) {
            if (value != null) {
                prefs.edit().putString(KEY_BRAND_NAME, value.trim()).apply()
            } else {
                prefs.edit().remove(KEY_BRAND_NAME).apply()
            }
        }

    var brandLogoUrl: String?
        get() = prefs.getString(KEY_BRAND_LOGO_URL, null)
        set(value) {
            if (value != null) {
                prefs.edit().putString(KEY_BRAND_LOGO_URL, value.trim()).apply()
            } else {
                prefs.edit().remove(KEY_BRAND_LOGO_URL).apply()
            }
        }

    /**
     * Defaults to 1 when absent, including right after clearSession removes the key.
     */
    var companyId: Long
        get() = prefs.getLong(KEY_COMPANY_ID, 1L)
        set(value) {
            prefs.edit().putLong(KEY_COMPANY_ID, value).apply()
        }

    /**
     * Each partner getter falls back to built-in text until savePartnerInfo or a setter stores a
     * value.
     */
    var partnerName: String
        get() = prefs.getString(KEY_PARTNER_NAME, "EXAMPLE NETWORK PROVIDER") ?: "EXAMPLE NETWORK PROVIDER"
        set(value) {
            prefs.edit().putString(KEY_PARTNER_NAME, value).apply()
        }

    var partnerLegalName: String
        get() = prefs.getString(KEY_PARTNER_LEGAL_NAME, partnerName) ?: partnerName
        set(value) {
            prefs.edit().putString(KEY_PARTNER_LEGAL_NAME, value).apply()
        }

    var partnerLicenseNo: String
        get() = prefs.getString(KEY_PARTNER_LICENSE_NO, "Izin Penyelenggara Jasa Internet (ISP) Kominfo RI") ?: "Izin Penyelenggara Jasa Internet (ISP) Kominfo RI"
        set(value) {
            prefs.edit().putString(KEY_PARTNER_LICENSE_NO, value).apply()
        }

    var partnerServiceType: String
        get() = prefs.getString(KEY_PARTNER_SERVICE_TYPE, "Dedicated Internet & FTTH Backbone") ?: "Dedicated Internet & FTTH Backbone"
        set(value) {
            prefs.edit().putString(KEY_PARTNER_SERVICE_TYPE, value).apply()
        }

    var partnerDescription: String
        get() = prefs.getString(KEY_PARTNER_DESCRIPTION, "Layanan internet diselenggarakan secara resmi bekerja sama dengan penyedia ISP berlisensi untuk menjamin kepatuhan regulasi dan stabilitas transmisi data.") ?: ""
        set(value) {
            prefs.edit().putString(KEY_PARTNER_DESCRIPTION, value).apply()
        }

    var partnerWebsite: String
        get() = prefs.getString(KEY_PARTNER_WEBSITE, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_PARTNER_WEBSITE, value).apply()
        }

    var partnerLogoUrl: String?
        get() = prefs.getString(KEY_PARTNER_LOGO_URL, null)
        set(value) {
            // A null value removes the stored URL, because SharedPreferences treats putting a null
            // string as a removal.
            prefs.edit().putString(KEY_PARTNER_LOGO_URL, value).apply()
        }

    /**
     * Null optional fields get the same fallbacks the getters use, with two exceptions: a null
     * description is stored as "" rather than the built-in text, and the logo URL is stored as
     * given.
     */
    fun savePartnerInfo(data: PartnerInfoData) {
        prefs.edit()
            .putString(KEY_PARTNER_NAME, data.partner_name)
            .putString(KEY_PARTNER_LEGAL_NAME, data.partner_legal_name ?: data.partner_name)
            .putString(KEY_PARTNER_LICENSE_NO, data.partner_license_no ?: "Izin Penyelenggara Jasa Internet (ISP) Kominfo RI")
            .putString(KEY_PARTNER_SERVICE_TYPE, data.partner_service_type ?: "Dedicated Internet & FTTH Backbone")
            .putString(KEY_PARTNER_DESCRIPTION, data.partner_description ?: "")
            .putString(KEY_PARTNER_WEBSITE, data.partner_website ?: "")
            .putString(KEY_PARTNER_LOGO_URL, data.partner_logo_url)
            .apply()
    }
    var permissions: List<String>
        get() {
            val json = prefs.getString(KEY_PERMISSIONS, "") ?: ""
            // A blank or missing value means the user has no extra stored permissions.
            if (json.isBlank()) return emptyList()
            return try {
                // The TypeToken keeps the List<String> element type, which Gson cannot see at
                // runtime from a plain List class.
                val type = object : TypeToken<List<String>>() {}.type
                // Malformed JSON returns an empty list instead of throwing. The literal JSON null
                // parses to null and also becomes an empty list.
                gson.fromJson(json, type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        set(value) {
            prefs.edit().putString(KEY_PERMISSIONS, gson.toJson(value)).apply()
        }

    /**
     * ADMINISTRATOR and MANAGER are granted everything. TECHNICIAN, NOC and RESELLER get three
     * fixed grants plus any stored permissions, and every other role relies on the stored list
     * alone. Example: a RESELLER asking for "acs.manage" gets true even when the stored list is
     * empty.
     */
    fun hasPermission(permission: String): Boolean {
        val rolePermissions = when (userRole.uppercase()) {
            "ADMINISTRATOR", "MANAGER" -> return true
            "TECHNICIAN", "NOC", "RESELLER" -> listOf(
                "acs.view",
                "acs.manage",
                "workforce.view"
            )
            else -> emptyList()
        }
        // Because of short-circuiting, the stored JSON is parsed only when the role grants do not
        // already contain the permission.
        return rolePermissions.contains(permission) || permissions.contains(permission)
    }

    val isTechnician: Boolean
        get() {
            val role = userRole.uppercase()
            // ADMINISTRATOR and MANAGER pass isTechnician, isNoc and isWarehouse, while isReseller
            // matches RESELLER only.
            return role == "TECHNICIAN" || role == "ADMINISTRATOR" || role == "MANAGER"
        }

    val isNoc: Boolean
        get() {
            val role = userRole.uppercase()
            return role == "NOC" || role == "ADMINISTRATOR" || role == "MANAGER"
        }

    val isWarehouse: Boolean
        get() {
            val role = userRole.uppercase()
            // Either of two role names qualifies a user as warehouse staff.
            return role == "WAREHOUSE" || role == "ADMIN_GUDANG" ||
                role == "ADMINISTRATOR" || role == "MANAGER"
        }

    val isAdministrator: Boolean
        get() = userRole.equals("ADMINISTRATOR", ignoreCase = true)

    val isManager: Boolean
        get() = userRole.equals("MANAGER", ignoreCase = true) || isAdministrator

    val isReseller: Boolean
        get() = userRole.equals("RESELLER", ignoreCase = true)

    var themeMode: Int
        get() = prefs.getInt(KEY_THEME_MODE, THEME_LIGHT)
        set(value) {
            prefs.edit().putInt(KEY_THEME_MODE, value).apply()
        }

    var language: String
        get() = prefs.getString(KEY_LANGUAGE, LANG_SYSTEM) ?: LANG_SYSTEM
        set(value) {
            prefs.edit().putString(KEY_LANGUAGE, value).apply()
        }

    /**
     * This is a raw JSON string that is not parsed here. clearSession removes it together with the
     * other session data.
     */
    var cachedDevicesJson: String
        get() = prefs.getString(KEY_CACHED_DEVICES, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_CACHED_DEVICES, value).apply()
        }

    val isDsBillingConnected: Boolean
        get() = dsBillingToken.isNotBlank()

    /**
     * dsBillingUserName, dsBillingUserEmail and serverUrl read and write through userName,
     * userEmail and dsBillingUrl, so they share those keys and that trimming.
     */
    var dsBillingUserName: String
        get() = userName
        set(value) {
            userName = value
        }

    var dsBillingUserEmail: String
        get() = userEmail
        set(value) {
            userEmail = value
        }

    var serverUrl: String
        get() = dsBillingUrl
        set(value) {
            dsBillingUrl = value
        }

    var username: String
        get() = prefs.getString(KEY_LOGIN_USERNAME, "").let {
            if (it.isNullOrBlank()) {
                if (userEmail.isBlank()) userName else userEmail
            } else {
                it
            }
        }
        set(value) {
            prefs.edit().putString(KEY_LOGIN_USERNAME, value.trim()).apply()
        }

    var password: String
        get() = "" // Passwords are never stored
        set(value) {}

    var geminiApiKey: String
        get() = ""
        set(value) {}

    val hasConfiguredServer: Boolean
        get() = dsBillingUrl.isNotBlank()

    var rememberMe: Boolean
        get() = prefs.getBoolean("remember_me", true)
        set(value) {
            prefs.edit().putBoolean("remember_me", value).apply()
        }

    fun setServerUrlSafely(newUrl: String) {
        val cleanUrl = newUrl.trim().removeSuffix("/")
        // Blank input is ignored and leaves both the URL and the session untouched.
        if (cleanUrl.isNotBlank() && cleanUrl != dsBillingUrl) {
            // Switching to another server clears the current session first
            clearSession()
            dsBillingUrl = cleanUrl
        }
    }

    // Push notifications and device identity
    var lastSeenNotifId: Long
        get() = prefs.getLong(KEY_LAST_SEEN_NOTIF_ID, 0L)
        set(value) {
            prefs.edit().putLong(KEY_LAST_SEEN_NOTIF_ID, value).apply()
        }

    var isNotificationsEnabled: Boolean
        get() = prefs.getBoolean(KEY_NOTIF_ENABLED, true)
        set(value) {
            prefs.edit().putBoolean(KEY_NOTIF_ENABLED, value).apply()
        }

    var fcmToken: String
        get() = prefs.getString(KEY_FCM_TOKEN, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_FCM_TOKEN, value.trim()).apply()
        }

    var deviceId: String
        get() {
            // The first read generates and stores a random UUID, and later reads return that same
            // ID. clearSession does not remove it, so it survives logout.
            var id = prefs.getString(KEY_DEVICE_ID, "") ?: ""
            if (id.isBlank()) {
                id = UUID.randomUUID().toString()
                prefs.edit().putString(KEY_DEVICE_ID, id).apply()
            }
            return id
        }
        set(value) {
            // Setting a blank ID makes the next read generate a new one.
            prefs.edit().putString(KEY_DEVICE_ID, value.trim()).apply()
        }

    var pendingUpdateApkPath: String
        get() = prefs.getString(KEY_PENDING_UPDATE_APK, "") ?: ""
        set(value) {
            // A blank path removes the key.
            if (value.isBlank()) {
                prefs.edit().remove(KEY_PENDING_UPDATE_APK).apply()
            } else {
                prefs.edit().putString(KEY_PENDING_UPDATE_APK, value).apply()
            }
        }

    var pendingUpdateVersionCode: Int
        get() = prefs.getInt(KEY_PENDING_UPDATE_VERSION, 0)
        set(value) {
            // Zero or a negative value removes the key, so 0 always means no pending version.
            if (value <= 0) {
                prefs.edit().remove(KEY_PENDING_UPDATE_VERSION).apply()
            } else {
                prefs.edit().putInt(KEY_PENDING_UPDATE_VERSION, value).apply()
            }
        }

    var pendingUpdateSavedAt: Long
        get() = prefs.getLong(KEY_PENDING_UPDATE_SAVED_AT, 0L)
        set(value) {
            // Zero or a negative timestamp removes the key.
            if (value <= 0L) {
                prefs.edit().remove(KEY_PENDING_UPDATE_SAVED_AT).apply()
            } else {
                prefs.edit().putLong(KEY_PENDING_UPDATE_SAVED_AT, value).apply()
            }
        }

    fun clearPendingUpdate() {
        // Removes all three pending-update keys in one edit so they are cleared together.
        prefs.edit()
            .remove(KEY_PENDING_UPDATE_APK)
            .remove(KEY_PENDING_UPDATE_VERSION)
            .remove(KEY_PENDING_UPDATE_SAVED_AT)
            .apply()
    }

    fun clearSession() {
        // Removes the token, user profile, branch, branding, company, permissions and cached
        // devices in one edit. The server URL, device ID, FCM token, notification state, theme,
        // language, remember-me flag, partner details and pending update are kept.
        prefs.edit()
            .remove(KEY_DSBILLING_TOKEN_ENCRYPTED)
            .remove(KEY_USER_ID)
            .remove(KEY_USER_NAME)
            .remove(KEY_LOGIN_USERNAME)
            .remove(KEY_USER_EMAIL)
            .remove(KEY_USER_ROLE)
            .remove(KEY_JOB_TITLE)
            .remove(KEY_BRANCH_ID)
            .remove(KEY_USER_WILAYAH)
            .remove(KEY_BRANCH_NAME)
            .remove(KEY_BRAND_NAME)
            .remove(KEY_BRAND_LOGO_URL)
            .remove(KEY_COMPANY_ID)
            .remove(KEY_PERMISSIONS)
            .remove(KEY_CACHED_DEVICES)
            .apply()
    }

    fun clearDsBillingSession() {
        // Same effect as clearSession.
        clearSession()
    }

    fun applyProfile(profile: ServerProfile) {
        // Compatibility stub: does nothing
    }

    fun saveProfile(profile: ServerProfile) {
        // Compatibility stub: does nothing
    }

    /**
     * Always returns an empty list, and assigned lists are discarded.
     */
    var savedProfiles: List<ServerProfile>
        get() = emptyList()
        set(value) {}
}
