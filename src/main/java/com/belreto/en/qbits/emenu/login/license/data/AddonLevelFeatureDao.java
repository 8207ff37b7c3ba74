/*
 * Keeps the links between addon levels and features in the AddonLevelFeature table, using the
 * database that AppDatabase opens with its passphrase. A row is identified by the pair
 * (AddonLevelID, FeatureID), and lookups, updates and deletes all filter on both columns. insert
 * asks exists, which calls findByKeys, whether the pair is already present, and if so it updates
 * that row instead of adding another. Nothing in the schema enforces uniqueness of the pair, so
 * that rests on callers saving through insert.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import app.account.LevelFeatureLink;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AddonLevelFeatureDao extends BaseDao<LevelFeatureLink> {

    /**
     * Shared projection for findByKeys and getAll. Because cursorToModel reads by column name,
     * reordering this list does not affect it.
     */
    private String[] columns;

    public AddonLevelFeatureDao() {
        super();
        columns = new String[]{
                "AddonLevelID",
                "FeatureID",
                "CreatedAt"
        };
    }


    @Override
    void create(SQLiteDatabase db) {
        // Creating only if the table is absent lets this run against a database that already has
        // it. CreatedAt is a REAL column holding Unix time.
        AppDatabase.accessor.execSql(db, "CREATE TABLE IF NOT EXISTS AddonLevelFeature ("
                + "AddonLevelID INTEGER NOT NULL REFERENCES AddonLevel (AddonLevelID), "
                + "FeatureID INTEGER NOT NULL REFERENCES Feature (FeatureID), "
                + "CreatedAt REAL); "
        );
    }

    @Override
    void migrate(SQLiteDatabase db, int oldVersion) {
        // no-op
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        // The "1" clause deletes all rows. True means something was deleted, so an already empty
        // table yields false.
        return db.delete("AddonLevelFeature", "1", null) > 0;
    }

    public void clearAll() {
        // Clears the table and ignores whether any rows were deleted.
        clear(AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    public LevelFeatureLink get(String id) {
        return null;
    }

    public LevelFeatureLink findByKeys(long addonLevelId, long featureId) {

        // Each call reopens the database with the AppDatabase passphrase.
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        LevelFeatureLink model = null;
        String where = "AddonLevelID = ? AND FeatureID = ?";

        // Both ids are passed as strings; for example, level 9 and feature 21 bind as "9" and
        // "21". Only the first matching row is turned into a model.
        Cursor cursor = db.query(
                "AddonLevelFeature",
                columns,
                where,
                new String[]{String.valueOf(addonLevelId), String.valueOf(featureId)},
                null,
                null,
                null
        );

        // No match leaves model null, which is what exists tests for.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();
        return model;
    }

    @Override
    public boolean insert(LevelFeatureLink model) {

        // If it already exists, update instead
        if (exists(model)) {
            // An existing pair is updated with the model's CreatedAt rather than a new timestamp.
            return update(model);
        }

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());

        ContentValues cv = new ContentValues();
        cv.put("AddonLevelID", model.getAddonLevelId());
        cv.put("FeatureID", model.getFeatureId());
        // The creation time comes from the clock at insert, not from the model.
        cv.put("CreatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());

        // A row id above zero signals success, since insert returns -1 on failure.
        return db.insert("AddonLevelFeature", null, cv) > 0;
    }

    @Override
    public boolean update(LevelFeatureLink model) {

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());

        ContentValues cv = new ContentValues();
        cv.put("AddonLevelID", model.getAddonLevelId());
        cv.put("FeatureID", model.getFeatureId());
        cv.put("CreatedAt", model.getCreatedAt());

        // The where clause and the values use the same ids, so only CreatedAt can change. False
        // means no stored row had this pair.
        return db.update(
                "AddonLevelFeature",
                cv,
                "AddonLevelID = ? AND FeatureID = ?",
                new String[]{String.valueOf(model.getAddonLevelId()), String.valueOf(model.getFeatureId())}
        ) > 0;
    }

    @Override
    public void delete(LevelFeatureLink model) {

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        // Silently does nothing when the pair is absent, because the delete count is not returned.
        db.delete(
                "AddonLevelFeature",
                "AddonLevelID = ? AND FeatureID = ?",
                new String[]{String.valueOf(model.getAddonLevelId()), String.valueOf(model.getFeatureId())}
        );
    }

    public boolean exists(LevelFeatureLink model) {
        return findByKeys(model.getAddonLevelId(), model.getFeatureId()) != null;
    }

    @Override
    LevelFeatureLink cursorToModel(Cursor cursor) {

        LevelFeatureLink model = new LevelFeatureLink();
        // Each field is read by column name. CreatedAt comes back through getLong although the
        // column is REAL.
        model.setAddonLevelId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        model.setFeatureId(cursor.getLong(cursor.getColumnIndex("FeatureID")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));

        return model;
    }

    @Override
    public List<LevelFeatureLink> getAll() {
        List<LevelFeatureLink> models = new ArrayList<>();

        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query(
                "AddonLevelFeature",
                columns,
                null, null, null, null, null
        );

        // Walks every row in turn; with no rows the loop is skipped and an empty list is returned.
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
