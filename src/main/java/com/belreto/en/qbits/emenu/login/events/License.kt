/*
 * Holds one license record that Gson fills by reflection, matching each field to the JSON key in
 * its @SerializedName. @Keep stops code shrinking from renaming or removing those fields.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class License {

    @SerializedName("active")
    @Expose
    var active: Boolean? = null

    /**
     * A missing or null "addons" key leaves this null rather than an empty list, so callers must
     * check it before iterating.
     */
    @SerializedName("addons")
    @Expose
    var addons: List<Addon>? = null

    @SerializedName("assigned")
    @Expose
    var assigned: Boolean? = null

    @SerializedName("assignedUser")
    @Expose
    var assignedUser: AssignedUser? = null

    @SerializedName("licenseId")
    @Expose
    var licenseId: Long? = null

    @SerializedName("licensePoolId")
    @Expose
    var licensePoolId: Long? = null

    @SerializedName("licenseStatusId")
    @Expose
    var licenseStatusId: Long? = null

    @SerializedName("modifiedAt")
    @Expose
    var modifiedAt: Long? = null

    @SerializedName("organizationId")
    @Expose
    var organizationId: Long? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

}
