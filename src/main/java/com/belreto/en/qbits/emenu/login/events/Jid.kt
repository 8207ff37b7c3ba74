/*
 * Gson model of a Jid record tied to a user, an organization and a place, with a nested list of
 * Place objects.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Jid {
    @Expose
    @SerializedName("jid")
    var jid: String? = null

    @Expose
    @SerializedName("jidId")
    var jidId: Long? = null

    @Expose
    @SerializedName("jidOrigin")
    var jidOrigin: String? = null

    @Expose
    @SerializedName("loggedOnDevice")
    var loggedOnDevice: Boolean? = null

    @Expose
    @SerializedName("organizationId")
    var organizationId: Long? = null

    @Expose
    @SerializedName("placeId")
    var placeId: Long? = null

    @Expose
    @SerializedName("places")
    var places: List<Place>? = null

    @Expose
    @SerializedName("qbitsModulesId")
    var qbitsModulesId: Long? = null

    @Expose
    @SerializedName("userId")
    var userId: Long? = null

    @Expose
    @SerializedName("default")
    var default: Boolean? = false
}
