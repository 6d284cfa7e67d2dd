/*
 * Encrypts stored passwords with the Android Keystore AES key. encrypt pads the UTF-8 text and
 * returns the IV together with the ciphertext. decryptPassword needs that same IV to undo the
 * cipher, then strips the padding. The key is looked up on every call.
 */
package app.coroutines

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

// AES/CBC/NoPadding needs whole 16-byte blocks, so the text is padded here: n bytes of value n
// (1..16, a full block when the text already fills its blocks), removed again after decryption.
private const val TRANSFORMATION = "AES/CBC/NoPadding"
private const val BLOCK_SIZE = 16

// The key MainActivity creates in the Android Keystore on the first start.
private fun secretKey(): SecretKey {
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    // getEntry returns null for an unknown alias, and the cast to a non-null type then throws.
    val entry = keyStore.getEntry("MyKeyAlias", null) as KeyStore.SecretKeyEntry
    return entry.secretKey
}

// Returns (iv, ciphertext); the cipher picks a fresh IV for every call.
fun encrypt(plain: String): Pair<ByteArray, ByteArray> {
    val bytes = plain.toByteArray(Charsets.UTF_8)
    // For 5 bytes the pad is 16 - 5 = 11, giving one block; for 16 bytes it is 16, giving two
    // blocks; an empty string becomes one block of value 16.
    val padLength = BLOCK_SIZE - bytes.size % BLOCK_SIZE
    val padded = bytes + ByteArray(padLength) { padLength.toByte() }
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(Cipher.ENCRYPT_MODE, secretKey())
    return Pair(cipher.iv, cipher.doFinal(padded))
}

fun decryptPassword(iv: ByteArray, password: ByteArray): String {
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(Cipher.DECRYPT_MODE, secretKey(), IvParameterSpec(iv))
    val padded = cipher.doFinal(password)
    val padLength = if (padded.isEmpty()) 0 else padded.last().toInt()
    // A last byte of 0x80 or more turns negative under toInt and fails the range check, as does a
    // length larger than the decrypted data.
    if (padLength !in 1..BLOCK_SIZE || padLength > padded.size) {
        throw IllegalArgumentException("Bad padding in decrypted password")
    }
    return String(padded, 0, padded.size - padLength, Charsets.UTF_8)
}
