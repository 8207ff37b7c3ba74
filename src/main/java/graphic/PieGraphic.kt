/*
 * @SerializedName fixes the JSON keys, and @Keep keeps shrinking from renaming them; a missing key
 * leaves its field null.
 */
package graphic

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One slice of the payment-form pie: the amount paid with a payment form.
 */
@Keep
class PieGraphic {
    @SerializedName("amount")
    @Expose
    var amount: Double? = null
    @SerializedName("paymentForm")
    @Expose
    var paymentForm: String? = null
}
