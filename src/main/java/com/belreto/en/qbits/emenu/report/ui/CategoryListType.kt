/*
 * Gson type token for List<SalesCategory>, so fromJson can build a typed list.
 */
package com.belreto.en.qbits.emenu.report.ui

import com.belreto.en.qbits.emenu.report.model.SalesCategory
import com.google.gson.reflect.TypeToken

class CategoryListType : TypeToken<List<SalesCategory>>()
