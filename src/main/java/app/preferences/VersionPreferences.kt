/*
 * Saves the last published version's code, name and update type as separate keys of the private
 * version_preferences file, which other objects of the same name also write, so key names must
 * stay distinct. Writes use apply and return before the disk write.
 */
package app.preferences

import android.content.Context
import com.belreto.en.qbits.emenu.application.ApplicationSingleton

/**
 * The last published version of the app saved by VersionManager.
 */
object VersionPreferences {

    fun setVersionCode(versionCode: Long) {
        ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .edit().putLong("versionCode", versionCode).apply()
    }

    fun setVersionName(versionName: String) {
        ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .edit().putString("versionName", versionName).apply()
    }

    fun setUpdateType(updateType: Int) {
        ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .edit().putInt("updateType", updateType).apply()
    }
}
