/*
 * Holds one saved credential, with its encrypted password bytes and the IV used to encrypt them.
 */
package com.elbebex.passwordmanager.models

import java.io.Serializable

data class Password(
    @JvmField val id: Int?,
    @JvmField val app: String,
    @JvmField val username: String,
    @JvmField val password: ByteArray,
    @JvmField val encryptionIV: ByteArray,
    @JvmField val info: String?,
    @JvmField val category: String,
    @JvmField val timestamp: Long=0
)
    : Serializable
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Password

        // Equality and hashing look only at the contents of the password and IV arrays, so two
        // records with different ids or apps but the same bytes are equal. contentEquals is needed
        // because arrays otherwise compare by identity.
        if (!password.contentEquals(other.password)) return false
        if (!encryptionIV.contentEquals(other.encryptionIV)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = password.contentHashCode()
        result = 31 * result + encryptionIV.contentHashCode()
        return result
    }
}
