/*
 * Gson model pairing a user id with an email and a role id; each value stays null when its JSON
 * key is absent.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AssignedUser {
    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("roleId")
    var roleId: Long? = null

    @Expose
    @SerializedName("userId")
    var userId: Long? = null
}
