/*
 * Top-level sales report model that Gson fills from one JSON object, nesting PayEntity,
 * GraphicEntity, OrderStatus and the row lists. Every field is nullable and starts null, so each
 * part must be null-checked before use.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SalesEntity {
    @SerializedName("placeId")
    @Expose
    var placeId: String? = null
    @SerializedName("reportType")
    @Expose
    var reportType: String? = null
    @SerializedName("ventaTotal")
    @Expose
    var ventaTotal: Double? = null
    @SerializedName("topSales")
    @Expose
    var topSales: ArrayList<TopSalesEntity>? = null
    @SerializedName("salesPayment")
    @Expose
    var salesPayment: PayEntity? = null
    @SerializedName("graphicsInfo")
    @Expose
    var graphicsInfo: GraphicEntity? = null
    @SerializedName("salesCategories")
    @Expose
    var salesCategories: ArrayList<SalesCategory>? = null
    @SerializedName("ordersStatus")
    @Expose
    var ordersStatus: OrderStatus? = null
    @SerializedName("salesServices")
    @Expose
    var salesServices: ArrayList<SalesServices>? = null
    @SerializedName("salesWaiters")
    @Expose
    var salesWaiters: ArrayList<SalesWaiter>? = null
    /**
     * Typed as Any?, so Gson builds generic values here: objects become maps, arrays become lists,
     * and numbers become Double.
     */
    @SerializedName("cancellations")
    @Expose
    var cancellations: Any? = null

}
