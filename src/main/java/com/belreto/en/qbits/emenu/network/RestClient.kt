/*
 * Wraps RestManager, built once from RetrofitClient's Retrofit, and turns each asynchronous call
 * into one of two callback shapes. Calls with a result go through result: a 2xx response passes
 * the decoded body to onSuccess, and any other outcome gives onError either the message field of
 * the JSON error body or the failure's message. registerDevicePush only reports whether it worked,
 * so it uses ActionCallback, which carries no data. The single instance is created on the first
 * getInstance call.
 */
package com.belreto.en.qbits.emenu.network

import com.belreto.en.qbits.emenu.firebase.model.LicenseDevicePushRequest
import com.belreto.en.qbits.emenu.report.model.AnalyticEntity
import com.belreto.en.qbits.emenu.report.model.SearchPlace
import com.belreto.en.qbits.emenu.utils.ConfirmationCodeGenerateRequest
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.en.qbits.emenu.utils.RequestForgotPassword
import com.belreto.en.qbits.emenu.utils.RetrofitClient
import com.belreto.en.qbits.emenu.utils.UserResetPasswordRequest
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** One Retrofit client for the app; each call hands its result, or the server's message, to a callback. */
class RestClient private constructor() {
    val restManager: RestManager = RetrofitClient.getRetrofit().create(RestManager::class.java)

    interface ResultCallback {
        fun onSuccess(result: Any?)
        fun onError(reason: String?)
    }

    interface ActionCallback {
        fun onSuccess()
        fun onError()
    }

    fun forgotPassword(email: String, callback: ResultCallback) =
        restManager.forgotPassword(RequestForgotPassword(email, DataSyncManager.getModuleId())).enqueue(result(callback))

    fun generateConfirmationCode(email: String, callback: ResultCallback) =
        restManager.generateConfirmationCode(ConfirmationCodeGenerateRequest(2, email)).enqueue(result(callback))

    fun resetPassword(email: String, confirmationCode: String, password: String, callback: ResultCallback) =
        restManager.resetPassword(UserResetPasswordRequest(confirmationCode, 2, email, password)).enqueue(result(callback))

    fun getAnalytic(request: AnalyticEntity, callback: ResultCallback) =
        restManager.getAnalytic(request).enqueue(result(callback))

    fun getPlaces(request: SearchPlace, callback: ResultCallback) =
        restManager.searchPlaces(request).enqueue(result(callback))

    fun registerDevicePush(token: String?, callback: ActionCallback) {
        // With no current data, primary jid or jid, the request carries an empty jid, and a null
        // token likewise becomes empty, so the request is always sent.
        val jid = DataSyncManager.getInstance().currentData?.primaryJid?.jid ?: ""
        val request = LicenseDevicePushRequest(jid, token ?: "", DataSyncManager.getModuleId().toLong())
        restManager.registerDevicePush(request).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) =
                if (response.isSuccessful) callback.onSuccess() else callback.onError()

            override fun onFailure(call: Call<Void>, t: Throwable) = callback.onError()
        })
    }

    private fun <T> result(callback: ResultCallback) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // The body is null for Call<Void> endpoints, so onSuccess receives null for those.
                callback.onSuccess(response.body())
            } else {
                // An empty body, a non-JSON body or a missing message key throws inside the try
                // and gives null; for example, an HTML error page yields onError(null).
                val reason = try {
                    JSONObject(response.errorBody()!!.string()).getString("message")
                } catch (e: Exception) {
                    null
                }
                callback.onError(reason)
            }
        }

        // Network and conversion failures report Throwable.message, which may itself be null.
        override fun onFailure(call: Call<T>, t: Throwable) = callback.onError(t.message)
    }

    companion object {
        private var instance: RestClient? = null

        @JvmStatic
        fun getInstance(): RestClient {
            // Created on the first call; later calls return the same client and the same
            // RestManager.
            if (instance == null) instance = RestClient()
            return instance!!
        }
    }
}
