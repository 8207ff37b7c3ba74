/*
 * Accepts a key only if its UTF-8 bytes equal those of AndroidUtilities.buildKey, then stores it
 * in the version_preferences file for getPassphrase.
 */
package security

import android.content.Context
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import java.security.MessageDigest

/**
 * Checks the database key delivered at login against the app's own key material
 * (AndroidUtilities.buildKey) and keeps an accepted key as the database passphrase.
 */
object VersionPreferences {

    /**
     * False when the key differs from the key material, or when the material cannot be built; only
     * an accepted key is kept.
     */
    fun validateKey(key: String): Boolean {
        val material = try {
            AndroidUtilities.buildKey()
        } catch (e: RuntimeException) {
            return false
        }
        // MessageDigest.isEqual's running time does not depend on where the bytes differ, and
        // arrays of different lengths give false, as "abc" against "abcd" does.
        if (!MessageDigest.isEqual(key.toByteArray(), material.toByteArray())) {
            return false
        }
        // apply writes to disk later, but getPassphrase sees the key at once because
        // SharedPreferences updates its in-memory copy first.
        ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .edit().putString("databasePassphrase", key).apply()
        return true
    }

    /**
     * The last accepted key, or null when none was accepted.
     */
    fun getPassphrase(): String? {
        return ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .getString("databasePassphrase", null)
    }
}
