/*
 * Carries three nullable String fields that Gson maps under the keys shown; @Expose matters only
 * to a Gson instance built to skip fields without it.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AnalyticEntity {
    @SerializedName("placeId")
    @Expose
    var placeId: String? = null
    @SerializedName("fechaContable")
    @Expose
    var fechaContable: String? = null
    @SerializedName("reportType")
    @Expose
    var reportType: String? = null
}
