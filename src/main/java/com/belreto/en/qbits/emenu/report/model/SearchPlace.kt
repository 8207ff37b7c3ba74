/*
 * Carries the organizationIds JSON array; a new instance starts with an empty array rather than
 * null.
 */
package com.belreto.en.qbits.emenu.report.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SearchPlace{
    @SerializedName("organizationIds")
    @Expose
    var organizationIds : Array<String> = emptyArray()
}
