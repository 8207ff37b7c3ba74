/*
 * Carries the full generic list type so Gson can parse top-sales JSON.
 */
package com.belreto.en.qbits.emenu.report.ui

import com.belreto.en.qbits.emenu.report.model.TopSalesEntity
import com.google.gson.reflect.TypeToken

class TopSalesListType internal constructor() :
    TypeToken<List<TopSalesEntity?>?>()
