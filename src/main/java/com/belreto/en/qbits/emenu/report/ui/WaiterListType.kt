/*
 * Holds the generic waiter list type that Gson needs to deserialize waiter JSON.
 */
package com.belreto.en.qbits.emenu.report.ui

import com.belreto.en.qbits.emenu.report.model.SalesWaiter
import com.google.gson.reflect.TypeToken

class WaiterListType internal constructor() :
    TypeToken<List<SalesWaiter?>?>()
