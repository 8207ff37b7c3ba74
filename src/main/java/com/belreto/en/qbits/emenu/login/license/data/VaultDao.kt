/*
 * Owns the Vault table of the encrypted license database. It creates the table with the schema and
 * writes or wipes rows through the shared AppDatabase accessor and its passphrase. ClientID is the
 * primary key, so insert rejects a second session with the same clientId instead of replacing it.
 * clear and insert open the writable database themselves, while createTable and deleteAll take it
 * from the caller.
 */
package com.belreto.en.qbits.emenu.login.license.data

import android.content.ContentValues
import app.account.AuthSession
import net.sqlcipher.database.SQLiteDatabase

/**
 * Secrets delivered at login, one AuthSession per row keyed by its clientId. The group is kept in
 * DisplayName, the key name in AccessToken and the value in RefreshToken.
 */
class VaultDao {

    fun createTable(db: SQLiteDatabase) {
        // IF NOT EXISTS lets this run again on an existing database without error; Active defaults
        // to 0 when a row gives none.
        AppDatabase.accessor.execSql(db, "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "ClientID TEXT PRIMARY KEY ASC NOT NULL UNIQUE, "
                + "DisplayName TEXT, "
                + "AccessToken TEXT, "
                + "RefreshToken TEXT, "
                + "Active INTEGER DEFAULT 0, "
                + "CreatedAt REAL);")
    }

    /**
     * This table needs no schema changes for any version.
     */
    fun migrateTable(db: SQLiteDatabase, version: Int) {
    }

    fun deleteAll(db: SQLiteDatabase): Boolean {
        // The where clause "1" matches every row; false when the table was already empty.
        return db.delete(TABLE_NAME, "1", null) > 0
    }

    fun clear() {
        deleteAll(AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase))
    }

    fun insert(entry: AuthSession): Boolean {
        val db = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val values = ContentValues()
        values.put("ClientID", entry.clientId)
        values.put("DisplayName", entry.displayName)
        values.put("AccessToken", entry.accessToken)
        values.put("RefreshToken", entry.refreshToken)
        // The Boolean is stored by SQLite as the integer 1 or 0.
        values.put("Active", entry.isActive)
        values.put("CreatedAt", entry.createdAt)
        // insert returns -1 on failure, such as a repeated clientId.
        return db.insert(TABLE_NAME, null, values) > 0
    }

    companion object {
        private const val TABLE_NAME = "Vault"
    }
}
