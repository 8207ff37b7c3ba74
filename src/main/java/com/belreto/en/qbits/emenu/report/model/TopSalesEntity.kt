/*
 * Holds one top-sales row (name, qty, total, percent) mapped by Gson from matching JSON keys; a
 * field missing from the JSON stays null.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class TopSalesEntity{
    @SerializedName("name")
    @Expose
    var name: String? = null


    @SerializedName("qty")
    @Expose
    var qty : Int? = null

    @SerializedName("total")
    @Expose
    var total: Double? = null

    @SerializedName("percent")
    @Expose
    var percent: Double? = null
}
