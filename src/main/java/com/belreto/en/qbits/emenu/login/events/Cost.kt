/*
 * Holds the pricing of an add-on level as Gson reads it, with monthly and annual amounts given
 * both before and after tax, alongside the tax amounts and the tax percentage. Nothing is computed
 * here: the amounts with tax are taken from the JSON as sent, and any amount that is missing stays
 * null.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Cost {
    @Expose
    @SerializedName("cost")
    var cost: Double? = null

    @Expose
    @SerializedName("costAnnually")
    var costAnnually: Double? = null

    @Expose
    @SerializedName("costAnnuallyWithTax")
    var costAnnuallyWithTax: Double? = null

    @Expose
    @SerializedName("costId")
    var costId: Long? = null

    @Expose
    @SerializedName("costMonthly")
    var costMonthly: Double? = null

    @Expose
    @SerializedName("costMonthlyWithTax")
    var costMonthlyWithTax: Double? = null

    @Expose
    @SerializedName("modifiedAt")
    var modifiedAt: Long? = null

    @Expose
    @SerializedName("taxAnnually")
    var taxAnnually: Double? = null

    @Expose
    @SerializedName("taxMonthly")
    var taxMonthly: Double? = null

    @Expose
    @SerializedName("taxPercent")
    var taxPercent: Double? = null

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null
}
