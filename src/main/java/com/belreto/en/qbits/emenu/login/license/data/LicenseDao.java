/*
 * Maps LicenseInfo objects to rows of the License table in the SQLCipher database, keyed by
 * LicenseID. Reads run a query over the columns array and turn each row into a model through
 * cursorToModel. insert first asks exists whether the ID is stored and hands an existing ID to
 * update, so it works as insert-or-update. Each public method opens the writable database itself
 * through AppDatabase.accessor with its passphrase.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import app.account.LicenseInfo;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class LicenseDao extends BaseDao<LicenseInfo> {

    /**
     * Projection shared by get and getAll; cursorToModel looks up every one of these names with
     * getColumnIndex, so a name dropped here makes that lookup return -1.
     */
    private String columns[] = {
            "LicenseID",
            "UUID",
            "Active",
            "Assigned",
            "LicenseStatusID",
            "LicensePoolID",
            "OrganizationID",
            "AssignedUserID",
            "ModifiedAt",
            "CreatedAt",
            "UpdatedAt",
    };

    @Override
    LicenseInfo cursorToModel(Cursor cursor) {
        LicenseInfo object = new LicenseInfo();
        object.setLicenseId( cursor.getLong(cursor.getColumnIndex("LicenseID")) );
        object.setUuid( cursor.getString(cursor.getColumnIndex("UUID")) );
        // Active and Assigned are written from Java booleans, which ContentValues stores as 1 or
        // 0, so only a stored 1 reads back as true.
        object.setActive( cursor.getInt(cursor.getColumnIndex("Active")) == 1 );
        object.setAssigned( cursor.getInt(cursor.getColumnIndex("Assigned")) == 1 );
        object.setLicenseStatusId( cursor.getLong(cursor.getColumnIndex("LicenseStatusID")) );
        object.setLicensePoolId( cursor.getLong(cursor.getColumnIndex("LicensePoolID")) );
        object.setOrganizationId( cursor.getLong(cursor.getColumnIndex("OrganizationID")) );
        object.setUserId( cursor.getLong(cursor.getColumnIndex("AssignedUserID")) );
        // Timestamp columns are declared REAL but read with getLong, so any fractional part is cut
        // off.
        object.setModifiedAt( cursor.getLong(cursor.getColumnIndex("ModifiedAt")) );
        object.setCreatedAt( cursor.getLong(cursor.getColumnIndex("CreatedAt")) );
        // UpdatedAt is read but passed to ignore, so the model does not keep it; update stamps a
        // new value on every write anyway.
        object.ignore( cursor.getLong(cursor.getColumnIndex("UpdatedAt")) );
        return object;
    }

    @Override
    boolean clear(SQLiteDatabase database) {
        boolean changes = false;
        try {
            // Foreign-key enforcement is turned on only around the bulk delete and turned off
            // again on both the normal and the exception path, so the connection ends with
            // enforcement off either way.
            database.execSQL("PRAGMA foreign_keys = ON;");
            // A where clause of "1" matches every row and makes delete return the number removed,
            // so the result is true only when at least one row was there.
            changes = database.delete("License", "1", null) > 0;
            database.execSQL("PRAGMA foreign_keys = OFF;");
        }
        catch (Exception e){
            database.execSQL("PRAGMA foreign_keys = OFF;");
        }
        return changes;
    }

    @Override
    void create(SQLiteDatabase database) {
        // AssignedUserID is NOT NULL and references User(UserID) with ON DELETE CASCADE, so with
        // enforcement on a license can only point at an existing user and goes away when that user
        // is deleted.
        AppDatabase.accessor.execSql( database,
                 "CREATE TABLE IF NOT EXISTS "
                + "License (" + "LicenseID INTEGER"
                + " PRIMARY KEY ASC NOT NULL UNIQUE, "
                + "UUID TEXT, "
                + "Active INTEGER DEFAULT 0, "
                + "Assigned INTEGER DEFAULT 0, "
                + "LicenseStatusID INTEGER, "
                + "LicensePoolID INTEGER, "
                + "OrganizationID INTEGER, "
                + "AssignedUserID INTEGER NOT NULL REFERENCES User (UserID) ON DELETE CASCADE, "
                + "ModifiedAt REAL, "
                + "CreatedAt REAL, "
                + "UpdatedAt REAL"
                + ");"
        );
    }

    @Override
    void migrate(SQLiteDatabase database, int earlierVersion) {

    }

    @Override
    public LicenseInfo get(String id) {
        LicenseInfo object = null;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "LicenseID = ?";
        // The ID arrives as text; since LicenseID has integer affinity SQLite compares it
        // numerically, so "42" finds the row with LicenseID 42.
        String[] selectionArgs = {  id };
        Cursor cursor = db.query("License", columns,
                selection, // c. selections
                selectionArgs, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        // LicenseID is the primary key, so at most one row matches; no match leaves object null,
        // which exists relies on.
        if ( cursor.moveToFirst() ) {
            object = cursorToModel(cursor);
        }
        cursor.close();
        return object;
    }

    @Override
    public boolean insert(LicenseInfo object) {
        boolean changes = false;
        // An ID already stored is routed to update instead of failing on the primary key, so
        // inserting license 7 twice stores it once and then rewrites it.
        if( !exists(object) ) {
            SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
            ContentValues values = new ContentValues();
            long timestamp = AndroidUtilities.Companion.getCurrentTimeUnix();
            values.put("LicenseID", object.getLicenseId());
            values.put("UUID", object.getUuid());
            values.put("Active", object.isActive());
            values.put("Assigned", object.isAssigned());
            values.put("LicenseStatusID", object.getLicenseStatusId());
            values.put("LicensePoolID", object.getLicensePoolId());
            values.put("OrganizationID", object.getOrganizationId());
            values.put("AssignedUserID", object.getUserId());
            values.put("ModifiedAt", object.getModifiedAt());
            // CreatedAt and UpdatedAt get the same current time; any createdAt already on the
            // object is not used on this path.
            values.put("CreatedAt", timestamp);
            values.put("UpdatedAt", timestamp);
            long insertedRowId = db.insert("License", null, values);
            // insert returns -1 on failure, otherwise the new rowid, which for this INTEGER
            // PRIMARY KEY table equals LicenseID.
            changes = insertedRowId > 0;
        }
        else{
            changes = update(object);
        }
        return changes;
    }

    /**
     * Judges existence by LicenseID alone, loading the whole row through get to do so.
     */
    public boolean exists(LicenseInfo object) {
        return get(String.valueOf(object.getLicenseId())) != null;
    }

    @Override
    public boolean update(LicenseInfo object) {
        boolean changes = false;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put("LicenseID", object.getLicenseId());
        values.put("UUID", object.getUuid());
        values.put("Active", object.isActive());
        values.put("Assigned", object.isAssigned());
        values.put("LicenseStatusID", object.getLicenseStatusId());
        values.put("LicensePoolID", object.getLicensePoolId());
        values.put("OrganizationID", object.getOrganizationId());
        values.put("AssignedUserID", object.getUserId());
        values.put("ModifiedAt", object.getModifiedAt());
        // CreatedAt is copied from the object, so it keeps the insert time only when the object
        // was loaded through cursorToModel; UpdatedAt is always the current time.
        values.put("CreatedAt", object.getCreatedAt());
        values.put("UpdatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());
        String selection = "LicenseID = ?";
        String selectionArgs[] = { String.valueOf(object.getLicenseId()) };
        // False when no row has this LicenseID; update never creates a row.
        changes = db.update("License", values, selection, selectionArgs) > 0;
        return changes;
    }

    @Override
    public void delete(LicenseInfo object) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "LicenseID = ?";
        String selectionArgs[] = { String.valueOf(object.getLicenseId()) };
        // A missing ID deletes nothing, and the discarded count gives no sign of it.
        db.delete("License", selection, selectionArgs);
    }

    @Override
    public List<LicenseInfo> getAll() {
        List<LicenseInfo> objects = new ArrayList<LicenseInfo>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("License", columns, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        // An empty table makes moveToFirst false, so the result is an empty list, never null.
        if ( cursor.moveToFirst() ) {
            while (!cursor.isAfterLast()){
                LicenseInfo object = cursorToModel(cursor);
                objects.add(object);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return objects;
    }

    /**
     * Opens the database itself and drops the boolean that clear returns.
     */
    public void clearTable(){
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        clear(db);
    }
}
