/*
 * Holds one add-on entry as Gson decodes it, linking it to its level, license, organization and a
 * Jid, with the level and the Jid read as nested objects. Every field is nullable and starts as
 * null, so a key missing from the JSON leaves its field null and readers must check for that.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Addon {
    @Expose
    @SerializedName("addonDurationId")
    var addonDurationId: Long? = null

    @Expose
    @SerializedName("addonId")
    var addonId: Long? = null

    @Expose
    @SerializedName("addonLevel")
    var addonLevel: AddonLevel? = null

    @Expose
    @SerializedName("addonLevelId")
    var addonLevelId: Long? = null

    @Expose
    @SerializedName("assigned")
    var assigned: Boolean? = null

    @Expose
    @SerializedName("assignedTo")
    var assignedTo: String? = null

    @Expose
    @SerializedName("enabled")
    var enabled: Boolean? = null

    @Expose
    @SerializedName("expirationDate")
    var expirationDate: Long? = null

    @Expose
    @SerializedName("expired")
    var expired: Boolean? = null

    @Expose
    @SerializedName("jid")
    var jid: Jid? = null

    @Expose
    @SerializedName("licenseId")
    var licenseId: Long? = null

    @Expose
    @SerializedName("organizationId")
    var organizationId: Long? = null

    @Expose
    @SerializedName("qbitsModulesId")
    var qbitsModulesId: Long? = null

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null
}
