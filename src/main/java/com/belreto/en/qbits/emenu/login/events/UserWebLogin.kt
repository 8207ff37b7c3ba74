/*
 * Holds the token string that Gson reads from and writes to the JSON key "token".
 */
package com.belreto.en.qbits.emenu.login.events

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class UserWebLogin {
    @Expose
	@SerializedName("token")
    var token: String? = null
}
