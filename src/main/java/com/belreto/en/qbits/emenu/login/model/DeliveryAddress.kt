/*
 * Holds one delivery address with its coordinates and favorite flag. The fields are nullable, but
 * the full constructor only takes non-null values, and it fills in a local id when none is given.
 */
package com.belreto.en.qbits.emenu.login.model

import com.belreto.en.qbits.emenu.utils.AndroidUtilities

/**
 * Address for delivery
 */
class DeliveryAddress {

    /**
     * Neither constructor sets this flag, so it stays false until changed from outside.
     */
    var select: Boolean = false
    var idAddress : String? = ""
    var address   : String? = ""
    var latitud   : Double? = 0.0
    var longitud  : Double? = 0.0
    var idBackend : String? = ""
    var isFavorite: Boolean = false

    constructor() {}

    constructor(idAddress   : String,
                address     : String,
                latitud     : Double,
                longitud    : Double,
                idBackend   : String,
                isFavorite  : Boolean) {

        // An empty idAddress is replaced with AndroidUtilities.GenerateUUID(), while idBackend is
        // stored exactly as passed.
        if (idAddress.isEmpty()) {
            this.idAddress = AndroidUtilities.GenerateUUID()
        } else {
            this.idAddress = idAddress
        }

        this.address     = address
        this.latitud     = latitud
        this.longitud    = longitud
        this.idBackend   = idBackend
        this.isFavorite  = isFavorite

    }
}
