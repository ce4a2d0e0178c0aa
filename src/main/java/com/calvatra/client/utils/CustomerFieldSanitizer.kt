package com.calvatra.client.utils

import com.calvatra.client.data.model.DsBillingWorkOrder
import kotlin.math.abs

/**
 * Stateless helpers that pull a name, phone, address and coordinates out of free-text ticket and
 * work-order fields. Every cleaner returns null rather than an empty or placeholder string.
 */
object CustomerFieldSanitizer {

    /**
     * As built by sanitize, name is never blank and address is never null. Both fall back to fixed
     * placeholder text.
     */
    data class ParsedContact(
        val name: String,
        val phone: String?,
        val whatsapp: String?,
        val address: String,
        val latitude: Double?,
        val longitude: Double?,
        val isAmbiguous: Boolean = false
    )

    /**
     * Membersihkan string nomor telepon menjadi format bersih.
     * Menerapkan syarat pembersihan karakter non-digit namun mempertahankan '+' di awal jika formatnya standar internasional.
     */
    fun cleanPhone(phone: String?): String? {
        if (phone.isNullOrBlank()) return null
        
        val cleanVal = phone.trim()
        /**
         * These placeholder entries count as no phone at all.
         */
        if (cleanVal == "-" || cleanVal == "--" || cleanVal.equals("null", ignoreCase = true)) return null

        /**
         * Checked before digits are stripped, because stripping also removes the '+'.
         */
        val isInternational = cleanVal.startsWith("+")
        
        // Strip non-numeric characters
        var numStr = cleanVal.replace(Regex("[^0-9]"), "")

        // Filter nomor yang terlalu pendek (minimal panjang kewajaran untuk nomor telepon lokal/seluler adalah 8 digit)
        if (numStr.length < 8) return null

        // Jika diawali+ (mis +62), pertahankan sebagai+ diikuti angka mentah.
        if (isInternational) {
            // International numbers keep their country code as typed, e.g. "+62 812-3456-7890"
            // becomes "+6281234567890", not a 0 prefix.
            return "+$numStr"
        }

        // Normalkan standar angka Indonesia ke awalan angka 0 (acuan awal telepon lokal/seluler lokal)
        return when {
            // "6281234567890" becomes "081234567890". A "62" number of only 8 or 9 digits falls to
            // the else branch, so "621234567" becomes "0621234567".
            numStr.startsWith("62") && numStr.length >= 10 -> {
                val subNum = numStr.substring(2)
                "0$subNum"
            }
            numStr.startsWith("0") -> {
                numStr
            }
            else -> {
                // Tambahkan prefiks nol yang hilang pada nomor yang cukup panjang
                if (!numStr.startsWith("0") && numStr.length >= 9) {
                    "0$numStr"
                } else {
                    numStr
                }
            }
        }
    }

    /**
     * Mengekstrak nomor telepon dari sebuah kalimat teks bebas alamat/catatan panjang.
     * Menangkap prefiks jamak seperti Telp:, Phone:, WA:, Kontak:, No. HP, HP dll,
     * serta mencocokkan deret pola nomor handphone Indonesia.
     */
    fun extractPhone(text: String?): String? {
        if (text.isNullOrBlank()) return null

        // 1. Cari pattern berlabel eksplisit: Telp: 08..., Phone: +62..., WA: 081..., Kontak: ...
        val labelRegex = Regex("(?:Telp|Phone|WA|WhatsApp|Kontak|No\\.?\\s*HP|HP)\\s*[:=\\s]*([0-9+\\s\\-]{8,20})(?:\\s*\\||\\n|\\r|\$)", RegexOption.IGNORE_CASE)
        val labelMatch = labelRegex.find(text)
        if (labelMatch != null) {
            // A labelled match shorter than 8 digits after cleaning is rejected, and the plain
            // pattern is tried next.
            val extracted = cleanPhone(labelMatch.groupValues[1])
            if (extracted != null) return extracted
        }

        // 2. Cari format pola kode angka operator nasional murni (+62xxx, 62xxx atau 08xxx)
        val plainRegex = Regex("(?:\\b|\\D)((?:\\+62|62|08)[0-9\\s\\-]{8,16})(?:\\b|\\D)")
        val plainMatch = plainRegex.find(text)
        if (plainMatch != null) {
            val extracted = cleanPhone(plainMatch.groupValues[1])
            if (extracted != null) return extracted
        }

        return null
    }

