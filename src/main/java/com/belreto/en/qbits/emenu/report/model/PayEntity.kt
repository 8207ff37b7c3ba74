/*
 * Breaks a report's salesPayment into card, cash, tip and discount entries. Card entries sit one
 * level deeper, inside CardPayment. Each entry is a PaymentDetail with a total, a name and a
 * percent.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PayEntity {

    @SerializedName("salesToPay")
    @Expose
    var salesToPay: SalesToPay? = null
    @SerializedName("salesCard")
    @Expose
    var salesCard: CardPayment? = null
    /**
     * These three lists default to empty, so absent keys yield empty lists.
     */
    @SerializedName("salesCash")
    @Expose
    var salesCash: ArrayList<PaymentDetail> = ArrayList<PaymentDetail>()
    @SerializedName("salesTips")
    @Expose
    var salesTips: ArrayList<PaymentDetail> = ArrayList<PaymentDetail>()
    @SerializedName("salesDiscounts")
    @Expose
    var salesDiscounts: ArrayList<PaymentDetail> = ArrayList<PaymentDetail>()

    class SalesToPay {

    }

    class CardPayment {
        /**
         * The JSON key is "Tarjeta", not "items", so changing this annotation stops card entries
         * from being read.
         */
        @SerializedName("Tarjeta")
        @Expose
        val items: ArrayList<PaymentDetail> = ArrayList<PaymentDetail>()
    }

    class PaymentDetail {

        @SerializedName("total")
        @Expose
        val total: Double? = null
        @SerializedName("name")
        @Expose
        val name: String? = null
        @SerializedName("percent")
        @Expose
        val percent: Double? = null
    }
}
