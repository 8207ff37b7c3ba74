/*
 * Holds a stored card, and fills in an identifier when none is given.
 */
package com.belreto.en.qbits.emenu.login.model

import com.belreto.en.qbits.emenu.utils.AndroidUtilities

class BovedaCard {

    var uuid: String = ""
    var name: String = ""
    var alias: String = ""
    var brand: String = ""
    var bank: String = ""

    constructor() {}

    constructor(
        uuid: String,
        name: String,
        alias: String,
        brand: String,
        bank: String
    ) {

        // An empty uuid is replaced with the result of AndroidUtilities.generateDeviceUUID(), so a
        // card built this way always gets a non-empty id.
        if (uuid.isEmpty()) {
            this.uuid = AndroidUtilities.generateDeviceUUID()
        } else {
            this.uuid = uuid
        }

        this.name = name
        this.alias = alias
        this.brand = brand
        this.bank = bank

    }
}
