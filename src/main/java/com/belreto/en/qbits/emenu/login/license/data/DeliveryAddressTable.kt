/*
 * Stores DeliveryAddress objects in the DeliveryAddress table, one row per uuid. AppDatabase calls
 * create when the database is first built, migrate on each version step and clear from clearAll,
 * each time passing its own database. The other methods open the writable database themselves
 * through AppDatabase.accessor, which also creates the database object on first use. Reads query
 * the columns array and turn each row into a model with cursorToModel.
 */
package com.belreto.en.qbits.emenu.login.license.data

import android.content.ContentValues
import com.belreto.en.qbits.emenu.login.model.DeliveryAddress
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

class DeliveryAddressTable : BaseDao<DeliveryAddress>() {
    /**
     * Projection for get and getAll. It must list every column that cursorToModel reads, or
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    private val columns = arrayOf(
        Columns.idColumn,
        Columns.addressColumn,
        Columns.latitudColumn,
        Columns.longitudColumn,
        Columns.idBackendColumn,
        Columns.favoriteColumn
    )

    object Columns {
        val idColumn = "uuid"
        val addressColumn = "Address"
        val latitudColumn = "latitud"
        val longitudColumn = "longitud"
        val idBackendColumn = "idServer"
        val favoriteColumn = "isFavorite"
    }

    companion object {
        private val tableName = "DeliveryAddress"
    }


    /**
     * When no row has the uuid, the result is a new empty DeliveryAddress rather than null.
     * Because uuid is the primary key, at most one row can match.
     */
    override fun get(id: String?): DeliveryAddress {
        var deliveryAddress = DeliveryAddress()
        val db: SQLiteDatabase = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val selectionArgs = arrayOf(id)
        val selection = Columns.idColumn + "= ?"
        val cursor: Cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null)
        if (cursor.moveToFirst()) {
            deliveryAddress = cursorToModel(cursor)
        }
        cursor.close()
        return deliveryAddress
    }

    public override fun getAll(): List<DeliveryAddress> {
        val list: MutableList<DeliveryAddress> = ArrayList()
        val db: SQLiteDatabase = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val cursor: Cursor = db.query(tableName, columns, null, null, null, null, null)
        // On an empty table moveToFirst returns false and isAfterLast is true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val deliveryAddress = cursorToModel(cursor)
            list.add(deliveryAddress)
            cursor.moveToNext()
        }
        cursor.close()
        return list
    }

    public override fun clear(db: SQLiteDatabase?): Boolean {
        // The where clause "1" matches every row. The result is false when the table was already
        // empty.
        return db!!.delete(tableName, "1", null) > 0
    }

    public override fun create(db: SQLiteDatabase?) {
        // IF NOT EXISTS makes repeated calls harmless. Latitude and longitude default to 0, and
        // isFavorite is stored as 0 or 1.
        val sql =
            (" CREATE TABLE IF NOT EXISTS " + tableName + " ( "
                    + Columns.idColumn + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                    + Columns.addressColumn + "  TEXT NOT NULL ,"
                    + Columns.latitudColumn + " REAL NOT NULL DEFAULT 0,"
                    + Columns.longitudColumn + " REAL NOT NULL DEFAULT 0 ,"
                    + Columns.idBackendColumn + "  TEXT NOT NULL ,"
                    + Columns.favoriteColumn + " INTEGER NOT NULL DEFAULT 0" + ");")
        AppDatabase.accessor.execSql(db!!, sql)
    }

    public override fun insert(deliveryAddress: DeliveryAddress): Boolean {
        val db: SQLiteDatabase = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val contentValues: ContentValues = ContentValues().apply {
            put(Columns.idColumn, deliveryAddress.idAddress)
            put(Columns.addressColumn, deliveryAddress.address)
            put(Columns.latitudColumn, deliveryAddress.latitud)
            put(Columns.longitudColumn, deliveryAddress.longitud)
            put(Columns.idBackendColumn, deliveryAddress.idBackend)
            put(Columns.favoriteColumn, if (deliveryAddress.isFavorite) 1 else 0)
        }
        // insert returns the new row id, or -1 when the insert fails, for example on a uuid that
        // already exists, so that case gives false.
        return db.insert(tableName, null, contentValues) > 0
    }

    override fun update(deliveryAddress: DeliveryAddress): Boolean {
        val db: SQLiteDatabase = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val contentValues: ContentValues = ContentValues().apply {
            put(Columns.idColumn, deliveryAddress.idAddress)
            put(Columns.addressColumn, deliveryAddress.address)
            put(Columns.latitudColumn, deliveryAddress.latitud)
            put(Columns.longitudColumn, deliveryAddress.longitud)
            put(Columns.idBackendColumn, deliveryAddress.idBackend)
            put(Columns.favoriteColumn, if (deliveryAddress.isFavorite) 1 else 0)
        }
        // Matches by uuid and writes the same uuid back. The result is false when no row has that
        // uuid.
        return db.update(
            tableName,
            contentValues,
            Columns.idColumn + "=?",
            arrayOf(deliveryAddress.idAddress)
        )>0
    }

    override fun delete(deliveryAddress: DeliveryAddress) {
        val db: SQLiteDatabase = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        // A uuid with no row deletes nothing and is not reported.
        db.delete(tableName, Columns.idColumn + " = ?", arrayOf<String?>(deliveryAddress.idAddress))
    }

    override fun cursorToModel(cursor: Cursor): DeliveryAddress {
        val deliveryAddress = DeliveryAddress()
        deliveryAddress.idAddress = cursor.getString(cursor.getColumnIndexOrThrow(Columns.idColumn))
        deliveryAddress.address = cursor.getString(cursor.getColumnIndexOrThrow(Columns.addressColumn))
        deliveryAddress.latitud = cursor.getDouble(cursor.getColumnIndexOrThrow(Columns.latitudColumn))
        deliveryAddress.longitud = cursor.getDouble(cursor.getColumnIndexOrThrow(Columns.longitudColumn))
        deliveryAddress.idBackend = cursor.getString(cursor.getColumnIndexOrThrow(Columns.idBackendColumn))
        // Only the stored value 1 reads as true; 0, or any other number such as 2, reads as false.
        deliveryAddress.isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.favoriteColumn)) == 1
        return deliveryAddress
    }


    /**
     * Empty, so version steps from onUpgrade leave this table unchanged.
     */
    public override fun migrate(db: SQLiteDatabase?, currentVersion: Int) {
    }
}
