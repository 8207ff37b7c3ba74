/*
 * Request body that Gson writes with the keys email, loggedStatus and qbitsModulesId, filled
 * through the three-argument constructor.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LicenseChangeLoginStatusRequest() {

    @SerializedName("email")
    var email: String? = null

    @SerializedName("loggedStatus")
    var isLoggedStatus: Boolean = false

    @SerializedName("qbitsModulesId")
    var qbitsModulesId: Int = 0

    constructor(email: String, loggedStatus: Boolean, qbitsModulesId: Int) : this() {
        this.email = email
        this.isLoggedStatus = loggedStatus
        this.qbitsModulesId = qbitsModulesId
    }

}
