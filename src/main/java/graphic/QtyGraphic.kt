/*
 * Both fields are nullable Floats, so a point missing from the JSON keeps null rather than zero.
 */
package graphic

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One point of an hourly chart: the hour and the quantity sold in it.
 */
@Keep
class QtyGraphic {
    @SerializedName("hour")
    @Expose
    var hour: Float? = null
    @SerializedName("quantity")
    @Expose
    var quantity: Float? = null
}
