/*
 * One sales category row: a name, an Int quantity, and a Double total and percent. All are
 * nullable, so any key missing from the JSON stays null.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SalesCategory {
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("qty")
    @Expose
    var qty: Int? = null
    @SerializedName("total")
    @Expose
    var total: Double? = null
    @SerializedName("percent")
    @Expose
    var percent: Double? = null

}
