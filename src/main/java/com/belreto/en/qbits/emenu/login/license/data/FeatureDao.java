/*
 * Maps rows of the encrypted Feature table to FeatureData objects and back. Every method gets the
 * writable database through AppDatabase.accessor with its passphrase instead of holding it in a
 * field. Reads go through cursorToModel. Writes go through insert, which turns into update when
 * the FeatureID is already stored, so insert works as an upsert. create has to have run before
 * other calls can find the table.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import app.account.FeatureData;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class FeatureDao extends BaseDao<FeatureData> {

    /**
     * Positions matter here. cursorToModel, insert and update address entries by index, so
     * columns[4] must stay Enabled and columns[8] UpdatedAt, and reordering shifts every later
     * mapping. get and getAll also pass this array as the projection.
     */
    private String[] columns = {
            "FeatureID",
            "UUID",
            "Name",
            "Description",
            "Enabled",
            "FeatureType",
            "QBitsModulesID",
            "CreatedAt",
            "UpdatedAt"
    };

    @Override
    FeatureData cursorToModel(Cursor cursor) {
        // Each column is looked up by name rather than by position, so the cursor only has to
        // contain all nine names.
        FeatureData featureData = new FeatureData();
        featureData.setFeatureId(cursor.getLong(cursor.getColumnIndex(columns[0])));
        featureData.setUuid(cursor.getString(cursor.getColumnIndex(columns[1])));
        featureData.setName(cursor.getString(cursor.getColumnIndex(columns[2])));
        featureData.setDescription(cursor.getString(cursor.getColumnIndex(columns[3])));
        // Enabled is true only when the stored integer is exactly 1; 0 or any other number gives
        // false.
        featureData.setEnabled(cursor.getInt(cursor.getColumnIndex(columns[4])) == 1);
        featureData.setFeatureType(cursor.getString(cursor.getColumnIndex(columns[5])));
        featureData.setQbitsModulesId(cursor.getLong(cursor.getColumnIndex(columns[6])));
        featureData.setCreatedAt(cursor.getLong(cursor.getColumnIndex(columns[7])));
        // UpdatedAt is read but passed to ignoreLong instead of to a setter like the other
        // columns.
        featureData.ignoreLong(cursor.getLong(cursor.getColumnIndex(columns[8])));
        return featureData;
    }

    @Override
    public void delete(FeatureData item){
        // Only the item's FeatureID is used to pick the row; if no row matches, nothing is deleted
        // and no result is reported.
        AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()).delete("Feature","FeatureID = ?",new String[]{ String.valueOf(item.getFeatureId()) });
    }

    public void clearTable(){
        clear(AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        // The where clause 1 matches every row, and delete returns the number of rows removed. An
        // already empty table gives 0 < 0, which is false, even though nothing failed.
        return 0 < db.delete("Feature","1",null);
    }

    @Override
    void create(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again on a database that already has the table, without
        // error and without touching its rows.
        String query = "CREATE TABLE IF NOT EXISTS Feature " +
                "(FeatureID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "UUID TEXT, " +
                "Name TEXT, " +
                "Description TEXT, " +
                "Enabled INTEGER DEFAULT 0, " +
                "FeatureType TEXT, " +
                "QBitsModulesID INTEGER, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL);";
        AppDatabase.accessor.execSql(db,query);
    }

    @Override
    public FeatureData get(String id) {
        FeatureData ret = null;
        // The id is bound as a string, so get("42") matches FeatureID 42. FeatureID is unique, so
        // at most one row is mapped, and null comes back when none matches.
        Cursor cursor = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()).query("Feature",columns,"FeatureID = ?",new String[]{ id },null,null,null);
        if(cursor.moveToFirst()){
            ret = cursorToModel(cursor);
        }
        cursor.close();
        return ret;
    }

    public List<FeatureData> getByAddonLevel(long levelID) {
        List<FeatureData> ret = new ArrayList<>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        // Joins Feature to the AddonLevelFeature link table on FeatureID and keeps the rows whose
        // AddonLevelID equals levelID, bound as text (7 becomes "7"). A feature appears once for
        // each matching link row.
        String query =
                " SELECT " + String.format(" F.%1$s, ", "FeatureID") +
                        String.format(" F.%1$s, ", "UUID") +
                        String.format(" F.%1$s, ", "Name") +
                        String.format(" F.%1$s, ", "Description") +
                        String.format(" F.%1$s, ", "Enabled") +
                        String.format(" F.%1$s, ", "FeatureType") +
                        String.format(" F.%1$s, ", "QBitsModulesID") +
                        String.format(" F.%1$s, ", "CreatedAt") +
                        String.format(" F.%1$s ", "UpdatedAt") +
                        String.format(" FROM %1$s F ", "Feature") +
                        String.format(" JOIN %1$s AF ON AF.%2$s == F.%3$s", "AddonLevelFeature", "FeatureID", "FeatureID") +
                        String.format(" WHERE AF.%1$s == ?", "AddonLevelID");
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(levelID) });
        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned rather than null.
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
    public boolean insert(FeatureData item) {
        // Checking by FeatureID first makes a second insert of the same feature update its row
        // instead of failing on the primary key.
        if(exists(item)){
            return update(item);
        }
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        // A single timestamp goes into both CreatedAt and UpdatedAt, so a new row starts with
        // equal values and the item's own createdAt is not used.
        long current = AndroidUtilities.Companion.getCurrentTimeUnix();
        values.put(columns[0],item.getFeatureId());
        values.put(columns[1],item.getUuid());
        values.put(columns[2],item.getName());
        values.put(columns[3],item.getDescription());
        values.put(columns[4],item.isEnabled());
        values.put(columns[5],item.getFeatureType());
        values.put(columns[6],item.getQbitsModulesId());
        values.put(columns[7],current);
        values.put(columns[8],current);
        // db.insert returns the new row id, or -1 on failure, so a failed insert yields false.
        return 0 < db.insert("Feature", null, values);
    }

    public boolean exists(FeatureData item) {
        return get(String.valueOf(item.getFeatureId())) != null;
    }


    @Override
    public List<FeatureData> getAll() {
        List<FeatureData> ret = new ArrayList<>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("Feature",columns,null,null,null,null,null);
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
    public boolean update(FeatureData item) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put(columns[0],item.getFeatureId());
        values.put(columns[1],item.getUuid());
        values.put(columns[2],item.getName());
        values.put(columns[3],item.getDescription());
        values.put(columns[4],item.isEnabled());
        values.put(columns[5],item.getFeatureType());
        values.put(columns[6],item.getQbitsModulesId());
        // CreatedAt comes from the item, not from the stored row, so whatever the item holds
        // replaces the stored value; only UpdatedAt is set to the current time.
        values.put(columns[7],item.getCreatedAt());
        values.put(columns[8],AndroidUtilities.Companion.getCurrentTimeUnix());
        // True only when a row with this FeatureID existed; otherwise nothing is written.
        return 0 < db.update("Feature", values, "FeatureID = ?", new String[] { String.valueOf(item.getFeatureId())});
    }

    @Override
    void migrate(SQLiteDatabase db, int currentVersion) {
    }
}
