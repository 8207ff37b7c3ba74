/*
 * Opens the encrypted databases when the process starts and tracks whether they are usable through
 * the readiness flag in VersionPreferences. isAuthenticated combines that flag with stored
 * credentials. disconnect tears a session down: it closes and deletes the database file,
 * optionally posts a notification, clears stored session and token preferences, then relaunches
 * HomeReportActivity. onCreate stores the running object in the companion so other code can reach
 * it through getInstance or getContext.
 */
package com.belreto.en.qbits.emenu.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log

import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import com.belreto.en.qbits.emenu.HomeReportActivity
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import com.datatheorem.android.trustkit.TrustKit
import com.orhanobut.logger.Logger

import net.sqlcipher.database.SQLiteDatabase

import storage.CipherDatabase
import storage.VersionPreferences

class ApplicationSingleton : Application() {

    private fun restartApp() {
        try {
            val intent = Intent(this, HomeReportActivity::class.java)
            // NEW_TASK is required because the start comes from the application context rather
            // than an Activity; CLEAR_TOP removes activities stacked above an existing
            // HomeReportActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Eliminación completa de una base de datos
     *
     * @param name Nombre de la base de datos
     * @return devuelve true o false
     */
    fun _deleteDatabase(name: String): Boolean {
        val file = getDatabasePath(name)
        // A missing file is only logged and reported as false; an existing one yields whatever
        // overwriteAndDeleteFile returns.
        return if (file.exists())
            AndroidUtilities.overwriteAndDeleteFile(file) else {
            Logger.e("Database $file doesn't exists. Cannot be deleted")
            false
        }
    }

    /**
     * Crea la base de datos si no se encuentra
     *
     */
    fun createDatabases() {
        try {
            with(AppDatabase.accessor) {
                instance.getWritableDatabase(passphrase)
            }
            // Reached only if opening did not throw, so a failed open leaves the flag unchanged
            // and the exception is swallowed.
            VersionPreferences.setDatabaseReady(true)
        } catch (ignored: Exception) {}
    }

    /**
     * Método para cerrar la base de datos
     *
     * @param notification Mensaje de notificación
     */
    fun disconnect(notification: String) {
        try {
            AppDatabase.accessor.apply {
                // Cierra la base de datos
                instance.close()
                // The result of the deletion is not checked, so disconnect continues to clear the
                // session even if the file remains.
                _deleteDatabase(dbFileName)
            }
            Logger.d("ApplicationSingleton: disconnect")
            // A blank message skips the notification but not the rest of the teardown.
            if (notification.isNotEmpty()) {
                Utilities.generateNotification(
                    notification,
                    Utilities.getSecureRandomInteger(),
                    2
                )
            }
            PreferenceHelper.clearSession()
            PreferenceHelper.clearFirebaseToken()
            this.restartApp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Crea la base de datos gestionando una excepción
     *
     */
    fun initDataBases() {
        try {
            // Does nothing until the flag is already true, so on a fresh install only
            // createDatabases can set it.
            if (VersionPreferences.isDatabaseReady()) {
                with(AppDatabase.accessor) {
                    instance.getWritableDatabase(passphrase)
                }
                VersionPreferences.setDatabaseReady(true)
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Devuelve verdadero si el sistema está autenticado
     *
     */
    fun isAuthenticated(): Boolean {
        // Short-circuits, so credentials are read only once the database is marked ready.
        return VersionPreferences.isDatabaseReady() && AppDatabase.sessionTable.getCredentials() != null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Assigned before anything that can throw, so getInstance is non-null even if startup
            // fails.
            instance = this

            // The SQLCipher native libraries must be loaded before any encrypted database is
            // opened.
            SQLiteDatabase.loadLibs(this)
            with(CipherDatabase) {
                instance.getWritableDatabase(passphrase)
            }

            initDataBases()
            TrustKit.initializeWithNetworkSecurityConfiguration(this)
        } catch (e: Exception) {
            // Any failure above skips the remaining steps, including TrustKit setup.
            Log.e("Singleton", "" + e.message)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var activity: Activity? = null

        @SuppressLint("StaticFieldLeak")
        private var instance: ApplicationSingleton? = null

        /**
         * Returns the same object as getInstance, or null before onCreate has run.
         */
        fun getContext(): Context? {
            return getInstance()
        }

        fun getInstance(): ApplicationSingleton? {
            return instance
        }
    }
}
