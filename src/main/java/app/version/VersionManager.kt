/*
 * Gates an optional push message and saves the newest version details to preferences, acting in
 * both cases only when the version reports itself valid.
 */
package app.version

import app.preferences.VersionPreferences
import com.belreto.en.qbits.emenu.login.license.model.LastVersion
import com.orhanobut.logger.Logger

class VersionManager {

    companion object {

        /**
         * Returns the message only when the version is valid and showPush is set, so a valid
         * version with showPush false yields null.
         */
        fun pushMessageIfEnabled(message: String?, lastVersion: LastVersion): String? = if (lastVersion.isVersionValid() && lastVersion.showPush) message else null

        fun saveLastVersion(lastVersion: LastVersion) {
            if (lastVersion.isVersionValid()) {
                VersionPreferences.setVersionCode(lastVersion.versionCode)
                VersionPreferences.setVersionName(lastVersion.versionName)
                // Any update type that fails its own check is stored as 2.
                VersionPreferences.setUpdateType(if (lastVersion.isUpdateTypeValid()) lastVersion.updateType else 2)
            } else {
                // An invalid version changes no stored preference and is only logged.
                Logger.e("VersionManager: saveLastVersion: lastVersion.isVersionValid(): Last version is not valid for this app: (platform=${lastVersion.platform}|appCode=${lastVersion.appCode}|appID=${lastVersion.appID})")
            }
        }
    }
}
