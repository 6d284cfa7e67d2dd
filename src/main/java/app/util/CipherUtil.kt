/*
 * Seals backup fields so another install can open them. encryptForBackup draws a fresh salt and IV
 * for each value, derives an AES key from the passphrase and salt through backupKey, and puts salt
 * and IV in front of the GCM output. decryptFromBackup splits them off in the same order and
 * derives the same key. decrypt only forwards to the keystore-based decryptPassword, with its two
 * arguments in reverse order.
 */
package app.util

import android.util.Base64
import app.coroutines.decryptPassword
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Crypto for the CSV backup. A device's keystore key cannot leave the device, so backup fields are
 * sealed with AES/GCM under a key derived (PBKDF2) from a fixed app passphrase and a random salt.
 * The text is Base64 of salt + iv + ciphertext, so any install can read it back.
 */
object CipherUtil {
    /**
     * Both directions derive their keys from this text, so changing it leaves every earlier backup
     * unreadable.
     */
    private const val PASSPHRASE = "passwordmanager-backup"
    private const val SALT_SIZE = 16
    /**
     * Layout: bytes 0-15 are the salt and bytes 16-27 the IV, then the ciphertext with its 16-byte
     * tag. A 5-byte password gives 16 + 12 + 21 = 49 bytes, or 68 Base64 characters.
     */
    private const val IV_SIZE = 12

    // The stored password (ciphertext and its IV) back to the plain text.
    @JvmStatic
    fun decrypt(encrypted: ByteArray, iv: ByteArray): String = decryptPassword(iv, encrypted)

    @JvmStatic
    fun encryptForBackup(plain: String): String {
        val random = SecureRandom()
        val salt = ByteArray(SALT_SIZE).also { random.nextBytes(it) }
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, backupKey(salt), GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(salt + iv + sealed, Base64.NO_WRAP)
    }

    // Throws if the text was not made by encryptForBackup or was changed since.
    @JvmStatic
    fun decryptFromBackup(backup: String): String {
        val bytes = Base64.decode(backup, Base64.NO_WRAP)
        // Data too short for salt and IV, or malformed Base64, throws IllegalArgumentException;
        // data that is long enough but lacks a full tag fails in doFinal.
        require(bytes.size > SALT_SIZE + IV_SIZE) { "Not a backup value" }
        val salt = bytes.copyOfRange(0, SALT_SIZE)
        val iv = bytes.copyOfRange(SALT_SIZE, SALT_SIZE + IV_SIZE)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, backupKey(salt), GCMParameterSpec(128, iv))
        // A mismatch in key, IV or ciphertext surfaces here as AEADBadTagException.
        val plain = cipher.doFinal(bytes, SALT_SIZE + IV_SIZE, bytes.size - SALT_SIZE - IV_SIZE)
        return String(plain, Charsets.UTF_8)
    }

    private fun backupKey(salt: ByteArray): SecretKeySpec {
        // The 10000 PBKDF2 rounds run once per value, because every value carries its own salt.
        val spec = PBEKeySpec(PASSPHRASE.toCharArray(), salt, 10000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(key, "AES")
    }
}
