package preferences

import android.content.Context
import com.belreto.en.qbits.emenu.application.ApplicationSingleton

/**
 * The passphrase of the local license database, as kept by security.VersionPreferences when a key
 * was accepted. Null until then.
 */
object VersionPreferences {

    fun getDatabasePassphrase(): String? {
        return ApplicationSingleton.getContext()!!.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
            .getString("databasePassphrase", null)
    }
}
