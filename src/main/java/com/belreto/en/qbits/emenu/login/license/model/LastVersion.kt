/*
 * Holds a version-check response and checks it against fixed values for this app. The JSON
 * constructor reads seven keys and hands them to the main constructor. isVersionValid trims and
 * lower-cases the platform, app ID and app code, then compares each with a fixed string, so it
 * ignores case and outer spaces. isUpdateTypeValid is a separate check, and callers must call it
 * themselves.
 */
package com.belreto.en.qbits.emenu.login.license.model

import org.json.JSONException
import org.json.JSONObject

class LastVersion {
    var appCode = ""

    var appID = ""

    /**
     * Lower-cased so that it matches the lower-cased form used by the platform check.
     */
    var platform = "Android".toLowerCase()

    var versionCode = 0L

    var versionName = ""

    /**
     * The default of 2 is inside the 0 to 2 range that isUpdateTypeValid accepts.
     */
    var updateType = 2

    var showPush = false

    /**
     * These defaults repeat the property initializers, so leaving out an argument gives the same
     * value as the no-argument constructor.
     */
    constructor(
        appCode: String = "",
        appID: String = "",
        platform: String = "Android".toLowerCase(),
        versionCode: Long = 0L,
        versionName: String = "",
        updateType: Int = 2,
        showPush: Boolean = false
    ) {
        this.appCode = appCode
        this.appID = appID
        this.platform = platform
        this.versionCode = versionCode
        this.versionName = versionName
        this.updateType = updateType
        this.showPush = showPush
    }

    /**
     * getString, getLong, getInt and getBoolean throw JSONException when a key is missing or
     * cannot be converted, so the object is not built from incomplete data.
     */
    @Throws(JSONException::class)
    constructor(lastVersionJSONObject: JSONObject) : this(
        lastVersionJSONObject.getString("appCode"),
        lastVersionJSONObject.getString("appID"),
        lastVersionJSONObject.getString("platform"),
        lastVersionJSONObject.getLong("versionCode"),
        lastVersionJSONObject.getString("versionName"),
        lastVersionJSONObject.getInt("updateType"),
        lastVersionJSONObject.getBoolean("showPush")
    )

    constructor() {}

//////////////////////////////////////////////////////////////
////////////////////////// Methods ///////////////////////////
/////////////////////////////////////////////////////////////

    /**
     * Metodo para validar el appCode
     */
    private fun isAppCodeValid() = appCode.trim().toLowerCase().equals("environmentProd".trim().toLowerCase())


    /**
     * Metodo para validar el appID
     */
    private fun isAppIDValid() = appID.trim().toLowerCase().equals("com.belreto.qbitsapp.todo.reportes".trim().toLowerCase())


    /**
     * Metodo para validar el platform
     */
    private fun isPlatformValid() = platform.trim().toLowerCase().equals("Android".trim().toLowerCase())


    /**
     * Metodo para validar el updateType
     */
    fun isUpdateTypeValid() = updateType == 0 ||
                                updateType == 1 ||
                                updateType == 2


    /**
     * Metodo para verificar si es valida la respuesta del servicio con respecto a los parametros de la app
     */
    fun isVersionValid() =  isPlatformValid() && isAppIDValid() && isAppCodeValid()

}
