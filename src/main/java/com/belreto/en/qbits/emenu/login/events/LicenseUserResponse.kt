/*
 * Models the user payload that Gson parses into one object, combining profile fields, a nested
 * License, key strings and a QbitsPayConfig. Every field is nullable and starts as null, so any
 * key the server omits or sends as null stays null, and callers must check before use. Gson fills
 * the nested types recursively from their own annotated fields.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class LicenseUserResponse {

    @SerializedName("activationMethod")
    @Expose
    var activationMethod: String? = null

    @SerializedName("awsKey")
    @Expose
    var awsKey: AwsKey? = null

    @SerializedName("birthdateSt")
    @Expose
    var birthdateSt: String? = null

    @SerializedName("cellPhoneNumber")
    @Expose
    var cellPhoneNumber: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null

    @SerializedName("firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("hasLicense")
    @Expose
    var hasLicense: Boolean? = null

    /**
     * jid holds a single Jid and jids holds a list. Gson parses the two independently, and nothing
     * here keeps them consistent.
     */
    @SerializedName("jid")
    @Expose
    var jid: Jid? = null

    @SerializedName("jids")
    @Expose
    var jids: List<Jid>? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("license")
    @Expose
    var license: License? = null

    @SerializedName("modifiedAt")
    @Expose
    var modifiedAt: Long? = null

    @SerializedName("organizationId")
    @Expose
    var organizationId: Long? = null

    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null

    /**
     * publicKey and privateKey are kept as plain strings exactly as received, and no decoding
     * happens in this class.
     */
    @SerializedName("privateKey")
    @Expose
    var privateKey: String? = null

    @SerializedName("publicKey")
    @Expose
    var publicKey: String? = null

    @SerializedName("qbitsPayConfig")
    @Expose
    var qbitsPayConfig: QbitsPayConfig? = null

    @SerializedName("roleId")
    @Expose
    var roleId: Long? = null

    @SerializedName("secondLastName")
    @Expose
    var secondLastName: String? = null

    @SerializedName("userId")
    @Expose
    var userId: Long? = null

    @SerializedName("userStatusId")
    @Expose
    var userStatusId: Long? = null

    @SerializedName("userWebLogin")
    @Expose
    var userWebLogin: UserWebLogin? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

}
