/*
 * Gson body for a push notification with required to and body fields and optional from and origin
 * fields.
 */
package com.belreto.en.qbits.emenu.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LicensePushNotificationRequest (

        @SerializedName("to")
        var to: String,

        @SerializedName("body")
        var body: String
){

    @SerializedName("from")
    var from: String?=null

    @SerializedName("origin")
    var origin: String?=null

    /**
     * Starts as an empty instance, so the nested object is never null and serializes under the key
     * "extraParamsDTO".
     */
    @SerializedName("extraParamsDTO")
    var licensePushNotificationExtraParamsDTO: LicensePushNotificationExtraParamsDTO = LicensePushNotificationExtraParamsDTO()
}
