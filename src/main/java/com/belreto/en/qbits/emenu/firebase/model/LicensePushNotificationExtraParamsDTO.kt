/*
 * Holds optional extra parameters of a push notification, each mapped to a fixed JSON key and left
 * null when absent.
 */
package com.belreto.en.qbits.emenu.firebase.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LicensePushNotificationExtraParamsDTO
{

    @SerializedName("messageId")
    var messageId: String?=null

    @SerializedName("jidOrigen")
    var jidOrigen: String?=null

    // The JSON key uses snake case, so only this annotation ties it to the Kotlin name.
    @SerializedName("dialog_id")
    var dialogId: String? = null

    @SerializedName("apn_todo")
    var apnToDo: String? = null

    @SerializedName("module")
    var module: String? = null
}
