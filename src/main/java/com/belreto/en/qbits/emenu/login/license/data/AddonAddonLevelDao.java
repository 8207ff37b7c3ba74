/*
 * Stores addon-to-addon-level links in the AddonAddonLevel table of the database that AppDatabase
 * opens with its passphrase. Each row is identified by the pair (AddonID, AddonLevelID), and
 * findByKeys, update and delete all match on both values. insert calls exists, which runs
 * findByKeys, so saving a pair that is already stored becomes an update. The table has no unique
 * constraint, so the pair stays unique only when writes go through insert.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import app.account.AddonAddonLevel;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AddonAddonLevelDao extends BaseDao<AddonAddonLevel> {

    /**
     * The projection for every query. cursorToModel finds columns by name, so the order here does
     * not matter.
     */
    private String[] columns;

    public AddonAddonLevelDao() {
        super();
        columns = new String[]{
                "AddonID",
                "AddonLevelID",
                "CreatedAt"
        };
    }


    @Override
    void create(SQLiteDatabase db) {
        // IF NOT EXISTS turns a repeat call on an existing database into a no-op. CreatedAt is
        // declared REAL but is filled with Unix time.
        AppDatabase.accessor.execSql(db, "CREATE TABLE IF NOT EXISTS AddonAddonLevel ("
                + "AddonID INTEGER NOT NULL REFERENCES Addon (AddonID), "
                + "AddonLevelID INTEGER NOT NULL REFERENCES AddonLevel (AddonLevelID), "
                + "CreatedAt REAL); "
        );
    }

    @Override
    void migrate(SQLiteDatabase db, int oldVersion) {
        // no-op
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        // A where clause of "1" matches every row. The result is true only if at least one row was
        // removed, so clearing an empty table returns false.
        return db.delete("AddonAddonLevel", "1", null) > 0;
    }

    public void clearAll() {
        // The boolean from clear is dropped here.
        clear(AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    public AddonAddonLevel get(String id) {
        return null;
    }

    public AddonAddonLevel findByKeys(long addonId, long addonLevelId) {

        // Opens the database with the passphrase from AppDatabase on every call.
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        AddonAddonLevel model = null;
        String where = "AddonID = ? AND AddonLevelID = ?";

        // The ids are bound as string arguments; for example, 12 and 4 become "12" and "4". If
        // several rows share the pair, only the first one returned is read.
        Cursor cursor = db.query(
                "AddonAddonLevel",
                columns,
                where,
                new String[]{String.valueOf(addonId), String.valueOf(addonLevelId)},
                null,
                null,
                null
        );

        // An empty result leaves model null, and exists reads null as "not stored".
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();
        return model;
    }

    @Override
    public boolean insert(AddonAddonLevel model) {

        // If it already exists, update instead
        if (exists(model)) {
            // The update path keeps the model's own CreatedAt instead of stamping the current
            // time.
            return update(model);
        }

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());

        ContentValues cv = new ContentValues();
        cv.put("AddonLevelID", model.getAddonLevelId());
        cv.put("AddonID", model.getAddonId());
        // A new row always gets the current Unix time, whatever CreatedAt the model carries.
        cv.put("CreatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());

        // db.insert returns the new row id, or -1 on failure, so a positive value means the row
        // was written.
        return db.insert("AddonAddonLevel", null, cv) > 0;
    }

    @Override
    public boolean update(AddonAddonLevel model) {

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());

        ContentValues cv = new ContentValues();
        cv.put("AddonLevelID", model.getAddonLevelId());
        cv.put("AddonID", model.getAddonId());
        cv.put("CreatedAt", model.getCreatedAt());

        // The key columns are rewritten with the same values the where clause matches, so the pair
        // never changes. The result is false when no row matches.
        return db.update(
                "AddonAddonLevel",
                cv,
                "AddonID = ? AND AddonLevelID = ?",
                new String[]{String.valueOf(model.getAddonId()), String.valueOf(model.getAddonLevelId())}
        ) > 0;
    }

    @Override
    public void delete(AddonAddonLevel model) {

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        // Deleting a pair that is not stored changes nothing, and the row count is not reported.
        db.delete(
                "AddonAddonLevel",
                "AddonID = ? AND AddonLevelID = ?",
                new String[]{String.valueOf(model.getAddonId()), String.valueOf(model.getAddonLevelId())}
        );
    }

    public boolean exists(AddonAddonLevel model) {
        return findByKeys(model.getAddonId(), model.getAddonLevelId()) != null;
    }

    @Override
    AddonAddonLevel cursorToModel(Cursor cursor) {

        AddonAddonLevel model = new AddonAddonLevel();
        // Columns are looked up by name through the projection. CreatedAt, stored as REAL, is read
        // back with getLong.
        model.setAddonId(cursor.getLong(cursor.getColumnIndex("AddonID")));
        model.setAddonLevelId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));

        return model;
    }

    @Override
    public List<AddonAddonLevel> getAll() {
        List<AddonAddonLevel> models = new ArrayList<>();

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query(
                "AddonAddonLevel",
                columns,
                null, null, null, null, null
        );

        // An empty table skips the loop and returns an empty list, not null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                models.add(cursorToModel(cursor));

                cursor.moveToNext();
            }
        }

        cursor.close();

        return models;
    }

}
