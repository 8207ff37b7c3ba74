/*
 * A mutable Gson model of a device record with an active flag, a type, a numeric push id, a jid
 * and a place id; every field is nullable and starts as null.
 */
package com.belreto.en.qbits.emenu.utils

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SaveDeviceJid {
    @SerializedName("active") @Expose var active: Boolean? = null
    @SerializedName("deviceType") @Expose var deviceType:String? = null
    @SerializedName("devicesPushId") @Expose var devicesPushId:Int? = null
    @SerializedName("jid")   @Expose var jid:String? = null
    @SerializedName("placeId") @Expose var placeId:String? = null

}
