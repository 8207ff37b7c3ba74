/*
 * Describes one add-on level as Gson decodes it: flags, a name and description, a nested Cost, a
 * list of Feature objects and a QBitsModule object. Only fields marked @Expose take part when Gson
 * is built to skip unmarked fields, and every field here carries that mark. Each field is nullable
 * and starts as null, so an absent key, including a Boolean flag the server leaves out, reads as
 * null rather than false.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AddonLevel {
    @Expose
    @SerializedName("addonLevelId")
    var addonLevelId: Long? = null

    @Expose
    @SerializedName("cost")
    var cost: Cost? = null

    @Expose
    @SerializedName("defaultLevel")
    var defaultLevel: Boolean? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("dispatcherUser")
    var dispatcherUser: Boolean? = null

    @Expose
    @SerializedName("enrollmentInDispatcher")
    var enrollmentInDispatcher: Boolean? = null

    @Expose
    @SerializedName("enrollmentInPlaces")
    var enrollmentInPlaces: Boolean? = null

    @Expose
    @SerializedName("exclusive")
    var exclusive: Boolean? = null

    @Expose
    @SerializedName("externalId")
    var externalId: Int? = null

    /**
     * A missing key leaves this null, which is not the same as an empty list, so code that loops
     * over it must handle both cases.
     */
    @Expose
    @SerializedName("features")
    var features: List<Feature>? = null

    @Expose
    @SerializedName("featuresDescription")
    var featuresDescription: String? = null

    @Expose
    @SerializedName("licenseTypeId")
    var licenseTypeId: Long? = null

    @Expose
    @SerializedName("minimumLevel")
    var minimumLevel: Boolean? = null

    @Expose
    @SerializedName("modifiedAt")
    var modifiedAt: Long? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("needPromoCode")
    var needPromoCode: Boolean? = null

    @Expose
    @SerializedName("purchase")
    var purchase: Boolean? = null

    /**
     * The nested module object and its id are mapped separately, so either one can arrive without
     * the other.
     */
    @Expose
    @SerializedName("qbitsModules")
    var qbitsModules: QBitsModule? = null

    @Expose
    @SerializedName("qbitsModulesId")
    var qbitsModulesId: Long? = null

    @Expose
    @SerializedName("reservation")
    var reservation: Boolean? = null

    @Expose
    @SerializedName("tpv")
    var tpv: Boolean? = null

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null

    @Expose
    @SerializedName("visible")
    var visible: Boolean? = null
}
