/*
 * An immutable Gson request body with a person's email, names, birthdate text, gender reference,
 * organization uuid and password, plus a nullable module id and phone number. Only password is a
 * var, so it can be replaced after construction while every other field stays fixed.
 */
package com.belreto.en.qbits.emenu.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserRequest(

    @SerializedName("email")
    val email: String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("birthdateSt")
    val birthdateSt: String,

    @SerializedName("genderReference")
    val genderReference: String,

    @SerializedName("organizationUuid")
    val organizationUuid: String,

    @SerializedName("secondLastName")
    val secondLastName: String,

    @SerializedName("password")
    var password: String,

    @SerializedName("qbitsModuleId")
    val qbitsModuleId: Int?,

    @SerializedName("cellPhoneNumber")
    val cellPhoneNumber: String?

)
