/*
 * Gson body holding a jid, a notification token and a module id, with pushToken, environment and
 * deviceType defaulting to an empty string, "prod" and 1 unless set after construction.
 */
package com.belreto.en.qbits.emenu.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LicenseDevicePushRequest(
        @SerializedName("jid") internal var jid: String,
        @SerializedName("notificationToken") internal var notificationToken: String,
        @SerializedName("qbitsModulesId") internal var qbitsModulesId: Long
)
{

    @SerializedName("pushToken") internal var pushToken: String = ""
    @SerializedName("environment") internal var environment: String = "prod"
    @SerializedName("deviceType") internal var deviceType: Int = 1
}
