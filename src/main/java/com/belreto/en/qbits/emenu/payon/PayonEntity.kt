/*
 * Holds a flat set of nullable values that Gson maps to and from JSON under the keys named in each
 * SerializedName. It has no logic of its own, so any checks on these fields are left to its
 * callers.
 */
package com.belreto.en.qbits.emenu.payon

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PayonEntity {
    @SerializedName("transactionId")
    @Expose
    var transactionId: String? = null
    @SerializedName("jidUuId")
    @Expose
    var jidUuId: String? = null
    @SerializedName("placeId")
    @Expose
    var placeId: String? = null
    @SerializedName("amount")
    @Expose
    var amount: String? = null
    /**
     * Boxed Boolean? rather than Boolean, so a key missing from the JSON leaves null, which
     * callers must tell apart from false.
     */
    @SerializedName("push")
    @Expose
    var push: Boolean? = null
    @SerializedName("affiliationNumber")
    @Expose
    var affiliationNumber: String? = null
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("wantAsave")
    @Expose
    var wantAsave: Boolean? = null
    @SerializedName("digest")
    @Expose
    var digest: String? = null
}
