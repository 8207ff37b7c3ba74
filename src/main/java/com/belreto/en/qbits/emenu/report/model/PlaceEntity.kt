/*
 * Describes one place by its id, address, names, description and logo, all nullable Strings except
 * hidden. Gson maps each field to and from JSON under the key shown.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PlaceEntity {
    @SerializedName("placeId")
    @Expose
    var placeId: String? = null
    @SerializedName("address")
    @Expose
    var address: String? = null
    /**
     * Boolean? so a missing hidden key gives null, which is neither true nor false to callers that
     * check it.
     */
    @SerializedName("hidden")
    @Expose
    var hidden: Boolean? = null
    @SerializedName("displayName")
    @Expose
    var displayName: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("subName")
    @Expose
    var subName: String? = null
    @SerializedName("logo")
    @Expose
    var logo: String? = null
}
