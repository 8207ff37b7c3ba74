/*
 * Gson model grouping connection settings: a base URI, client and owner credentials, a grant type,
 * a scope and several tpv strings. Every value stays a string exactly as received, and any missing
 * key leaves its field null.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class QbitsPayConfig {

    @SerializedName("apiKey")
    @Expose
    var apiKey: String? = null

    @SerializedName("baseUri")
    @Expose
    var baseUri: String? = null

    @SerializedName("clientId")
    @Expose
    var clientId: String? = null

    @SerializedName("clientSecret")
    @Expose
    var clientSecret: String? = null

    /**
     * grantType, scope and the client and owner fields are only stored; nothing in this class
     * builds a request from them.
     */
    @SerializedName("grantType")
    @Expose
    var grantType: String? = null

    @SerializedName("ownerPassword")
    @Expose
    var ownerPassword: String? = null

    @SerializedName("ownerUsername")
    @Expose
    var ownerUsername: String? = null

    @SerializedName("scope")
    @Expose
    var scope: String? = null

    @SerializedName("tpvQueue")
    @Expose
    var tpvQueue: String? = null

    @SerializedName("tpvRest")
    @Expose
    var tpvRest: String? = null

    @SerializedName("tpvSwitch")
    @Expose
    var tpvSwitch: String? = null

    @SerializedName("vaultOrigin")
    @Expose
    var vaultOrigin: String? = null

}
