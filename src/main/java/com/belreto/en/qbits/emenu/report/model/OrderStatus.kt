/*
 * Summarizes orders in two groups, open and closed, each as a Double total and an Int count, plus
 * ordersGroupStatusDetail kept as a plain String.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class OrderStatus {
    @SerializedName("totalOpen")
    @Expose
    var totalOpen: Double? = null
    /**
     * Boxed Int? so a missing count stays null instead of 0.
     */
    @SerializedName("qtyOpen")
    @Expose
    var qtyOpen: Int? = null
    @SerializedName("totalClosed")
    @Expose
    var totalClosed: Double? = null
    @SerializedName("qtyClosed")
    @Expose
    var qtyClosed: Int? = null
    @SerializedName("ordersGroupStatusDetail")
    @Expose
    var ordersGroupStatusDetail: String? = null
}
