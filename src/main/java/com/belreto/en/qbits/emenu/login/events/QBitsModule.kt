/*
 * Gson model describing one module through its ids, names, a parent id and several feature flags.
 * Each flag is nullable, so an absent flag is null rather than false.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class QBitsModule {

    @SerializedName("allowDispatcher")
    @Expose
    var allowDispatcher: Boolean? = null

    /**
     * Declared as a String although the other ids here are Long; Gson's string adapter also
     * accepts a JSON number and stores its text.
     */
    @SerializedName("businessSegmentId")
    @Expose
    var businessSegmentId: String? = null

    @SerializedName("canLinkUsers")
    @Expose
    var canLinkUsers: Boolean? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("exclusive")
    @Expose
    var exclusive: Boolean? = null

    @SerializedName("mobile")
    @Expose
    var mobile: Boolean? = null

    @SerializedName("modifiedAt")
    @Expose
    var modifiedAt: Long? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("qbitsModuleParentId")
    @Expose
    var qbitsModuleParentId: Long? = null

    @SerializedName("qbitsModulesId")
    @Expose
    var qbitsModulesId: Long? = null

    /**
     * The Boolean flags are boxed, so a check needs == true to treat null as off.
     */
    @SerializedName("useInvitationCode")
    @Expose
    var useInvitationCode: Boolean? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

}
