/*
 * Gson model for a place record linked by id to an organization and a module; any absent key
 * leaves its field null.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Place {

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("organizationId")
    @Expose
    var organizationId: Long? = null

    @SerializedName("placeId")
    @Expose
    var placeId: Long? = null

    @SerializedName("placeIntegrationId")
    @Expose
    var placeIntegrationId: Long? = null

    /**
     * Kept as the raw string the server sends, unlike the Jid objects in the user responses.
     */
    @SerializedName("placeOwnerJid")
    @Expose
    var placeOwnerJid: String? = null

    @SerializedName("qbitsModulesId")
    @Expose
    var qbitsModulesId: Long? = null

}
