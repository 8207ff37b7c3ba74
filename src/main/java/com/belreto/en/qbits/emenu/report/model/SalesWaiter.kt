/*
 * Holds one waiter's sales row, which Gson fills from the JSON keys named in @SerializedName. A
 * field stays null when its key is absent, and @Keep stops shrinking from removing or renaming the
 * class.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SalesWaiter {
    @SerializedName("cuenta")
    @Expose
    var cuenta: Double? = null

    @SerializedName("descuento")
    @Expose
    var descuento: Double? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("percent")
    @Expose
    var percent: Double? = null

    @SerializedName("propina")
    @Expose
    var propina: Double? = null

    @SerializedName("total")
    @Expose
    var total: Double? = null
}
