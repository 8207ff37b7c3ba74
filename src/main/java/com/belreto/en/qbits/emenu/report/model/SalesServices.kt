/*
 * One sales service row with a name, a total and a percent, all nullable; it has the same shape as
 * SalesCategory but no qty.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SalesServices {

    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("total")
    @Expose
    var total: Double? = null
    @SerializedName("percent")
    @Expose
    var percent: Double? = null
}
