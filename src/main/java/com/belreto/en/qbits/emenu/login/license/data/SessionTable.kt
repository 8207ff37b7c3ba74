/*
 * Keeps one stored user and password in an encrypted table whose id is restricted to 0 by a CHECK
 * constraint. The generic BaseDao operations are stubs. The real work goes through setCredentials,
 * updatePassword and getCredentials, each of which opens a writable handle from
 * AppDatabase.accessor. create builds the table, and migrate for version 31 also copies
 * credentials from PreferenceHelper into it. Every statement addresses row 0, so at most one set
 * of credentials exists.
 */
package com.belreto.en.qbits.emenu.login.license.data

import android.content.ContentValues
import android.database.SQLException
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import com.orhanobut.logger.Logger
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

class SessionTable : BaseDao<Any>() {

    /**
     * Generic DAO operations are unsupported here. Each returns null or false, or does nothing.
     */
    override fun getAll(): List<Any>? {
        return null
    }

    override fun insert(o: Any): Boolean {
        return false
    }

    override fun update(o: Any): Boolean {
        return false
    }

    /**
     * Removes the single credentials row. Returns false if the table was already empty.
     */
    public override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(TABLE_NAME, "1", null) > 0
    }

    override fun get(id: String): Any? {
        return null
    }

    override fun delete(o: Any) {
    }

    //Mapper
    public override fun cursorToModel(c: Cursor): Any? {
        return null
    }

    public override fun migrate(database: SQLiteDatabase, version: Int) {
        // Only version 31 acts. It creates the table before copying credentials so the INSERT has
        // a target. Every other version does nothing.
        when (version) {
            31 -> {
                create(database)
                migrateVer2017ReleaseAugust26(database)
            }
            else -> {
            }
        }
    }

    /**
     * Migración de la versión 31: copia las credenciales de sesión guardadas a esta tabla
     */
    private fun migrateVer2017ReleaseAugust26(database: SQLiteDatabase) {
        // Obtain stored session credentials
        val sessionCredentials = PreferenceHelper.getSessionCredentials()
        // Insert into database
        val insertIntoQuery = String.format(
                "INSERT INTO %1\$s",
                TABLE_NAME)

        val columns = String.format(" ('id', %1\$s, %2\$s)",
                Columns.userColumn,
                Columns.passwordColumn)

        val values = " VALUES (?, ?, ?)"

        val query = insertIntoQuery + columns + values
        // id 0 is the only value the CHECK accepts. Element 0 of the stored credentials fills the
        // user column and element 1 fills the password column.
        database.execSQL(query, arrayOf<Any?>(0, sessionCredentials[0], sessionCredentials[1]))
    }

    /**
     * This is an update-then-insert. For example, on an empty table the update changes 0 rows, so
     * the row is inserted. Later calls change 1 row and skip the insert.
     */
    fun setCredentials(user: String, password: String) {
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        Logger.d("Database read only : " + database.isReadOnly)
        val values = ContentValues()
        values.put("id", 0)
        values.put(SessionTable.Columns.userColumn, user)
        values.put(SessionTable.Columns.passwordColumn, password)
        val rows = database.update(SessionTable.TABLE_NAME, values, "id = ?",
                arrayOf("0"))
        Logger.d("updated :$rows")
        if (rows == 0) {
            try {
                // An insert failure is logged and swallowed, so the caller is not told the
                // credentials were not saved.
                database.insertOrThrow(SessionTable.TABLE_NAME, null, values)
            } catch (e: SQLException) {
                Logger.d("Credenciales :" + e.message)
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns the number of rows changed. This is 0 when no credentials are stored yet, and no row
     * is created.
     */
    fun updatePassword(newPassword: String): Int {
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val values = ContentValues()
        values.put(SessionTable.Columns.passwordColumn, newPassword)
        return database.update(SessionTable.TABLE_NAME, values, "id = ?", arrayOf("0"))
    }

    fun getCredentials(): Array<String>? {
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        var credentials: Array<String>? = null
        // A closed handle is replaced with a freshly opened writable one.
        val rdb = if (!database.isOpen) {
            AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        } else {
            database
        }
        try {
            val cursor = rdb.query(SessionTable.TABLE_NAME,
                    arrayOf(SessionTable.Columns.userColumn, SessionTable.Columns.passwordColumn),
                    null, null, null, null, null)
            // Fields are read by position, matching the projection order of user then password.
            if (cursor.moveToFirst()) {
                credentials = arrayOf(cursor.getString(0), cursor.getString(1))
            }
            cursor.close()
        } catch (e: Exception) {
        }

        // Null when the table is empty or the query throws, for example when the table does not
        // exist.
        return credentials
    }

    public override fun create(database: SQLiteDatabase) {
        val create = "CREATE TABLE IF NOT EXISTS " +
                SessionTable.TABLE_NAME + " (id INTEGER PRIMARY KEY CHECK (id = 0)," +
                SessionTable.Columns.userColumn + " TEXT," +
                SessionTable.Columns.passwordColumn + " TEXT);"
        AppDatabase.accessor.execSql(database, create)
    }

    /**
     * These strings are the real column names in stored databases. Every query uses them, so they
     * must stay unchanged.
     */
    private object Columns {
        val userColumn = "babbecdbafbec"
        val passwordColumn = "adfdfbbbc"
    }

    companion object {
        private var TABLE_NAME = "RhYmxldXNlcn"
    }
}
