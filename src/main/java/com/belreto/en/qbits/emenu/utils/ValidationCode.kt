/*
 * A Gson body that pairs a numeric confirmation type and an email with a code string; all three
 * fields are mutable and non-null.
 */
package com.belreto.en.qbits.emenu.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep // for ofuscate code class
class ValidationCode (

    @SerializedName("confirmationType")
    var confirmationType: Int,

    @SerializedName("email")
    var email: String,

    @SerializedName("code")
    var code: String
)
