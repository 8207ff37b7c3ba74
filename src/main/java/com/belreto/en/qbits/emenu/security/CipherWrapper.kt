/*
 * Wraps one javax.crypto Cipher for strings: encrypt returns Base64 of the ciphered UTF-8 bytes,
 * and decrypt undoes the Base64 and then the cipher.
 */
package com.belreto.en.qbits.emenu.security

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher

class CipherWrapper(val transformation: String) {
    val cipher: Cipher = Cipher.getInstance(transformation)

    /**
     * Each call re-inits the one shared Cipher, so the mode and key come only from that call.
     */
    fun decrypt(data: String, key: Key?): String {
        cipher.init(Cipher.DECRYPT_MODE, key)
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)))
    }

    fun encrypt(data: String, key: Key?): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.DEFAULT)
    }

    companion object {

        private var TRANSFORMATION_ASYMMETRIC = "RSA/ECB/PKCS1Padding"

        fun getAsymmetricTransformation(): String {
            return TRANSFORMATION_ASYMMETRIC
        }
    }

}
