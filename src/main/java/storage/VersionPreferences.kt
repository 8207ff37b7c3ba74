/*
 * Stores one flag, databaseReady, in the version_preferences file shared with the other version
 * preference objects. It reads false until setDatabaseReady(true) has been applied, and writes use
 * apply.
 */
package storage

import android.content.Context
import com.belreto.en.qbits.emenu.application.ApplicationSingleton

/**
 * Whether the local license database has been created and can be reopened at start-up.
 */
object VersionPreferences {

    fun setDatabaseReady(ready: Boolean) {
        ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("databaseReady", ready).apply()
    }

    fun isDatabaseReady(): Boolean {
        return ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .getBoolean("databaseReady", false)
    }
}
