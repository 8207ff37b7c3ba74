/*
 * Gson model for a smaller user record than LicenseUserResponse, with name, contact and Jid
 * fields, where absent keys stay null.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class LicenseUserResponseByJid() {

    @SerializedName("cellPhoneNumber")
    @Expose
    var cellPhoneNumber: String? = null

    @SerializedName("displayName")
    @Expose
    var displayName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("jid")
    @Expose
    var jid: Jid? = null

    @SerializedName("jids")
    @Expose
    var jids: List<Jid>? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("secondLastName")
    @Expose
    var secondLastName: String? = null

    /**
     * Unlike LicenseUserResponse.userId, this is an Int, so a JSON number outside the Int range
     * makes Gson fail the whole parse instead of storing it.
     */
    @SerializedName("userId")
    @Expose
    var userId: Int? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null


}
