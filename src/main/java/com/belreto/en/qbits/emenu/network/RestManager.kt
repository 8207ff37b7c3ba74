/*
 * Declares the app's POST endpoints, each resolved against the base URL of the Retrofit instance
 * that creates it; Retrofit turns each method into a Call that RestClient enqueues. Request bodies
 * are serialized by that Retrofit's converter. Endpoints typed Call<Void> report success only
 * through the status code. Login is the one call that also sends headers.
 */
package com.belreto.en.qbits.emenu.network

import com.belreto.en.qbits.emenu.firebase.model.LicenseDevicePushRequest
import com.belreto.en.qbits.emenu.login.events.LicenseUserResponse
import com.belreto.en.qbits.emenu.login.model.LicenseUserLoginRequest
import com.belreto.en.qbits.emenu.report.model.AnalyticEntity
import com.belreto.en.qbits.emenu.report.model.PlaceEntity
import com.belreto.en.qbits.emenu.report.model.SalesEntity
import com.belreto.en.qbits.emenu.report.model.SearchPlace
import com.belreto.en.qbits.emenu.utils.ConfirmationCodeGenerateRequest
import com.belreto.en.qbits.emenu.utils.RequestForgotPassword
import com.belreto.en.qbits.emenu.utils.UserRequest
import com.belreto.en.qbits.emenu.utils.UserResetPasswordRequest
import com.belreto.en.qbits.emenu.utils.ValidationCode
import com.belreto.en.qbits.emenu.utils.VerificationCode
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The REST API of the app, as Retrofit calls it. */
interface RestManager {
    @POST("licenses/users/mobile/login")
    fun qBitsServicesMobileLogin(@Header("appVersion") appVersion: String, @Header("moduleId") moduleId: String,
                                 @Header("token") token: String, @Header("platform") platform: String,
                                 @Body body: LicenseUserLoginRequest): Call<LicenseUserResponse>

    @POST("users/verification-code")
    fun verificationCode(@Body body: VerificationCode): Call<Void>

    @POST("users/verification-code/validate")
    fun validationCode(@Body body: ValidationCode): Call<Void>

    @POST("users/signup")
    fun simpleSignup(@Body body: UserRequest?): Call<Void>

    @POST("users/password/forgot")
    fun forgotPassword(@Body body: RequestForgotPassword): Call<Void>

    @POST("users/password/confirmation-code")
    fun generateConfirmationCode(@Body body: ConfirmationCodeGenerateRequest): Call<Void>

    @POST("users/password/reset")
    fun resetPassword(@Body body: UserResetPasswordRequest): Call<Void>

    @POST("devices/push")
    fun registerDevicePush(@Body body: LicenseDevicePushRequest): Call<Void>

    /**
     * The whole match list is decoded as List<PlaceEntity>; RestClient.getPlaces passes it on as
     * Any?.
     */
    @POST("places/search")
    fun searchPlaces(@Body body: SearchPlace): Call<List<PlaceEntity>>

    /**
     * The request and response types differ: AnalyticEntity goes in and SalesEntity comes back.
     */
    @POST("reports/analytic")
    fun getAnalytic(@Body body: AnalyticEntity): Call<SalesEntity>
}