    /**
     * Mengekstrak koordinat lintang dan bujur dari teks alamat yang berbentuk:
     * - "GPS: -0.12345, 112.56789"
     * - "Koordinat: -0.12345 112.56789"
     * - "[Titik: -0.12345, 112.56789]"
     * - "[ -0.12345, 112.56789 ]"
     * Hanya pola pertama yang cocok yang divalidasi.
     */
    fun extractCoordinates(text: String?): Pair<Double?, Double?> {
        if (text.isNullOrBlank()) return null to null

        // 1. Pola sematan tag standar: GPS, Koordinat, Titik Koordinat / Lokasi
        val tagRegex = Regex("(?:GPS|Koordinat|Titik(?:\\s*koordinat)?|Location)[:\\s\\[]+([+-]?\\d{1,2}\\.\\d+)[,\\s]+([+-]?\\d{1,3}\\.\\d+)[\\]]?", RegexOption.IGNORE_CASE)

        // 2. Pola kotak kurung/koma: [-0.123, 112.456]
        val bracketRegex = Regex("\\[\\s*([+-]?\\d{1,2}\\.\\d+)[,\\s]+([+-]?\\d{1,3}\\.\\d+)\\s*\\]")

        // 3. Koordinat telanjang berpola pemisah koma (minimal 4 digit desimal untuk menghindari nomor telepon): -0.1234, 112.5678
        val bareRegex = Regex("(?:\\b)([+-]?\\d{1,2}\\.\\d{4,})[,\\s]+([+-]?\\d{1,3}\\.\\d{4,})(?:\\b)")

        // The priority is tag, then bracket, then bare. Only this first match is validated, so an
        // out-of-range tagged pair yields nulls even if a later pattern would have matched.
        val match = tagRegex.find(text) ?: bracketRegex.find(text) ?: bareRegex.find(text)
        if (match != null) {
            val lat = match.groupValues[1].toDoubleOrNull()
            val lng = match.groupValues[2].toDoubleOrNull()
            // A pair where both values are within 0.0001 of zero is treated as an empty default
            // and rejected.
            if (lat != null && lng != null && lat in -90.0..90.0 && lng in -180.0..180.0 && (abs(lat) > 0.0001 || abs(lng) > 0.0001)) {
                return lat to lng
            }
        }

        return null to null
    }

