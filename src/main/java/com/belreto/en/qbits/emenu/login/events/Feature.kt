/*
 * Models one feature of an add-on level, as listed in AddonLevel.features, with its name, type and
 * enabled flag decoded by Gson. featureType is a raw string, so this class places no limit on
 * which values it may hold.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Feature {
    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("enabled")
    var enabled: Boolean? = null

    @Expose
    @SerializedName("featureId")
    var featureId: Long? = null

    @Expose
    @SerializedName("featureType")
    var featureType: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("qbitsModulesId")
    var qbitsModulesId: Long? = null

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null
}
