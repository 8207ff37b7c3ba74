/*
 * Keeps AddonLevelData records in the AddonLevel table. Each method opens the writable database
 * through AppDatabase.accessor with its passphrase. insert checks exists and either updates the
 * row or writes a new one, while get and getAll map rows back through columnNames and
 * cursorToModel. Most columns are 0/1 flags, stored from booleans and read back as value == 1.
 * Besides the level's own fields, each row carries a QBits module's id, UUID, name and
 * description. create must run before any other method touches the table.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import app.account.AddonLevelData;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stores AddonLevelData models in the AddonLevel table, one row per AddonLevelID.
 */
public class AddonLevelDao extends BaseDao<AddonLevelData> {

    /**
     * Projection for get and getAll. cursorToModel reads columns by name, so a new column must be
     * listed here, in create, and in both ContentValues builders.
     */
    private String[] columnNames = new String[] {
            "AddonLevelID",
            "ExternalID",
            "UUID",
            "Name",
            "Description",
            "Url",
            "DefaultLevel",
            "LicenseTypeID",
            "CostID",
            "ModifiedAt",
            "NeedPromoCode",
            "EnrollmentInDispatcher",
            "EnrollmentInPlaces",
            "Tpv",
            "MinimumLevel",
            "Visible",
            "Reservation",
            "Purchase",
            "DispatcherUser",
            "QBitsModulesID",
            "QBitsModuleUUID",
            "QBitsModuleName",
            "QBitsModuleDescription",
            "Exclusive",
            "FeaturesDescription",
            "CreatedAt",
            "UpdatedAt"};

    public AddonLevelDao(){}

    /**
     * Reads the current cursor row without advancing the cursor. ExternalID is read with getInt,
     * so it must fit the int range, and each flag is true only for a stored 1.
     */
    @Override
    AddonLevelData cursorToModel(Cursor cursor){
        AddonLevelData addonLevel = new AddonLevelData();

        addonLevel.setAddonLevelId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        addonLevel.setExternalId(cursor.getInt(cursor.getColumnIndex("ExternalID")));
        addonLevel.setUuid(cursor.getString(cursor.getColumnIndex("UUID")));
        addonLevel.setName(cursor.getString(cursor.getColumnIndex("Name")));
        addonLevel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        addonLevel.setUrl(cursor.getString(cursor.getColumnIndex("Url")));
        addonLevel.setDefaultLevel(cursor.getInt(cursor.getColumnIndex("DefaultLevel")) == 1);
        addonLevel.setLicenseTypeId(cursor.getLong(cursor.getColumnIndex("LicenseTypeID")));
        addonLevel.setCostId(cursor.getLong(cursor.getColumnIndex("CostID")));
        addonLevel.setModifiedAt(cursor.getLong(cursor.getColumnIndex("ModifiedAt")));
        addonLevel.setNeedPromoCode(cursor.getInt(cursor.getColumnIndex("NeedPromoCode")) == 1);
        addonLevel.setEnrollmentInDispatcher(cursor.getInt(cursor.getColumnIndex("EnrollmentInDispatcher")) == 1);
        addonLevel.setEnrollmentInPlaces(cursor.getInt(cursor.getColumnIndex("EnrollmentInPlaces")) == 1);
        addonLevel.setTpv(cursor.getInt(cursor.getColumnIndex("Tpv")) == 1);
        addonLevel.setMinimumLevel(cursor.getInt(cursor.getColumnIndex("MinimumLevel")) == 1);
        addonLevel.setVisible(cursor.getInt(cursor.getColumnIndex("Visible")) == 1);
        addonLevel.setReservation(cursor.getInt(cursor.getColumnIndex("Reservation")) == 1);
        addonLevel.setPurchase(cursor.getInt(cursor.getColumnIndex("Purchase")) == 1);
        addonLevel.setDispatcherUser(cursor.getInt(cursor.getColumnIndex("DispatcherUser")) == 1);
        addonLevel.setQbitsModulesId(cursor.getLong(cursor.getColumnIndex("QBitsModulesID")));
        addonLevel.setQbitsModulesUuid(cursor.getString(cursor.getColumnIndex("QBitsModuleUUID")));
        addonLevel.setQbitsModulesName(cursor.getString(cursor.getColumnIndex("QBitsModuleName")));
        addonLevel.setQbitsModulesDescription(cursor.getString(cursor.getColumnIndex("QBitsModuleDescription")));
        addonLevel.setExclusive(cursor.getInt(cursor.getColumnIndex("Exclusive")) == 1);
        addonLevel.setFeaturesDescription(cursor.getString(cursor.getColumnIndex("FeaturesDescription")));
        addonLevel.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        // The UpdatedAt value goes to ignoreLong, not to a setter as the other columns do.
        addonLevel.ignoreLong(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return addonLevel;
    }

    /**
     * Deletes by the model's AddonLevelID alone. A missing id deletes nothing, and the void return
     * means the caller cannot tell.
     */
    @Override
    public void delete(AddonLevelData addonLevel) {
        AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase())
                .delete("AddonLevel",
                        "AddonLevelID = ?",
                        new String[]{String.valueOf(addonLevel.getAddonLevelId())});
    }

