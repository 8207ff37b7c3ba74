/*
 * Opens one SQLCipher-encrypted database and owns the table helpers that read and write it. The
 * private constructor fills the companion's lateinit table fields, so they exist only after
 * accessor.instance has been read once; reading accessor.userTable or a similar field earlier
 * throws. The open helper calls onCreate on a new file, onUpgrade when databaseVersion rises and
 * onOpen on every open. Each of these hands the database to the table helpers in a fixed order.
 * All opens use the shared passphrase, which can be replaced through accessor.
 */
package com.belreto.en.qbits.emenu.login.license.data

import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper
import preferences.VersionPreferences

class AppDatabase private constructor() : SQLiteOpenHelper(
    ApplicationSingleton.getContext(),
    databaseName,
    null,
    databaseVersion
) {
    companion object {
        private var databaseName = "QBitsAppLicense.db"
        private var databaseVersion = 1
        /**
         * Read once when the companion is initialised. Every getWritableDatabase call in these
         * files passes this value, so replacing it affects later opens only.
         */
        var passphrase = VersionPreferences.getDatabasePassphrase()

        lateinit var userTable: UserDao
        lateinit var jidTable: JidDao
        lateinit var placeTable: PlaceDao
        lateinit var licenseTable: LicenseDao
        lateinit var addonAddonLevelTable: AddonAddonLevelDao
        lateinit var addonLevelFeatureTable: AddonLevelFeatureDao
        lateinit var jidPlaceTable: JidPlaceDao
        lateinit var addonTable: AddonDao
        lateinit var addonLevelTable: AddonLevelDao
        lateinit var featureTable: FeatureDao
        lateinit var sessionTable: SessionTable
        lateinit var vaultTable: VaultDao
        lateinit var deliveryAddressTable: DeliveryAddressTable
        lateinit var bovedaCardTable: BovedaCardTable
        /**
         * Set by DatabaseHolder.instance on first use and kept for the life of the process.
         */
        private var instance: AppDatabase? = null

        /**
         * JvmField lets Java code read AppDatabase.accessor as a plain static field.
         */
        @JvmField
        val accessor = DatabaseHolder()
    }

    /**
     * Runs once per AppDatabase object and replaces every table helper with a new one. The
     * companion fields stay uninitialised until this has run.
     */
    init {
        userTable = UserDao()
        jidTable = JidDao()
        placeTable = PlaceDao()
        licenseTable = LicenseDao()
        addonAddonLevelTable = AddonAddonLevelDao()
        addonLevelFeatureTable = AddonLevelFeatureDao()
        jidPlaceTable = JidPlaceDao()
        addonTable = AddonDao()
        addonLevelTable = AddonLevelDao()
        featureTable = FeatureDao()
        sessionTable = SessionTable()
        vaultTable = VaultDao()
        deliveryAddressTable = DeliveryAddressTable()
        bovedaCardTable = BovedaCardTable()
    }

    /**
     * The open helper calls this only when the file has no schema yet, and each table is created
     * during that first open.
     */
    override fun onCreate(db: SQLiteDatabase) {
        addonLevelTable.create(db)
        featureTable.create(db)
        placeTable.create(db)
        userTable.create(db)
        jidTable.create(db)
        licenseTable.create(db)
        addonTable.create(db)
        addonAddonLevelTable.create(db)
        addonLevelFeatureTable.create(db)
        jidPlaceTable.create(db)
        sessionTable.create(db)
        vaultTable.createTable(db)
        deliveryAddressTable.create(db)
        bovedaCardTable.create(db)
    }

    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
        db!!.execSQL("PRAGMA foreign_keys = OFF;")
    }

    override fun onUpgrade(db: SQLiteDatabase, currentVersion: Int, newVersion: Int) {
        // When currentVersion is greater than newVersion, no migration runs.
        if (currentVersion <= newVersion) {
            // Example: going from 1 to 3, the loop calls every migrate with 2 and then with 3.
            var curVersion = currentVersion
            // Each table migrates once for every version after the current one
            while (++curVersion <= newVersion) {
                addonAddonLevelTable.migrate(db, curVersion)
                addonLevelFeatureTable.migrate(db, curVersion)
                jidPlaceTable.migrate(db, curVersion)
                placeTable.migrate(db, curVersion)
                featureTable.migrate(db, curVersion)
                addonLevelTable.migrate(db, curVersion)
                addonTable.migrate(db, curVersion)
                licenseTable.migrate(db, curVersion)
                jidTable.migrate(db, curVersion)
                userTable.migrate(db, curVersion)
                sessionTable.migrate(db, curVersion)
                vaultTable.migrateTable(db, curVersion)
                deliveryAddressTable.migrate(db, curVersion)
                bovedaCardTable.migrate(db, curVersion)
            }
        }
    }

    /**
     * Each helper gets the writable database opened with the current passphrase. The method
     * returns true whatever each clear reports.
     */
    fun clearAll(): Boolean {
        addonAddonLevelTable.clear(getWritableDatabase(passphrase))
        addonLevelFeatureTable.clear(getWritableDatabase(passphrase))
        jidPlaceTable.clear(getWritableDatabase(passphrase))
        addonLevelTable.clear(getWritableDatabase(passphrase))
        featureTable.clear(getWritableDatabase(passphrase))
        placeTable.clear(getWritableDatabase(passphrase))
        addonTable.clear(getWritableDatabase(passphrase))
        licenseTable.clear(getWritableDatabase(passphrase))
        jidTable.clear(getWritableDatabase(passphrase))
        userTable.clear(getWritableDatabase(passphrase))
        sessionTable.clear(getWritableDatabase(passphrase))
        vaultTable.deleteAll(getWritableDatabase(passphrase))
        deliveryAddressTable.clear(getWritableDatabase(passphrase))
        bovedaCardTable.clear(getWritableDatabase(passphrase))
        return true
    }

    /**
     * Reached through accessor. The instance getter creates the database object on the first read
     * and returns the same one afterwards.
     */
    class DatabaseHolder {
        val instance: AppDatabase
            get() {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = AppDatabase()
                }
                return AppDatabase.instance!!
            }
        val userTable: UserDao
            get() = AppDatabase.userTable
        val jidTable: JidDao
            get() = AppDatabase.jidTable
        val placeTable: PlaceDao
            get() = AppDatabase.placeTable
        val licenseTable: LicenseDao
            get() = AppDatabase.licenseTable
        val addonAddonLevelTable: AddonAddonLevelDao
            get() = AppDatabase.addonAddonLevelTable
        val addonLevelFeatureTable: AddonLevelFeatureDao
            get() = AppDatabase.addonLevelFeatureTable
        val jidPlaceTable: JidPlaceDao
            get() = AppDatabase.jidPlaceTable
        val addonTable: AddonDao
            get() = AppDatabase.addonTable
        val addonLevelTable: AddonLevelDao
            get() = AppDatabase.addonLevelTable
        val featureTable: FeatureDao
            get() = AppDatabase.featureTable
        val sessionTable: SessionTable
            get() = AppDatabase.sessionTable
        val vaultTable: VaultDao
            get() = AppDatabase.vaultTable
        val deliveryAddressTable: DeliveryAddressTable
            get() = AppDatabase.deliveryAddressTable
        val dbFileName: String
            get() = databaseName

        /**
         * Writing this only changes the value used for later opens.
         */
        var passphrase: String?
            get() = AppDatabase.passphrase
            set(passphrase) {
                AppDatabase.passphrase = passphrase
            }

        /**
         * Runs the statement as given, with no arguments bound. DeliveryAddressTable.create uses
         * it for its CREATE statement.
         */
        fun execSql(db: SQLiteDatabase, sql: String) {
            db.execSQL(sql)
        }

    }
}
