/*
 * Gson model carrying a key id and a secret access key as plain strings, both null until the JSON
 * supplies them.
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AwsKey {
    @Expose
    @SerializedName("keyId")
    var keyId: String? = null

    @Expose
    @SerializedName("secretAccessKey")
    var secretAccessKey: String? = null
}
