/*
 * Gson maps a license module from JSON into these fields through their SerializedName keys. @Keep
 * keeps the class for code shrinking, which Gson's reflection needs. Every field defaults to null,
 * so a key missing from the payload stays null.
 */
package com.belreto.en.qbits.emenu.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Clase que mapea el modelo de LicenseQBitsModule
 */
@Keep
class LicenseQBitsModule {
    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: Boolean? = null

    @SerializedName("modifiedAt")
    @Expose
    var modifiedAt: Long? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * This parent id and the module's own id in qbitsModulesId are separate keys.
     */
    @SerializedName("qbitsModuleParentId")
    @Expose
    var qbitsModuleParentId: Int? = null

    @SerializedName("qbitsModulesId")
    @Expose
    var qbitsModulesId: Int? = null

    @SerializedName("useInvitationCode")
    @Expose
    var useInvitationCode: Boolean? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
}