    /**
     * Runs clear on the writable database and drops its boolean result.
     */
    public void clearAll() {
        clear(AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase()));
    }

    @Override
    boolean clear(SQLiteDatabase db) {
        return db.delete("AddonLevel", "1", null) > 0;
    }

    @Override
    void create(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched, so column definitions changed here do
        // not reach it. Flags default to 0, and ModifiedAt, CreatedAt and UpdatedAt are REAL.
        AppDatabase.accessor.execSql(
                db,
                "CREATE TABLE IF NOT EXISTS AddonLevel (" +
                        "AddonLevelID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                        "ExternalID INTEGER, " +
                        "UUID TEXT, " +
                        "Name TEXT, " +
                        "Description TEXT, " +
                        "Url TEXT, " +
                        "DefaultLevel INTEGER DEFAULT 0, " +
                        "LicenseTypeID INTEGER, " +
                        "CostID INTEGER, " +
                        "ModifiedAt REAL, " +
                        "NeedPromoCode INTEGER DEFAULT 0, " +
                        "EnrollmentInDispatcher INTEGER DEFAULT 0, " +
                        "EnrollmentInPlaces INTEGER DEFAULT 0, " +
                        "Tpv INTEGER DEFAULT 0, " +
                        "MinimumLevel INTEGER DEFAULT 0, " +
                        "Visible INTEGER DEFAULT 0, " +
                        "Reservation INTEGER DEFAULT 0, " +
                        "Purchase INTEGER DEFAULT 0, " +
                        "DispatcherUser INTEGER DEFAULT 0, " +
                        "QBitsModulesID INTEGER, " +
                        "QBitsModuleUUID TEXT, " +
                        "QBitsModuleName TEXT, " +
                        "QBitsModuleDescription TEXT, " +
                        "Exclusive INTEGER DEFAULT 0, " +
                        "FeaturesDescription TEXT, " +
                        "CreatedAt REAL, " +
                        "UpdatedAt REAL" +
                        ");"

        );
    }

    /**
     * No step runs for any oldVersion, so the table keeps the shape create first gave it.
     */
    @Override
    void migrate(SQLiteDatabase db, int oldVersion) {
    }

    @Override
    public AddonLevelData get(String id) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase());

        String selectCondition = "AddonLevelID = ?";
        String[] selectArgs = new String[]{id};

        // id must be the decimal text of the key, as exists builds it; the bound argument keeps it
        // out of the SQL text.
        Cursor cursor = db.query("AddonLevel", columnNames, selectCondition, selectArgs, null, null, null);

        AddonLevelData addonLevel = null;

        // No match leaves null. The primary key allows at most one row, and that row is the one
        // read.
        if (cursor.moveToFirst()) {
            addonLevel = cursorToModel(cursor);
        }

        cursor.close();

        return addonLevel;
    }

    @Override
    public boolean insert(AddonLevelData addonLevel) {
        // A level already present is sent to update, so calling insert twice with the same
        // AddonLevelID keeps one row.
        if(exists(addonLevel)){
            return update(addonLevel);
        }else {
            SQLiteDatabase db = AppDatabase.accessor.getInstance()
                    .getWritableDatabase(AppDatabase.accessor.getPassphrase());

            ContentValues cv = new ContentValues();
            // One time reading fills both CreatedAt and UpdatedAt on a new row and replaces any
            // times the model carries; ModifiedAt, by contrast, is copied from the model
            // unchanged.
            long currentTime = AndroidUtilities.Companion.getCurrentTimeUnix();

            cv.put("AddonLevelID", addonLevel.getAddonLevelId());
            cv.put("ExternalID", addonLevel.getExternalId());
            cv.put("UUID", addonLevel.getUuid());
            cv.put("Name", addonLevel.getName());
            cv.put("Description", addonLevel.getDescription());
            cv.put("Url", addonLevel.getUrl());
            // Booleans go in as Boolean values, which SQLite stores as 1 or 0, matching the == 1
            // test in cursorToModel.
            cv.put("DefaultLevel", addonLevel.isDefaultLevel());
            cv.put("LicenseTypeID", addonLevel.getLicenseTypeId());
            cv.put("CostID", addonLevel.getCostId());
            cv.put("ModifiedAt", addonLevel.getModifiedAt());
            cv.put("NeedPromoCode", addonLevel.isNeedPromoCode());
            cv.put("EnrollmentInDispatcher", addonLevel.isEnrollmentInDispatcher());
            cv.put("EnrollmentInPlaces", addonLevel.isEnrollmentInPlaces());
            cv.put("Tpv", addonLevel.isTpv());
            cv.put("MinimumLevel", addonLevel.isMinimumLevel());
            cv.put("Visible", addonLevel.isVisible());
            cv.put("Reservation", addonLevel.isReservation());
            cv.put("Purchase", addonLevel.isPurchase());
            cv.put("DispatcherUser", addonLevel.isDispatcherUser());
            cv.put("QBitsModulesID", addonLevel.getQbitsModulesId());
            cv.put("QBitsModuleUUID", addonLevel.getQbitsModulesUuid());
            cv.put("QBitsModuleName", addonLevel.getQbitsModulesName());
            cv.put("QBitsModuleDescription", addonLevel.getQbitsModulesDescription());
            cv.put("Exclusive", addonLevel.isExclusive());
            cv.put("FeaturesDescription", addonLevel.getFeaturesDescription());
            cv.put("CreatedAt", currentTime);
            cv.put("UpdatedAt", currentTime);

            // Returns the new rowid, which equals AddonLevelID for this INTEGER PRIMARY KEY, or -1
            // on failure; for example, id 7 gives 7 and so true.
            long result = db.insert("AddonLevel", null, cv);

            return result > 0;
        }
    }

    public boolean exists(AddonLevelData addonLevel) {
        // Each check runs a full get, reading every listed column just to test whether the row is
        // present.
        String id = String.valueOf(addonLevel.getAddonLevelId());
        return get(id) != null;
    }

    @Override
    public boolean update(AddonLevelData addonLevel) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase());

        ContentValues cv = new ContentValues();

        cv.put("AddonLevelID", addonLevel.getAddonLevelId());
        cv.put("ExternalID", addonLevel.getExternalId());
        cv.put("UUID", addonLevel.getUuid());
        cv.put("Name", addonLevel.getName());
        cv.put("Description", addonLevel.getDescription());
        cv.put("Url", addonLevel.getUrl());
        cv.put("DefaultLevel", addonLevel.isDefaultLevel());
        cv.put("LicenseTypeID", addonLevel.getLicenseTypeId());
        cv.put("CostID", addonLevel.getCostId());
        cv.put("ModifiedAt", addonLevel.getModifiedAt());
        cv.put("NeedPromoCode", addonLevel.isNeedPromoCode());
        cv.put("EnrollmentInDispatcher", addonLevel.isEnrollmentInDispatcher());
        cv.put("EnrollmentInPlaces", addonLevel.isEnrollmentInPlaces());
        cv.put("Tpv", addonLevel.isTpv());
        cv.put("MinimumLevel", addonLevel.isMinimumLevel());
        cv.put("Visible", addonLevel.isVisible());
        cv.put("Purchase", addonLevel.isPurchase());
        cv.put("Reservation", addonLevel.isReservation());
        cv.put("DispatcherUser", addonLevel.isDispatcherUser());
        cv.put("QBitsModulesID", addonLevel.getQbitsModulesId());
        cv.put("QBitsModuleUUID", addonLevel.getQbitsModulesUuid());
        cv.put("QBitsModuleName", addonLevel.getQbitsModulesName());
        cv.put("QBitsModuleDescription", addonLevel.getQbitsModulesDescription());
        cv.put("Exclusive", addonLevel.isExclusive());
        cv.put("FeaturesDescription", addonLevel.getFeaturesDescription());
        // CreatedAt comes from the model, so the stored value survives only if the model holds it,
        // as one returned by get does; UpdatedAt takes the current time on every update.
        cv.put("CreatedAt", addonLevel.getCreatedAt());
        cv.put("UpdatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());

        // Returns the number of rows changed; a missing AddonLevelID gives 0 and false, and no row
        // is created.
        long result = db.update("AddonLevel", cv, "AddonLevelID = ?",
                new String[]{String.valueOf(addonLevel.getAddonLevelId())});

        return result > 0;
    }

    @Override
    public List<AddonLevelData> getAll() {
        List<AddonLevelData> all = new ArrayList();

        SQLiteDatabase db = AppDatabase.accessor.getInstance()
                .getWritableDatabase(AppDatabase.accessor.getPassphrase());

        Cursor cursor = db.query("AddonLevel", columnNames, null, null, null, null, null);

        // Rows are read in query order with no ORDER BY; an empty table returns an empty list,
        // never null.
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
