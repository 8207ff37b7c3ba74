/*
 * Stores PlaceInfo objects in the Place table of the SQLCipher database, keyed by PlaceID,
 * following the same flow as the license and user DAOs: queries pass each row through
 * cursorToModel, and insert falls back to update when exists finds the ID. getByJid joins through
 * the JidPlace table to list the places linked to one numeric JID row ID. Every public method
 * opens the writable database itself through AppDatabase.accessor, so callers hold no connection
 * between calls. Place declares no foreign keys of its own.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import app.account.PlaceInfo;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PlaceDao extends BaseDao<PlaceInfo> {

    /**
     * Projection for get and getAll; getByJid writes the same eight names into its own SELECT, so
     * a column change has to be made there, here and in cursorToModel.
     */
    private String columns[] = {
            "PlaceID",
            "PlaceIntegrationID",
            "OrganizationID",
            "PlaceOwnerJid",
            "Description",
            "QBitsModulesID",
            "CreatedAt",
            "UpdatedAt",
    };

    @Override
    PlaceInfo cursorToModel(Cursor cursor) {
        PlaceInfo object = new PlaceInfo();
        object.setPlaceId( cursor.getLong(cursor.getColumnIndex("PlaceID")) );
        object.setPlaceIntegrationId( cursor.getLong(cursor.getColumnIndex("PlaceIntegrationID")) );
        object.setOrganizationId( cursor.getLong(cursor.getColumnIndex("OrganizationID")) );
        // The owner JID is kept as text on the place, while getByJid matches through the numeric
        // JidID of the link table rather than this column.
        object.setOwnerJid( cursor.getString(cursor.getColumnIndex("PlaceOwnerJid")) );
        object.setDescription( cursor.getString(cursor.getColumnIndex("Description")) );
        object.setQbitsModulesId( cursor.getLong(cursor.getColumnIndex("QBitsModulesID")) );
        // CreatedAt and UpdatedAt are REAL columns read with getLong, dropping any fraction;
        // UpdatedAt goes to ignore and is not kept on the model.
        object.setCreatedAt( cursor.getLong(cursor.getColumnIndex("CreatedAt")) );
        object.ignore( cursor.getLong(cursor.getColumnIndex("UpdatedAt")) );
        return object;
    }

    @Override
    boolean clear(SQLiteDatabase database) {
        // A where clause of "1" deletes every row and makes delete return the count, so true means
        // at least one place was removed; foreign-key enforcement is left as it is here.
        return database.delete("Place", "1", null) > 0;
    }

    @Override
    void create(SQLiteDatabase database) {
        AppDatabase.accessor.execSql(database,
                  "CREATE TABLE IF NOT EXISTS "
                + "Place (" + "PlaceID INTEGER"
                + " PRIMARY KEY ASC NOT NULL UNIQUE, "
                + "PlaceIntegrationID INTEGER, "
                + "OrganizationID INTEGER, "
                + "PlaceOwnerJid TEXT, "
                + "Description TEXT, "
                + "QBitsModulesID INTEGER, "
                + "CreatedAt REAL, "
                + "UpdatedAt REAL"
                + ");"
        );
    }

    @Override
    public PlaceInfo get(String id) {
        PlaceInfo object = null;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "PlaceID = ?";
        // The text ID is compared against an INTEGER column, so SQLite converts it and "15" finds
        // PlaceID 15; a missing ID yields null.
        String[] selectionArgs = {  id };
        Cursor cursor = db.query("Place", columns,
                selection, // c. selections
                selectionArgs, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        if ( cursor.moveToFirst() ) {
            object = cursorToModel(cursor);
        }
        cursor.close();
        return object;
    }

    public List<PlaceInfo> getByJid( long jidId ) {
        List<PlaceInfo> objects = new ArrayList<PlaceInfo>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        // Each %1$s repeats the first format argument, so the builder yields SELECT P.PlaceID, …,
        // P.UpdatedAt FROM Place P JOIN JidPlace JP ON JP.PlaceID == P.PlaceID WHERE JP.JidID ==
        // ?; only constant names are formatted into the text.
        String select = " SELECT ";
        select += String.format(" P.%1$s, ", "PlaceID");
        select += String.format(" P.%1$s, ", "PlaceIntegrationID");
        select += String.format(" P.%1$s, ", "OrganizationID");
        select += String.format(" P.%1$s, ", "PlaceOwnerJid");
        select += String.format(" P.%1$s, ", "Description");
        select += String.format(" P.%1$s, ", "QBitsModulesID");
        select += String.format(" P.%1$s, ", "CreatedAt");
        // The last column has no trailing comma, which keeps the text before FROM valid SQL.
        select += String.format(" P.%1$s ", "UpdatedAt");
        select += String.format(" FROM %1$s P ", "Place");
        // In SQLite == is the same test as =. As an inner join it drops places with no JidPlace
        // row and lists a place once per matching link row.
        select += String.format(" JOIN %1$s JP ON JP.%2$s == P.%3$s", "JidPlace", "PlaceID", "PlaceID");
        select += String.format(" WHERE JP.%1$s == ?", "JidID" );
        // jidId is bound as a parameter instead of being formatted in; for jidId 12 the single
        // argument is "12".
        String params[] = {
            String.valueOf(jidId),
        };

        Cursor cursor = db.rawQuery(select, params);

        // Result columns carry their bare names, such as PlaceID rather than P.PlaceID, which is
        // what cursorToModel looks up; no match gives an empty list.
        if ( cursor.moveToFirst() ) {
            while (!cursor.isAfterLast()) {
                PlaceInfo object = cursorToModel(cursor);
                objects.add(object);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return objects;
    }

    @Override
    public boolean insert(PlaceInfo object) {
        boolean changes = false;
        // Insert-or-update keyed on PlaceID: an existing ID goes to update, so inserting place 3
        // twice leaves one row.
        if( !exists(object) ) {
            SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
            ContentValues values = new ContentValues();
            long timestamp = AndroidUtilities.Companion.getCurrentTimeUnix();
            values.put("PlaceID", object.getPlaceId());
            values.put("PlaceIntegrationID", object.getPlaceIntegrationId());
            values.put("OrganizationID", object.getOrganizationId());
            values.put("PlaceOwnerJid", object.getOwnerJid());
            values.put("Description", object.getDescription());
            values.put("QBitsModulesID", object.getQbitsModulesId());
            // Both timestamps start at the same current time; the object's own createdAt is not
            // used on a first insert.
            values.put("CreatedAt", timestamp);
            values.put("UpdatedAt", timestamp);
            long insertedRowId = db.insert("Place", null, values);
            // insert yields -1 on failure, otherwise the rowid, which equals PlaceID for this
            // INTEGER PRIMARY KEY table.
            changes = insertedRowId > 0;
        }
        else{
            changes = update(object);
        }
        return changes;
    }

    /**
     * Decides by PlaceID only, loading the whole row through get to answer.
     */
    public boolean exists(PlaceInfo object) {
        return get(String.valueOf(object.getPlaceId())) != null;
    }

    @Override
    public List<PlaceInfo> getAll() {
        List<PlaceInfo> objects = new ArrayList<PlaceInfo>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("Place", columns, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        // An empty table gives an empty list rather than null.
        if ( cursor.moveToFirst() ) {
            while (!cursor.isAfterLast()){
                PlaceInfo object = cursorToModel(cursor);
                objects.add(object);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return objects;
    }

    @Override
    public boolean update(PlaceInfo object) {
        boolean changes = false;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put("PlaceID", object.getPlaceId());
        values.put("PlaceIntegrationID", object.getPlaceIntegrationId());
        values.put("OrganizationID", object.getOrganizationId());
        values.put("PlaceOwnerJid", object.getOwnerJid());
        values.put("Description", object.getDescription());
        values.put("QBitsModulesID", object.getQbitsModulesId());
        // CreatedAt is copied from the object, so it keeps the insert time when the object came
        // from cursorToModel; UpdatedAt is always the current time.
        values.put("CreatedAt", object.getCreatedAt());
        values.put("UpdatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());
        String selection = "PlaceID = ?";
        String selectionArgs[] = { String.valueOf(object.getPlaceId()) };
        // False when no row has this PlaceID; update never creates one.
        changes = db.update("Place", values, selection, selectionArgs) > 0;
        return changes;
    }

    @Override
    public void delete(PlaceInfo object) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "PlaceID = ?";
        String selectionArgs[] = { String.valueOf(object.getPlaceId()) };
        // Removing a missing ID does nothing, and the count is discarded.
        db.delete("Place", selection, selectionArgs);
    }

    /**
     * Opens the database itself and discards the result of clear.
     */
    public void clearTable(){
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        clear(db);
    }

    @Override
    public void migrate(SQLiteDatabase database, int earlierVersion) {

    }
}
