/*
 * Stores BovedaCard records in an encrypted SQLCipher table keyed by uuid, with one text column
 * for each of the card's five fields. create, clear and migrate work on a database their caller
 * passes in. get, getAll, insert, update and delete instead open a writable handle themselves from
 * AppDatabase.accessor with its passphrase. Reads use the shared columns projection and
 * cursorToModel. create must have run before any other call, because no other method builds the
 * table.
 */
package com.belreto.en.qbits.emenu.login.license.data

import android.content.ContentValues
import com.belreto.en.qbits.emenu.login.model.BovedaCard
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

class BovedaCardTable: BaseDao<BovedaCard>() {

    /**
     * Columns are looked up by name, so the order of the columns array does not matter. A column
     * missing from the cursor throws instead of returning a default.
     */
    override fun cursorToModel(cursor: Cursor): BovedaCard {
        val card = BovedaCard()
        card.uuid = cursor.getString(cursor.getColumnIndexOrThrow(Fields.uuidColumn))
        card.name = cursor.getString(cursor.getColumnIndexOrThrow(Fields.nameColumn))
        card.alias = cursor.getString(cursor.getColumnIndexOrThrow(Fields.aliasColumn))
        card.bank = cursor.getString(cursor.getColumnIndexOrThrow(Fields.bankColumn))
        card.brand = cursor.getString(cursor.getColumnIndexOrThrow(Fields.brandColumn))
        return card
    }

    /**
     * Deletes the row whose uuid matches. An unknown uuid deletes nothing and reports nothing.
     */
    public override fun delete(card: BovedaCard) {
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        database.delete(TABLE_NAME, Fields.uuidColumn + " = ?", arrayOf<String>(card.uuid))
    }

    override fun get(uuid: String?):  BovedaCard {
        var card = BovedaCard()
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val cursor = database.query(TABLE_NAME, this.columns,
                Fields.uuidColumn + "= ?", arrayOf<String?>(uuid), null, null, null)
        // With no match, the method returns the empty BovedaCard created above, never null. uuid
        // is the primary key, so at most one row can match.
        if(cursor.moveToFirst()) {
            card = cursorToModel(cursor)
        }
        cursor.close()
        return card
    }

    public override fun clear(database: SQLiteDatabase?): Boolean {
        // The always-true WHERE 1 removes every row. The result is true only if at least one row
        // was deleted, so clearing an empty table returns false.
        return database!!.delete(TABLE_NAME, "1", null) > 0
    }

    public override fun create(database: SQLiteDatabase?) {
        // IF NOT EXISTS makes repeated calls harmless. The uuid primary key stops two rows from
        // sharing one uuid.
        val createDB = " CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                " ( " +
                Fields.uuidColumn + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                Fields.nameColumn + "  TEXT ," +
                Fields.aliasColumn + " TEXT ," +
                Fields.bankColumn + " TEXT ," +
                Fields.brandColumn + " TEXT" +
                ");"
        AppDatabase.accessor.execSql(database!!, createDB)
    }

    public override fun insert(card: BovedaCard): Boolean {
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val values = ContentValues()
        values.put(Fields.uuidColumn, card.uuid)
        values.put(Fields.nameColumn, card.name)
        values.put(Fields.aliasColumn, card.alias)
        values.put(Fields.bankColumn, card.bank)
        values.put(Fields.brandColumn, card.brand)
        // insert returns the new row id, or -1 when the insert fails, for example on a duplicate
        // uuid. The > 0 check turns that failure into false.
        return database.insert(TABLE_NAME, null, values) > 0
    }

    public override fun update(card: BovedaCard): Boolean {
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val values = ContentValues()
        values.put(Fields.uuidColumn, card.uuid)
        values.put(Fields.nameColumn, card.name)
        values.put(Fields.aliasColumn, card.alias)
        values.put(Fields.bankColumn, card.bank)
        values.put(Fields.brandColumn, card.brand)
        val selection = Fields.uuidColumn + "=?"
        val selectionArgs = arrayOf<String>(card.uuid)
        // The row is matched by the card's own uuid, so its key stays the same. The result is
        // false when no stored card has that uuid, and nothing is inserted in that case.
        val updated = database.update(TABLE_NAME, values, selection, selectionArgs)
        return updated > 0
    }

    public override fun getAll(): List<BovedaCard> {
        val cards = ArrayList<BovedaCard>()
        val database = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val cursor = database.query(TABLE_NAME, this.columns, null, null,
                null, null, null)
        // On an empty result isAfterLast is already true, so the loop runs zero times and an empty
        // list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val card = cursorToModel(cursor)
            cards.add(card)
            cursor.moveToNext()
        }
        cursor.close()
        return cards
    }

    /**
     * No version has a schema change, so upgrades leave this table unchanged.
     */
    public override fun migrate(database: SQLiteDatabase?, version: Int) {

    }

    /**
     * This projection is shared by get and getAll. It lists brand before bank, unlike create,
     * which works because cursorToModel reads by name.
     */
    private val columns = arrayOf(
            Fields.uuidColumn,
            Fields.nameColumn,
            Fields.aliasColumn,
            Fields.brandColumn,
            Fields.bankColumn
    )


    /**
     * These names are shared by the schema, the queries and the ContentValues keys. Changing one
     * without a migration breaks lookups in existing databases.
     */
    object Fields {
        val uuidColumn = "uuid"
        val nameColumn = "name"
        val aliasColumn = "alias"
        val brandColumn = "brand"
        val bankColumn = "bank"
    }

    companion object {
        private val TABLE_NAME = "BovedaCard"
    }
}
