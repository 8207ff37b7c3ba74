/*
 * The helper is built once, on the first access of instance, and then reused. passphrase instead
 * rereads the accepted key on every access, so a key accepted after start-up is seen by the next
 * open.
 */
package storage

import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

/**
 * The app's second encrypted database, opened at start-up with the license database passphrase.
 * It holds no tables of its own.
 */
object CipherDatabase {

    val passphrase: String
        get() = preferences.VersionPreferences.getDatabasePassphrase() ?: ""

    val instance: SQLiteOpenHelper by lazy {
        object : SQLiteOpenHelper(ApplicationSingleton.getContext(), "cipher.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            }
        }
    }
}
