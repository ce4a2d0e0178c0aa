/*
 * Encrypts and decrypts strings with one AES-256 GCM key kept in the Android Keystore under a
 * fixed alias. encrypt and decrypt both get the key through getOrCreateKey, which creates it on
 * first use. encrypt returns Base64 of the 12-byte IV followed by the ciphertext and tag, and
 * decrypt splits that layout apart again. Neither throws: when the key is missing or any step
 * fails, they return their input unchanged, so a caller cannot tell a failed call from a plain
 * value. After resetKey deletes the key, older ciphertexts no longer decrypt and come back as they
 * were.
 */
package com.calvatra.client.data.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object KeyStoreManager {
    private const val TAG = "KeyStoreManager"
    private const val KEY_ALIAS = "dsbilling_staff_master_key"
    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val GCM_TAG_LENGTH = 128
    private const val GCM_IV_LENGTH = 12

    /**
     * Synchronized on the object so two threads cannot both see the alias as missing and each
     * generate a key. load(null) must run before the AndroidKeyStore can be queried. Returns null
     * on any failure, and also when the entry under the alias is not a secret key.
     */
    @Synchronized
    private fun getOrCreateKey(): SecretKey? {
        return try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)

            if (!keyStore.containsAlias(KEY_ALIAS)) {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    ANDROID_KEYSTORE
                )
                val spec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(true)
                    .build()

                // Randomized encryption is required, so callers must let the cipher pick the IV.
                // encrypt does this by calling init without one.
                keyGenerator.init(spec)
                keyGenerator.generateKey()
            } else {
                val entry = keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry
                entry?.secretKey
            }
        } catch (t: Throwable) {
            Log.e(TAG, "Failed to get or create Keystore key: ${t.message}")
            null
        }
    }

    fun encrypt(plainText: String): String {
        if (plainText.isEmpty()) return ""
        return try {
            val key = getOrCreateKey()
            if (key == null) return plainText

            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            
            // The IV is read after init, once the Keystore has generated it, and decrypt expects
            // it to be GCM_IV_LENGTH bytes. doFinal appends the 16-byte tag, so "abc" gives 3 + 16
            // ciphertext bytes, 31 combined bytes and 44 Base64 characters.
            val iv = cipher.iv
            val cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
            
            // Format save: [IV bytes] + [Ciphertext]
            val combined = ByteArray(iv.size + cipherText.size)
            System.arraycopy(iv, 0, combined, 0, iv.size)
            System.arraycopy(cipherText, 0, combined, iv.size, cipherText.size)
            
            Base64.encodeToString(combined, Base64.NO_WRAP)
        } catch (t: Throwable) {
            Log.e(TAG, "Encryption failed: ${t.message}")
            plainText // Fallback return
        }
    }

    fun decrypt(encryptedBase64: String): String {
        if (encryptedBase64.isEmpty()) return ""
        return try {
            val decoded = Base64.decode(encryptedBase64, Base64.NO_WRAP)
            // Input that is not valid Base64 throws at decode and is returned by the catch below.
            // Exactly 12 bytes passes this check but fails in doFinal because no tag is present.
            if (decoded.size < GCM_IV_LENGTH) return encryptedBase64 // Not encrypted or invalid
            
            val iv = ByteArray(GCM_IV_LENGTH)
            val cipherText = ByteArray(decoded.size - GCM_IV_LENGTH)
            
            System.arraycopy(decoded, 0, iv, 0, GCM_IV_LENGTH)
            System.arraycopy(decoded, GCM_IV_LENGTH, cipherText, 0, cipherText.size)
            
            val key = getOrCreateKey() ?: return encryptedBase64
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            
            val plainTextBytes = cipher.doFinal(cipherText)
            String(plainTextBytes, Charsets.UTF_8)
        } catch (t: Throwable) {
            Log.e(TAG, "Decryption failed: ${t.message}")
            encryptedBase64 // Return input unchanged if decryption failed
        }
    }

    fun resetKey() {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to delete key: ${e.message}")
        }
    }
}
