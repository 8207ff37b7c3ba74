/*
 * Holds the chart data lists that Gson fills from a report's graphicsInfo object. The hourly
 * series are split by amount versus quantity and by accumulated versus not, and a separate list
 * holds the payment-form pie series.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import graphic.AmountGraphic
import graphic.PieGraphic
import graphic.QtyGraphic

@Keep
class GraphicEntity {
    /**
     * Each list starts empty, so a key absent from the JSON leaves an empty list rather than null,
     * unlike the nullable lists in SalesEntity.
     */
    @SerializedName("hoursAmountGraphicAccumulatedLst")
    @Expose
    var hoursAmountGraphicAccumulatedLst: ArrayList<AmountGraphic> = ArrayList()
    @SerializedName("hoursQtyGraphicAccumulatedLst")
    @Expose
    var hoursQtyGraphicAccumulatedLst: ArrayList<QtyGraphic> = ArrayList()
    @SerializedName("hoursAmountGraphicNoAccumulatedLst")
    @Expose
    var hoursAmountGraphicNoAccumulatedLst: ArrayList<AmountGraphic> = ArrayList()
    @SerializedName("hoursQtyGraphicNoAccumulatedLst")
    @Expose
    var hoursQtyGraphicNoAccumulatedLst: ArrayList<QtyGraphic> = ArrayList()
    @SerializedName("paymentFormAmountPieGraphicLst")
    @Expose
    var paymentFormAmountPieGraphicLst: ArrayList<PieGraphic> = ArrayList()
}
