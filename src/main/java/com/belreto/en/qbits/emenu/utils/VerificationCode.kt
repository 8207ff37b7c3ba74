/*
 * A Gson body with a confirmation type, an email and a module id; unlike ValidationCode it carries
 * no code string.
 */
package com.belreto.en.qbits.emenu.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep // for ofuscate code class
class VerificationCode (

    @SerializedName("confirmationType")
    var confirmationType: Int,

    @SerializedName("email")
    var email: String,

    @SerializedName("qbitsModuleId")
    var qbitsModuleId: Int

)
