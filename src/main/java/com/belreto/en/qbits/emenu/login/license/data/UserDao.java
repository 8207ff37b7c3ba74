/*
 * Persists UserProfile objects in the User table of the SQLCipher database, keyed by UserID,
 * covering names, contact data, a key pair, a login token and a photo blob. Every query reads the
 * shared columns array and maps rows through cursorToModel, while insert acts as insert-or-update
 * by asking exists first. getByIdAndUuid narrows a lookup to rows where UserID and UUID both
 * match, and getFirst hands back the first row a plain query yields. Each public method opens the
 * writable database itself through AppDatabase.accessor with its passphrase.
 */
package com.belreto.en.qbits.emenu.login.license.data;

import android.content.ContentValues;

import app.account.UserProfile;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class UserDao extends BaseDao<UserProfile> {

    /**
     * Projection shared by get, getByIdAndUuid, getAll and getFirst; cursorToModel reads every one
     * of these names, so a name dropped here makes its getColumnIndex return -1.
     */
    private String[] columns = {
            "UserID",
            "UUID",
            "FirstName",
            "LastName",
            "SecondLastName",
            "CellPhoneNumber",
            "Email",
            "JidID",
            "PublicKey",
            "PrivateKey",
            "OrganizationID",
            "RoleID",
            "UserStatusID",
            "activationMethod",
            "Enabled",
            "HasLicense",
            "LicenseID",
            "LoginToken",
            "Photo",
            "ModifiedAt",
            "CreatedAt",
            "UpdatedAt",
    };

    @Override
    UserProfile cursorToModel(Cursor cursor) {
        UserProfile object = new UserProfile();
        // UserID, OrganizationID, RoleID, UserStatusID and LicenseID are read as 32-bit ints,
        // while JidID and the timestamps are read as longs.
        object.setUserId( cursor.getInt(cursor.getColumnIndex("UserID")) );
        object.setUuid( cursor.getString(cursor.getColumnIndex("UUID")) );
        object.setFirstName( cursor.getString(cursor.getColumnIndex("FirstName")) );
        object.setLastName( cursor.getString(cursor.getColumnIndex("LastName")) );
        object.setSecondLastName( cursor.getString(cursor.getColumnIndex("SecondLastName")) );
        object.setCellPhoneNumber( cursor.getString(cursor.getColumnIndex("CellPhoneNumber")) );
        object.setEmail( cursor.getString(cursor.getColumnIndex("Email")) );
        object.setJidId( cursor.getLong(cursor.getColumnIndex("JidID")) );
        object.setPublicKey( cursor.getString(cursor.getColumnIndex("PublicKey")) );
        object.setPrivateKey( cursor.getString(cursor.getColumnIndex("PrivateKey")) );
        object.setOrganizationId( cursor.getInt(cursor.getColumnIndex("OrganizationID")) );
        object.setRoleId( cursor.getInt(cursor.getColumnIndex("RoleID")) );
        object.setUserStatusId( cursor.getInt(cursor.getColumnIndex("UserStatusID")) );
        object.setActivationMethod(cursor.getString(cursor.getColumnIndex("activationMethod")));
        // Enabled and HasLicense are written from Java booleans, stored as 1 or 0, so only a
        // stored 1 reads back as true.
        object.setEnabled( cursor.getInt(cursor.getColumnIndex("Enabled")) == 1 );
        object.setHasLicense( cursor.getInt(cursor.getColumnIndex("HasLicense")) == 1 );
        // Read into setLicenseId but written from getLicenseId. Both sides must be changed
        // together.
        object.setLicenseId( cursor.getInt(cursor.getColumnIndex("LicenseID")) );
        object.setWebLoginToken( cursor.getString(cursor.getColumnIndex("LoginToken")) );
        // Photo is the only BLOB column and comes back as raw bytes.
        object.setPhoto( cursor.getBlob(cursor.getColumnIndex("Photo")) );
        // ModifiedAt is declared TEXT yet read with getLong; SQLite turns numeric-looking text
        // back into a number, so a long 1234 written as "1234" reads back as 1234.
        object.setModifiedAt(cursor.getLong(cursor.getColumnIndex("ModifiedAt")));
        object.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        // UpdatedAt goes to ignore and is not kept on the model; update restamps it on every
        // write.
        object.ignore( cursor.getLong(cursor.getColumnIndex("UpdatedAt")) );
        return object;
    }

    @Override
    boolean clear(SQLiteDatabase database) {
        // A where clause of "1" deletes all rows and returns the count, so true means at least one
        // user was removed; unlike LicenseDao.clear, foreign-key enforcement is not switched here.
        return database.delete("User", "1", null) > 0;
    }

    @Override
    void create(SQLiteDatabase database) {
        // UserID is the INTEGER PRIMARY KEY that License.AssignedUserID references, so renaming it
        // or changing its type affects that table too.
        AppDatabase.accessor.execSql(database,
                  "CREATE TABLE IF NOT EXISTS "
                + "User (" +      "UserID INTEGER "
                + "PRIMARY KEY ASC NOT NULL UNIQUE, "
                + "UUID TEXT, "
                + "FirstName TEXT, "
                + "LastName TEXT, "
                + "SecondLastName TEXT, "
                + "CellPhoneNumber TEXT, "
                + "Email TEXT, "
                + "JidID INTEGER, "
                + "PublicKey TEXT, "
                + "PrivateKey TEXT, "
                + "OrganizationID INTEGER, "
                + "RoleID INTEGER, "
                + "UserStatusID INTEGER, "
                + "activationMethod TEXT, "
                + "Enabled INTEGER DEFAULT 0, "
                + "HasLicense INTEGER DEFAULT 0, "
                + "LicenseID INTEGER, "
                + "LoginToken TEXT, "
                + "Photo BLOB, "
                + "ModifiedAt TEXT, "
                + "CreatedAt REAL, "
                + "UpdatedAt REAL" + ");"
        );
    }

    @Override
    void migrate(SQLiteDatabase database, int earlierVersion) {

    }

    @Override
    public UserProfile get(String id) {
        UserProfile object = null;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "UserID = ?";
        // The text ID is compared numerically against the INTEGER column, so "5" finds UserID 5;
        // no match returns null.
        String[] selectionArgs = {id};
        Cursor cursor = db.query("User", columns,
                selection, // c. selections
                selectionArgs, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        if (cursor.moveToFirst()) {
            object = cursorToModel(cursor);
        }
        cursor.close();
        return object;
    }

    /**
     * Both conditions must hold, so a row with the right UserID but another UUID gives null. A
     * null id becomes the text "null" through String.valueOf and matches no integer UserID.
     */
    public UserProfile getByIdAndUuid(Long id, String uuid) {
        UserProfile object = null;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "UserID = ? AND UUID = ?";
        String[] selectionArgs = {String.valueOf(id), uuid};
        Cursor cursor = db.query("User", columns,
                selection, // c. selections
                selectionArgs, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        if (cursor.moveToFirst()) {
            object = cursorToModel(cursor);
        }
        cursor.close();
        return object;
    }

    @Override
    public boolean insert(UserProfile object) {
        boolean changes = false;
        // Keyed on UserID alone: a stored user with the same ID is overwritten by update whatever
        // its UUID.
        if ( !exists(object) ) {
            SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
            ContentValues values = new ContentValues();
            long timestamp = AndroidUtilities.Companion.getCurrentTimeUnix();
            values.put("UserID", object.getUserId());
            values.put("UUID", object.getUuid());
            values.put("FirstName", object.getFirstName());
            values.put("LastName", object.getLastName());
            values.put("SecondLastName", object.getSecondLastName());
            values.put("CellPhoneNumber", object.getCellPhoneNumber());
            values.put("Email", object.getEmail());
            values.put("JidID", object.getJidId());
            values.put("PublicKey", object.getPublicKey());
            values.put("PrivateKey", object.getPrivateKey());
            values.put("OrganizationID", object.getOrganizationId());
            values.put("RoleID", object.getRoleId());
            values.put("UserStatusID", object.getUserStatusId());
            values.put("activationMethod", object.getActivationMethod());
            values.put("Enabled", object.isEnabled());
            values.put("HasLicense", object.isHasLicense());
            values.put("LicenseID", object.getLicenseId());
            values.put("LoginToken", object.getWebLoginToken());
            values.put("Photo", object.getPhoto());
            values.put("ModifiedAt", object.getModifiedAt());
            // Both timestamps start at the same current time; the object's createdAt is not used
            // on this path.
            values.put("CreatedAt", timestamp);
            values.put("UpdatedAt", timestamp);
            long insertedRowId = db.insert("User", null, values);
            // insert returns -1 on failure, otherwise the rowid, which equals UserID for this
            // INTEGER PRIMARY KEY table.
            changes = insertedRowId > 0;
        } else {
            changes = update(object);
        }
        return changes;
    }

    /**
     * Requires ID and UUID to match together, unlike exists, which insert uses and which checks
     * the ID only.
     */
    public boolean existsByIdAndUuid(Long id, String uuid) {
        return getByIdAndUuid(id, uuid) != null;
    }

    @Override
    public List<UserProfile> getAll() {
        List<UserProfile> objects = new ArrayList<UserProfile>();
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("User", columns, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        // An empty table yields an empty list, never null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                UserProfile object = cursorToModel(cursor);
                objects.add(object);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return objects;
    }

    /**
     * No selection or ORDER BY is given, so SQL does not fix which row comes first; with one
     * stored user that user is returned, and with none the result is null.
     */
    public UserProfile getFirst() {
        UserProfile object = null;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        Cursor cursor = db.query("User", columns, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. have by
                null); // g. order by

        if (cursor.moveToFirst()) {
            object = cursorToModel(cursor);
        }
        cursor.close();
        return object;
    }

    /**
     * Decides by UserID only, loading the full row, photo included, to answer.
     */
    public boolean exists(UserProfile object) {
        return get(String.valueOf(object.getUserId())) != null;
    }

    @Override
    public boolean update(UserProfile object) {
        boolean changes = false;
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        ContentValues values = new ContentValues();
        values.put("UserID", object.getUserId());
        values.put("UUID", object.getUuid());
        values.put("FirstName", object.getFirstName());
        values.put("LastName", object.getLastName());
        values.put("SecondLastName", object.getSecondLastName());
        values.put("CellPhoneNumber", object.getCellPhoneNumber());
        values.put("Email", object.getEmail());
        values.put("JidID", object.getJidId());
        values.put("PublicKey", object.getPublicKey());
        values.put("PrivateKey", object.getPrivateKey());
        values.put("OrganizationID", object.getOrganizationId());
        values.put("RoleID", object.getRoleId());
        values.put("UserStatusID", object.getUserStatusId());
        values.put("activationMethod", object.getActivationMethod());
        values.put("Enabled", object.isEnabled());
        values.put("HasLicense", object.isHasLicense());
        values.put("LicenseID", object.getLicenseId());
        values.put("LoginToken", object.getWebLoginToken());
        values.put("Photo", object.getPhoto());
        values.put("ModifiedAt", object.getModifiedAt());
        // CreatedAt is copied from the object, so it keeps the insert time only when the object
        // was read through cursorToModel; UpdatedAt is always the current time.
        values.put("CreatedAt", object.getCreatedAt());
        values.put("UpdatedAt", AndroidUtilities.Companion.getCurrentTimeUnix());
        String selection = "UserID = ?";
        String selectionArgs[] = {String.valueOf(object.getUserId())};
        // False when no row has this UserID; no row is created.
        changes = db.update("User", values, selection, selectionArgs) > 0;
        return changes;
    }

    @Override
    public void delete(UserProfile object) {
        SQLiteDatabase db = AppDatabase.accessor.getInstance().getWritableDatabase(AppDatabase.accessor.getPassphrase());
        String selection = "UserID = ?";
        String selectionArgs[] = {String.valueOf(object.getUserId())};
        // With foreign-key enforcement on, the cascade declared in LicenseDao.create also removes
        // License rows whose AssignedUserID is this user; a missing ID deletes nothing.
        db.delete("User", selection, selectionArgs);
    }
}
