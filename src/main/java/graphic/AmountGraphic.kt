/*
 * Gson fills these from the keys hour and amount; @Expose matters only when Gson excludes fields
 * without it.
 */
package graphic

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One point of an hourly chart: the hour and the amount sold in it.
 */
@Keep
class AmountGraphic {
    @SerializedName("hour")
    @Expose
    var hour: Float? = null
    @SerializedName("amount")
    @Expose
    var amount: Float? = null
}
