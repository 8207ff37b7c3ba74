package com.belreto.en.qbits.emenu.login.license.data;

import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Objects that track objects. This can be used for tracking and searching objects in the local database
 *
 * Example: AddonDao extends BaseDao to track Addon objects.
 * */

public abstract class BaseDao<C> {
    // DANGEROUS: Deletes every row of the table, returns whether any row was removed
    abstract boolean clear(SQLiteDatabase db);
    // Creates a table for tracking objects
    abstract void create(SQLiteDatabase db);
    // Migrates the table from an older schema version
    abstract void migrate(SQLiteDatabase db, int oldVersion);
    // Converts a cursor object to a model in a dao
    abstract C cursorToModel(Cursor cursor);

    // Deletes an object from the database table
    abstract void delete(C type);
    // Retrieves an object from the database based off the passed in 'id'
    abstract C get(String id);
    // Returns all objects from the database
    abstract List<C> getAll();
    // Inserts an object in the database based off the data passed in
    abstract boolean insert(C type);
    // Updates an object in the database based off the data passed in
    abstract boolean update(C type);
}
