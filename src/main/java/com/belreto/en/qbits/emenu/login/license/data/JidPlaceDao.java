/*
 * Keeps the JidPlace link table, which pairs a JidID with a PlaceID, each referencing its parent
 * table. The table has no key column of its own, so lookups, existence checks, updates and deletes
 * all identify a row by the (JidID, PlaceID) pair. insert checks the pair first, so this class
 * does not store the same link twice.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import app.account.JidPlaceLink;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class JidPlaceDao extends BaseDao<JidPlaceLink> {

    /**
     * Index 0 is JidID and 1 is PlaceID. The where clauses in getByJidAndPlace and update are
     * built from these entries, so renaming one changes that SQL.
     */
    private String[] columns = {
            "JidID",
            "PlaceID",
            "CreatedAt"
    };

    @Override
    JidPlaceLink cursorToModel(Cursor cursor) {
        JidPlaceLink jidPlace = new JidPlaceLink();
        jidPlace.setJidId(cursor.getLong(cursor.getColumnIndex(columns[0])));
        jidPlace.setPlaceId(cursor.getLong(cursor.getColumnIndex(columns[1])));
        jidPlace.setCreatedAt(cursor.getLong(cursor.getColumnIndex(columns[2])));
        return jidPlace;
    }

    @Override
    public void delete(JidPlaceLink item){
        // Both ids must match. Every row with that pair is removed, and a pair with no stored row
        // removes nothing.
        AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()).delete("JidPlace","JidID = ? AND PlaceID = ?",new String[]{ String.valueOf(item.getJidId()),String.valueOf(item.getPlaceId()) });
    }

    public void clearTable(){
        clear(AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        // Deletes all rows and returns false when the table was already empty.
        return 0 < db.delete("JidPlace","1",null);
    }

    @Override
    void create(SQLiteDatabase db) {
        // No PRIMARY KEY or UNIQUE constraint is declared, so the table itself accepts duplicate
        // pairs; only insert's exists check keeps them out.
        String query = "CREATE TABLE IF NOT EXISTS JidPlace " +
                "(JidID INTEGER NOT NULL " +
                "REFERENCES Jid (JidID), " +
                "PlaceID INTEGER NOT NULL " +
                "REFERENCES Place (PlaceID), " +
                "CreatedAt REAL); ";
        AppDatabase.accessor.execSql(db,query);
    }


    @Override
    public JidPlaceLink get(String id) {
        return null;
    }

    public JidPlaceLink getByJidAndPlace(long jidId, long placeId) {
        JidPlaceLink ret = null;
        // For (5, 9) this binds "5" and "9" to JidID = ? AND PlaceID = ? and returns the first
        // matching row, or null.
        Cursor cursor = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()).query("JidPlace",columns,columns[0] + " = ?" + " AND " + columns[1] + " = ?",new String[]{ String.valueOf(jidId), String.valueOf(placeId) },null,null,null);
        if(cursor.moveToFirst()){
            ret = cursorToModel(cursor);
        }
        cursor.close();
        return ret;
    }

    @Override
    public boolean insert(JidPlaceLink item) {
        // An existing pair goes to update, which writes back the same pair, so only CreatedAt can
        // change.
        if(exists(item)){
            return update(item);
        }
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put(columns[0],item.getJidId());
        values.put(columns[1],item.getPlaceId());
        // A new link gets the current time as CreatedAt; the item's own value is not used here.
        values.put(columns[2],AndroidUtilities.Companion.getCurrentTimeUnix());
        return 0 < db.insert("JidPlace", null, values);
    }

    public boolean exists(JidPlaceLink item) {
        return getByJidAndPlace(item.getJidId(), item.getPlaceId()) != null;
    }


    @Override
    public List<JidPlaceLink> getAll() {
        List<JidPlaceLink> ret = new ArrayList<>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("JidPlace",columns,null,null,null,null,null);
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
    public boolean update(JidPlaceLink item) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put(columns[0],item.getJidId());
        values.put(columns[1],item.getPlaceId());
        values.put(columns[2],item.getCreatedAt());
        // The item's pair both selects the row and is written back, so this cannot move a link to
        // another Jid or Place. True when at least one row matched.
        return 0 < db.update("JidPlace", values, columns[0] + " = ?" + " AND " + columns[1] + " = ?", new String[] { String.valueOf(item.getJidId()), String.valueOf(item.getPlaceId()) });
    }

    @Override
    void migrate(SQLiteDatabase db, int currentVersion) {
    }
}
