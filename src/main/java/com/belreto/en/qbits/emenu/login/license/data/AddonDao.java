/*
 * Keeps AddonInfo records in the encrypted Addon table, one row per AddonID. Every call opens the
 * writable database through AppDatabase.accessor with its passphrase. insert works as an upsert:
 * exists runs get, and a found row is handed to update, otherwise a new row is written. get and
 * getAll share columnNames and cursorToModel to turn rows back into models, reading the 0/1 flag
 * columns as booleans. create must have run on the database before any read or write.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import app.account.AddonInfo;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AddonDao extends BaseDao<AddonInfo> {

    /**
     * Projection for get and getAll. cursorToModel looks each column up by name, so the order here
     * does not matter, but every name it reads must be listed here or getColumnIndex yields -1.
     */
    private String[] columnNames = new String[] {
            "AddonID",
            "UUID",
            "AddonLevelID",
            "AddonDurationID",
            "LicenseID",
            "ExpirationDate",
            "Assigned",
            "AssignedTo",
            "OrganizationID",
            "JidID",
            "Jid",
            "Expired",
            "QBitsModulesID",
            "Enabled",
            "CreatedAt",
            "UpdatedAt"};

    public AddonDao(){}

    /**
     * Reads the row at the cursor's current position without moving the cursor. A flag is true
     * only when its column holds exactly 1, so 0, null or any other number gives false.
     */
    @Override
    AddonInfo cursorToModel(Cursor cursor){
        AddonInfo addon = new AddonInfo();

        addon.setAddonId(cursor.getLong(cursor.getColumnIndex("AddonID")));
        addon.setUuid(cursor.getString(cursor.getColumnIndex("UUID")));
        addon.setAddonLevelId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        addon.setAddonDurationId(cursor.getLong(cursor.getColumnIndex("AddonDurationID")));
        addon.setLicenseId(cursor.getLong(cursor.getColumnIndex("LicenseID")));
        addon.setExpirationDate(cursor.getLong(cursor.getColumnIndex("ExpirationDate")));
        addon.setAssigned(cursor.getInt(cursor.getColumnIndex("Assigned")) == 1);
        addon.setAssignedTo(cursor.getString(cursor.getColumnIndex("AssignedTo")));
        addon.setOrganizationId(cursor.getLong(cursor.getColumnIndex("OrganizationID")));
        addon.setJidId(cursor.getLong(cursor.getColumnIndex("JidID")));
        addon.setJid(cursor.getString(cursor.getColumnIndex("Jid")));
        addon.setExpired(cursor.getInt(cursor.getColumnIndex("Expired")) == 1);
        addon.setQBitsModulesId(cursor.getLong(cursor.getColumnIndex("QBitsModulesID")));
        addon.setEnabled(cursor.getInt(cursor.getColumnIndex("Enabled")) == 1);
        addon.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        addon.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return addon;
    }

    /**
     * Removes the row whose AddonID matches the model's id and ignores every other field. An id
     * with no row deletes nothing and raises no error.
     */
    @Override
    public void delete(AddonInfo addon) {
        AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase())
                .delete("Addon",
                        "AddonID = ?",
                        new String[]{String.valueOf(addon.getAddonId())});
    }

    public void clearAll() {
        clear(AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        boolean cleared = false;
        try {
            // Foreign keys are switched on only around this delete, so SQLite enforces constraints
            // and runs any foreign key actions on tables that reference Addon rows.
            db.execSQL("PRAGMA foreign_keys = ON;");
            // The condition '1' matches every row and makes delete return the number removed; an
            // already empty table gives 0 and so false.
            if (db.delete("Addon", "1", null) > 0) {
                cleared = true;
            }
            db.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception ex) {
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
        return cleared;
    }

    @Override
    void create(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless. Flag columns default to 0, and the time
        // columns are REAL.
        AppDatabase.accessor.execSql(
                db,
                "CREATE TABLE IF NOT EXISTS Addon (" +
                        "AddonID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                        "UUID TEXT, " +
                        "AddonLevelID INTEGER, " +
                        "AddonDurationID INTEGER, " +
                        "LicenseID INTEGER, " +
                        "ExpirationDate REAL, " +
                        "Assigned INTEGER DEFAULT 0, " +
                        "AssignedTo TEXT, " +
                        "OrganizationID INTEGER, " +
                        "JidID INTEGER, " +
                        "Jid TEXT, " +
                        "Expired INTEGER DEFAULT 0, " +
                        "QBitsModulesID TEXT, " +
                        "Enabled INTEGER DEFAULT 0," +
                        "CreatedAt REAL, " +
                        "UpdatedAt REAL" +
                        ");"
        );
    }

    /**
     * Applies nothing for any oldVersion, and create skips a table that already exists, so column
     * changes made there reach only tables created afresh.
     */
    @Override
    void migrate(SQLiteDatabase db, int oldVersion) {
    }

    @Override
    public AddonInfo get(String id) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase());

        String selectCondition = "AddonID = ?";
        String[] selectArgs = new String[]{id};

        Cursor cursor = db.query("Addon", columnNames, selectCondition, selectArgs, null, null, null);

        AddonInfo addon = null;

        // moveToFirst is false when nothing matches, which leaves null; the primary key allows at
        // most one matching row.
        if (cursor.moveToFirst()) {
            addon = cursorToModel(cursor);
        }

        cursor.close();

        return addon;
    }

    @Override
    public boolean insert(AddonInfo addon) {
        // An existing AddonID is routed to update, so inserting the same id twice keeps a single
        // row; the existence check costs one extra query per call.
        if(exists(addon)){
            return update(addon);
        } else {
            SQLiteDatabase db = AppDatabase.accessor.getInstance()
                    .getWritableDatabase(AppDatabase.accessor.getPassphrase());

            ContentValues cv = new ContentValues();
            // Both timestamps take this single reading, so a new row has CreatedAt equal to
            // UpdatedAt, and the model's own time values are not used.
            long currentTime = AndroidUtilities.Companion.getCurrentTimeUnix();

            cv.put("AddonID", addon.getAddonId());
            cv.put("UUID", addon.getUuid());
            cv.put("AddonLevelID", addon.getAddonLevelId());
            cv.put("AddonDurationID", addon.getAddonDurationId());
            cv.put("LicenseID", addon.getLicenseId());
            cv.put("ExpirationDate", addon.getExpirationDate());
            cv.put("Assigned", addon.isAssigned());
            cv.put("AssignedTo", addon.getAssignedTo());
            cv.put("OrganizationID", addon.getOrganizationId());
            cv.put("JidID", addon.getJidId());
            cv.put("Jid", addon.getJid());
            cv.put("Expired", addon.isExpired());
            cv.put("QBitsModulesID", addon.getQBitsModulesId());
            cv.put("Enabled", addon.isEnabled());
            cv.put("CreatedAt", currentTime);
            cv.put("UpdatedAt", currentTime);


            // insert returns the new rowid, which for an INTEGER PRIMARY KEY equals AddonID, or -1
            // on failure; for example, AddonID 42 yields 42 and so true.
            long result = db.insert("Addon", null, cv);

            return result > 0;
        }
    }

    public boolean exists(AddonInfo addon) {
        String id = String.valueOf(addon.getAddonId());
        return get(id) != null;
    }

    @Override
    public boolean update(AddonInfo addon) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase());

        ContentValues cv = new ContentValues();

        cv.put("AddonID", addon.getAddonId());
        cv.put("UUID", addon.getUuid());
        cv.put("AddonLevelID", addon.getAddonLevelId());
        cv.put("AddonDurationID", addon.getAddonDurationId());
        cv.put("LicenseID", addon.getLicenseId());
        cv.put("ExpirationDate", addon.getExpirationDate());
        cv.put("Assigned", addon.isAssigned());
        cv.put("AssignedTo", addon.getAssignedTo());
        cv.put("OrganizationID", addon.getOrganizationId());
        cv.put("JidID", addon.getJidId());
        cv.put("Jid", addon.getJid());
        cv.put("Expired", addon.isExpired());
        cv.put("QBitsModulesID", addon.getQBitsModulesId());
        cv.put("Enabled", addon.isEnabled());
        // CreatedAt is written from the model, so a model not loaded from this table replaces the
        // stored creation time; UpdatedAt always takes the current time.
        cv.put("CreatedAt", addon.getCreatedAt());
        cv.put("UpdatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());

        // update returns the number of rows changed, so true means a row with this AddonID
        // existed; no match gives 0 and false, and no row is created.
        long result = db.update("Addon", cv, "AddonID = ?",
                new String[]{String.valueOf(addon.getAddonId())});

        return result > 0;
    }

    @Override
    public List<AddonInfo> getAll() {
        List<AddonInfo> all = new ArrayList();

        SQLiteDatabase db = AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase());

        Cursor cursor = db.query("Addon", columnNames, null, null, null, null, null);

        // An empty table makes moveToFirst false and leaves the list empty, never null. Rows
        // otherwise arrive in query order, since there is no ORDER BY.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()){
                all.add(cursorToModel(cursor));
                cursor.moveToNext();
            }
        }

        cursor.close();

        return all;
    }
}