    /**
     * Membersihkan alamat dari nomor telepon, format titik koordinat, dan mengekstrak teks alamat inti jika tersemat dalam blok [Calon Pelanggan] atau [Objek Jaringan].
     */
    fun cleanAddress(address: String?): String? {
        if (address.isNullOrBlank()) return null

        val rawText = address.trim()
        if (rawText == "-" || rawText == "--" || rawText.equals("null", ignoreCase = true)) return null

        // 1. Ekstrak blok meta-data tersandera jika ada: [Calon Pelanggan: ... | Alamat: ...] atau [Objek Jaringan: ... | Alamat: ...]
        val blockRegex = Regex("\\[(?:Calon Pelanggan|Objek Jaringan):.*?Alamat:\\s*(.+?)(?:\\||\\])", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        val blockMatch = blockRegex.find(rawText)
        // When the block carries "Alamat:", only that segment is kept, up to the first '|' or ']'.
        // All other text in the field is discarded.
        val extractedAddress = if (blockMatch != null) {
            blockMatch.groupValues[1]
        } else {
            // Buang blok pembungkus yang tidak memuat alamat
            val wrapperRegex = Regex("\\[(?:Calon Pelanggan|Objek Jaringan):.*?\\]", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
            wrapperRegex.replace(rawText, "")
        }

        // 2. Hapus format koordinat murni tersisa di dalam/luar kurung
        // Contoh: GPS: -0.123, 112.456 atau [Titik: -0.123, 112.456]
        val coordTagRegex = Regex("\\[(?:Titik|Koordinat|GPS):[^\\]]+\\]", RegexOption.IGNORE_CASE)
        var cleaned = coordTagRegex.replace(extractedAddress, "")

        // Hapus koordinat (dengan atau tanpa label "Titik:"/"Koordinat:") di area teks polos (tanpa kurung)
        val rawCoordTagRegex = Regex("(?:GPS|Koordinat|Titik(?:\\s*koordinat)?|Titik|Location)?[:\\s]*[+-]?\\d{1,2}\\.\\d{3,}[,\\s]+[+-]?\\d{1,3}\\.\\d{3,}", RegexOption.IGNORE_CASE)
        cleaned = rawCoordTagRegex.replace(cleaned, "")

        // 3. Hapus nomor telepon beserta label prefiksnya
        val phoneLabelRegex = Regex("(?:Telp|Phone|WA|WhatsApp|Kontak|No\\.?\\s*HP|HP)\\s*[:=\\s]*[0-9+\\s\\-]{8,20}", RegexOption.IGNORE_CASE)
        cleaned = phoneLabelRegex.replace(cleaned, "")

        // 4. Hapus deret angka nasional telanjang (pemisah kosong/teks non-alfabet di alamat)
        val phoneStrayRegex = Regex("(?:\\b|\\D)(?:\\+62|62|08)[0-9]{8,13}(?:\\b|\\D)")
        // The match consumes the non-digit characters on both sides, so a space is put back to
        // keep neighbouring words apart.
        cleaned = phoneStrayRegex.replace(cleaned, " ")

        // 5. Hapus teks sampah sisa pengetikan operator (misal: titik acuan gps, titik koordinat, dsb)
        val garbageTermsRegex = Regex("\\b(?:titik\\s+koordinat|titik\\s+lokasi|titik\\s+gps|titik\\s+acuan\\s+gps|koordinat\\s+gps)\\b", RegexOption.IGNORE_CASE)
        // Multi-word phrases go first. Otherwise the single-word rule below would remove only the
        // "titik:" part and leave "koordinat" behind.
        cleaned = garbageTermsRegex.replace(cleaned, "")

        val genericTermsRegex = Regex("\\b(?:titik|koordinat|gps)\\s*[:=]\\s*", RegexOption.IGNORE_CASE)
        cleaned = genericTermsRegex.replace(cleaned, "")

        // 6. Hapus awalan kata "Alamat:" jika ada sisa
        cleaned = Regex("^(?:Alamat|Address|Lokasi)\\s*[:=-]\\s*", RegexOption.IGNORE_CASE).replace(cleaned, "")

        // Bersihkan spasi ganda dan simbol sisa di tepi
        cleaned = cleaned.replace(Regex("\\s*\\|\\s*"), " - ")
        cleaned = cleaned.replace(Regex("\\s+-\\s+"), " - ")
        // The trim also drops punctuation left at the edges after the removals above.
        cleaned = cleaned.replace(Regex("\\s+"), " ").trim { it <= ' ' || it == '|' || it == '-' || it == ',' || it == ':' || it == ';' }

        return if (cleaned.isBlank()) null else cleaned
    }

    /**
     * Menyaring kontak dan alamat dari data mentah ticket/workorder kandidat pelanggan.
     */
    fun sanitize(
        name: String? = null,
        phone: String? = null,
        address: String? = null,
        notesOrDesc: String? = null,
        latitude: Double? = null,
        longitude: Double? = null
    ): ParsedContact {
        val targetName = name?.trim().orEmpty()
        // Generic placeholder names trigger a lookup of "[Calon Pelanggan: <name> |" in the notes.
        val extractedName = if (targetName.isBlank() || targetName == "-" || targetName.equals("Pelanggan Baru", ignoreCase = true) || targetName.equals("Pelanggan", ignoreCase = true)) {
            val extractedNameMatch = Regex("\\[Calon Pelanggan:\\s*(.+?)\\s*\\|", RegexOption.IGNORE_CASE).find(notesOrDesc ?: "")
            extractedNameMatch?.groupValues?.get(1)?.trim() ?: targetName
        } else {
            targetName
        }
        val cleanedTargetName = if (extractedName.isNotBlank() && extractedName != "-") extractedName else "Pelanggan Baru"

        // 1. Ekstrak dan Bersihkan Telepon (Priority: Field Khusus > Extract dari Alamat > Extract dari Notes)
        var cleanedPhone = cleanPhone(phone)
        // Phone priority is the dedicated field, then the address, then the notes.
        if (cleanedPhone == null) {
            cleanedPhone = extractPhone(address)
        }
        if (cleanedPhone == null) {
            cleanedPhone = extractPhone(notesOrDesc)
        }

        // 2. Ekstrak dan Bersihkan Koordinat
        val (finalLat, finalLng) = if (latitude == null || longitude == null) {
            val (foundLat, foundLng) = extractCoordinates(address)
            if (foundLat != null && foundLng != null) {
                foundLat to foundLng
            } else {
                val (foundLatDesc, foundLngDesc) = extractCoordinates(notesOrDesc)
                if (foundLatDesc != null && foundLngDesc != null) {
                    foundLatDesc to foundLngDesc
                } else {
                    latitude to longitude
                }
            }
        } else {
            latitude to longitude
        }

        // 3. Ekstrak dan Bersihkan Alamat Utama
        var cleanedAddress = cleanAddress(address)
        if (cleanedAddress == null) {
            // Jika alamat utama kosong, cari dari notes jika tersemat juga di dalamnya
            val descMatch = Regex("(?:Alamat|Address|Lokasi):\\s*([^|\\n\\r]+?)(?:\\s*\\||\\n|\\r|$)", RegexOption.IGNORE_CASE).find(notesOrDesc ?: "")
            cleanedAddress = descMatch?.let { cleanAddress(it.groupValues[1]) }
        }

        // Flag ambigu terdeteksi jika: nomor di level utama (phone) kosong, tapi nomor valid ditemukan dua atau lebih di dalam teks alamat/notes
        val hasPrimaryPhone = cleanPhone(phone) != null
        // Candidates are deduplicated after normalising, so "6281234567890" and "081234567890"
        // count as one number.
        val candidatesInText = Regex("(?:\\b|\\D)((?:\\+62|62|08)(?:[\\s\\-]?[0-9]){8,13})(?:\\b|\\D)")
            .findAll((address ?: "") + " " + (notesOrDesc ?: ""))
            .mapNotNull { cleanPhone(it.groupValues[1].removePrefix("+")) }
            .toSet()
        val isAmbiguous = !hasPrimaryPhone && candidatesInText.size > 1

        return ParsedContact(
            name = cleanedTargetName,
            phone = cleanedPhone,
            whatsapp = cleanedPhone, // Defaultnya dikembalikan sama dengan phone
            address = cleanedAddress ?: "Alamat belum tercatat",
            latitude = finalLat,
            longitude = finalLng,
            isAmbiguous = isAmbiguous
        )
    }

    /**
     * Helper pembungkus langsung untuk objek model work order.
     */
    fun sanitize(wo: DsBillingWorkOrder): ParsedContact {
        val customer = wo.customer
        
        val woName = customer?.name ?: run {
            val t = wo.title ?: ""
            when {
                t.startsWith("PSB:", ignoreCase = true) -> t.substring("PSB:".length).trim()
                t.startsWith("Instalasi:", ignoreCase = true) -> t.substring("Instalasi:".length).trim()
                else -> t.trim().ifEmpty { "Pelanggan Baru" }
            }
        }
        
        // Falls back to the customer's WhatsApp number when the phone is blank.
        val woPhone = customer?.phone.takeIf { !it.isNullOrBlank() } ?: customer?.whatsapp
        val woAddress = customer?.address.takeIf { !it.isNullOrBlank() }
        // A line break separates description from notes, so patterns ending at a line break stop
        // between them.
        val woNotes = "${wo.description ?: ""} \n ${wo.notes ?: ""}"
        // Each axis takes the first non-null value among work order, ticket and customer, so
        // latitude and longitude may come from different sources.
        val woLat = wo.latitude ?: wo.ticket?.latitude ?: customer?.latitude
        val woLng = wo.longitude ?: wo.ticket?.longitude ?: customer?.longitude

        return sanitize(
            name = woName,
            phone = woPhone,
            address = woAddress,
            notesOrDesc = woNotes,
            latitude = woLat,
            longitude = woLng
        )
    }
}
