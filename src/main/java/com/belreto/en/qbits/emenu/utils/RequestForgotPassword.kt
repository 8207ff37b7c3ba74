/*
 * Holds an email and a numeric module id, which Gson writes under the keys email and
 * qbitsModuleId.
 */
package com.belreto.en.qbits.emenu.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep // for ofuscate code class
data class RequestForgotPassword(

    @SerializedName("email")
    var email: String,

    @SerializedName("qbitsModuleId")
    var qbitsModuleId: Int

)
