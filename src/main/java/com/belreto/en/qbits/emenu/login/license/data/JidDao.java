/*
 * Stores JidData records in the encrypted Jid table, using the same pattern as the feature table.
 * cursorToModel maps rows by column name, and insert becomes update when the JidID is already
 * present. Each row references a User by UserID with a cascading delete, and JidPlace rows
 * reference JidID. Because of these links, clear switches SQLite foreign-key enforcement on around
 * its delete.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import app.account.JidData;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class JidDao extends BaseDao<JidData> {

    /**
     * Index 3 is UserID and is reused by getByUserId's filter; the remaining indices are addressed
     * by number in cursorToModel, insert and update.
     */
    private String[] columns = {
            "JidID",
            "Jid",
            "JidOrigin",
            "UserID",
            "OrganizationID",
            "PlaceID",
            "LoggedOnDevice",
            "QBitsModulesID",
            "CreatedAt",
            "UpdatedAt"
    };

    @Override
    JidData cursorToModel(Cursor cursor) {
        JidData jidData = new JidData();
        jidData.setJidId(cursor.getLong(cursor.getColumnIndex(columns[0])));
        jidData.setJid(cursor.getString(cursor.getColumnIndex(columns[1])));
        jidData.setJidOrigin(cursor.getString(cursor.getColumnIndex(columns[2])));
        jidData.setUserId(cursor.getLong(cursor.getColumnIndex(columns[3])));
        jidData.setOrganizationId(cursor.getLong(cursor.getColumnIndex(columns[4])));
        jidData.setPlaceId(cursor.getLong(cursor.getColumnIndex(columns[5])));
        // LoggedOnDevice is true only when the stored integer is exactly 1.
        jidData.setLoggedOnDevice(cursor.getInt(cursor.getColumnIndex(columns[6])) == 1);
        jidData.setQbitsModulesId(cursor.getLong(cursor.getColumnIndex(columns[7])));
        jidData.setCreatedAt(cursor.getLong(cursor.getColumnIndex(columns[8])));
        // UpdatedAt is read and handed to ignoreLong rather than to a setter.
        jidData.ignoreLong(cursor.getLong(cursor.getColumnIndex(columns[9])));
        return jidData;
    }

    @Override
    public void delete(JidData item){
        AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()).delete("Jid","JidID = ?",new String[]{ String.valueOf(item.getJidId()) });
    }

    public void clearTable(){
        clear(AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        boolean cleared = false;
        try {
            // Enforcement is turned on only for this delete and turned off again on both the
            // normal and the exception path, so it is off when the call ends. While it is on, a
            // Jid row still referenced from JidPlace makes the delete throw, because that
            // reference has no delete action. The catch then leaves cleared false.
            db.execSQL("PRAGMA foreign_keys = ON;");
            // The where clause 1 matches every row. The result is true only if at least one row
            // was removed, so an already empty table gives false.
            if (0 < db.delete("Jid","1",null)) {
                cleared = true;
            }
            db.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception e){
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
        return cleared;
    }

    @Override
    void create(SQLiteDatabase db) {
        // UserID is NOT NULL with ON DELETE CASCADE. When foreign keys are enforced, deleting a
        // User also deletes its Jid rows, and a UserID with no matching User is rejected.
        String query = "CREATE TABLE IF NOT EXISTS Jid " +
                "(" +
                "JidID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "Jid TEXT, " +
                "JidOrigin TEXT, " +
                "UserID INTEGER NOT NULL REFERENCES User (UserID) ON DELETE CASCADE, " +
                "OrganizationID INTEGER, " +
                "PlaceID INTEGER, " +
                "LoggedOnDevice INTEGER DEFAULT 0, " +
                "QBitsModulesID INTEGER, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL" +
                ");";
        AppDatabase.accessor.execSql(db,query);
    }

    @Override
    public JidData get(String id) {
        JidData ret = null;
        // Binds the id as text; JidID is unique, so this returns the single match or null.
        Cursor cursor = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()).query("Jid",columns,"JidID = ?",new String[]{ id },null,null,null);
        if(cursor.moveToFirst()){
            ret = cursorToModel(cursor);
        }
        cursor.close();
        return ret;
    }

    public List<JidData> getByUserId(Long userId){
        List<JidData> ret = new ArrayList<>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        // Filters on columns[3], UserID. Because userId is a boxed Long, a null argument becomes
        // the text "null" and matches no rows.
        Cursor cursor = db.query("Jid", columns, columns[3] + " = ?",new String[]{String.valueOf(userId)}, null, null, null);
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                ret.add(cursorToModel(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return ret;
    }

    @Override
    public boolean insert(JidData item) {
        // An existing JidID routes to update, so a repeated insert refreshes the row instead of
        // hitting the primary-key constraint.
        if(exists(item)){
            return update(item);
        }
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        // One timestamp is written to both CreatedAt and UpdatedAt for a new row.
        long current = AndroidUtilities.Companion.getCurrentTimeUnix();
        values.put(columns[0],item.getJidId());
        values.put(columns[1],item.getJid());
        values.put(columns[2],item.getJidOrigin());
        values.put(columns[3],item.getUserId());
        values.put(columns[4],item.getOrganizationId());
        values.put(columns[5],item.getPlaceId());
        values.put(columns[6],item.isLoggedOnDevice());
        values.put(columns[7],item.getQbitsModulesId());
        values.put(columns[8],current);
        values.put(columns[9],current);
        return 0 < db.insert("Jid", null, values);
    }

    public boolean exists(JidData item) {
        return get(String.valueOf(item.getJidId())) != null;
    }


    @Override
    public List<JidData> getAll() {
        List<JidData> ret = new ArrayList<>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("Jid",columns,null,null,null,null,null);
        if(cursor.moveToFirst()){
            while(!cursor.isAfterLast()){
                ret.add(cursorToModel(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return ret;
    }

    @Override
    public boolean update(JidData item) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put(columns[0],item.getJidId());
        values.put(columns[1],item.getJid());
        values.put(columns[2],item.getJidOrigin());
        values.put(columns[3],item.getUserId());
        values.put(columns[4],item.getOrganizationId());
        values.put(columns[5],item.getPlaceId());
        values.put(columns[6],item.isLoggedOnDevice());
        values.put(columns[7],item.getQbitsModulesId());
        // CreatedAt is rewritten from the item while UpdatedAt gets the current time; a result of
        // true means a row with this JidID existed.
        values.put(columns[8],item.getCreatedAt());
        values.put(columns[9],AndroidUtilities.Companion.getCurrentTimeUnix());
        return 0 < db.update("Jid", values, "JidID = ?", new String[] { String.valueOf(item.getJidId()) });
    }

    @Override
    void migrate(SQLiteDatabase db, int currentVersion) {
    }
}
