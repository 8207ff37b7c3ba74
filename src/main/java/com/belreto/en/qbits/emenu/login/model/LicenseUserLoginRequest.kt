/*
 * Builds the login request body that Gson serializes. The fields are private and have no
 * accessors, so they are set only through the constructor and read by Gson through reflection.
 */
package com.belreto.en.qbits.emenu.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
/**
 * Clase para mapear el body de la peticion para los servicios de login
 */
class LicenseUserLoginRequest {
    @SerializedName("password")
    private var password: String = ""

    @SerializedName("email")
    private var email: String = ""

    @SerializedName("mobileId")
    private var mobileId: String = ""

    @SerializedName("qbitsPayUuid")
    private var qbitsPayUuid: String = ""

    /**
     * The Kotlin name is written qBitsModulesId, but the JSON key stays "qbitsModulesId" because
     * of the annotation.
     */
    @SerializedName("qbitsModulesId")
    private var qBitsModulesId: Int = 0

    constructor() {}
    /**
     * The parameters come in a different order from the fields, with the module id before
     * qbitsPayUuid, and callers must pass them positionally in this order.
     */
    constructor(password: String,
                email: String,
                mobileId: String,
                qBitsModulesId: Int,
                qbitsPayUuid: String) {

        this.password = password
        this.email = email
        this.mobileId = mobileId
        this.qBitsModulesId = qBitsModulesId
        this.qbitsPayUuid = qbitsPayUuid

    }

}
