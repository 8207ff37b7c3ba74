/*
 * Logs a user in against a remote licensing service and, when it succeeds, sets up local state for
 * that user; it also picks the icon and visibility for a password field. login checks the email
 * and password first, then sends an asynchronous request, and sends exactly one LoginCallback
 * event for each request. On a good response it checks the database key, sets the passphrase,
 * creates the databases, saves the session, and refills the vault table. On an error response it
 * reads the JSON error body and turns it into a message for the user.
 */
package com.belreto.en.qbits.emenu.login

import android.text.TextUtils
import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.login.events.LicenseUserResponse
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase
import com.belreto.en.qbits.emenu.login.model.LicenseUserLoginRequest
import com.belreto.en.qbits.emenu.network.RestClient
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.qbitsapp.todo.reportes.R
import com.orhanobut.logger.Logger
import app.account.AuthSession
import app.account.UserProfile
import security.VersionPreferences
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no fields of its own, so each call works only through its arguments and the shared
 * DataSyncManager, AppDatabase and ApplicationSingleton objects.
 */
class LoginInteractor {

    //region Methods
    fun login(email: String, password: String, listener: LoginCallback) {
        // An empty email, or one that Utilities rejects, stops the call with onInvalidEmail before
        // the password is checked or any request is built.
        if (TextUtils.isEmpty(email) || !Utilities.isEmailValid(email)) {
            listener.onInvalidEmail()
            return
        }

        if (TextUtils.isEmpty(password) || !Utilities.isPasswordValid(password)) {
            listener.onInvalidPassword()
            return
        }

        // The module id is set before it is read, so the request body and the second service
        // argument both carry 2.
        DataSyncManager.setModuleId(2)

        val deviceId = DataSyncManager.getDeviceUuid()
        val moduleId = DataSyncManager.getModuleId()

        val licenseUserLoginRequest = LicenseUserLoginRequest(password, email, deviceId, moduleId, "YOUR_APPLICATION_ID")
        // The module id is turned into a string for this argument, and the same value also travels
        // inside the request body.
        val call = RestClient.getInstance().restManager.qBitsServicesMobileLogin("1.1.3", DataSyncManager.getModuleId().toString() + "", "", "Android", licenseUserLoginRequest)

        call.enqueue(object : Callback<LicenseUserResponse> {
            override fun onResponse(call: Call<LicenseUserResponse>, response: Response<LicenseUserResponse>) {
                var exception = ""
                var errorMessage = ""


                if (response.isSuccessful) {
                    val licenseUserLoginResponse = response.body()

                    if (licenseUserLoginResponse == null) {
                        listener.onError("El servicio no respondio")
                    } else if (licenseUserLoginResponse.license?.let { log -> log } == null) {
                        listener.onLicenseError("El usuario no tiene una licencia válida.")
                    } else {

                        // The response must have a non-null privateKey at least 128 characters
                        // long; only its first 128 characters are validated.
                        val realKey = licenseUserLoginResponse.privateKey!!.substring(0, 128)

                        // The database passphrase is only set when the key from the response is accepted;
                        // otherwise the login stops before any database is created
                        if (!VersionPreferences.validateKey(realKey)) {
                            listener.onError("No se pudo validar la clave de la base de datos.")
                            return
                        }
                        AppDatabase.passphrase = VersionPreferences.getPassphrase()

                        // Databases are created only after the passphrase is set, because
                        // AppDatabase needs it first.
                        ApplicationSingleton.getInstance()!!.createDatabases()

                        // Credentials are read before anything is saved, so stored credentials
                        // from an earlier login are kept and are never overwritten.
                        val currentCredentials = AppDatabase.sessionTable.getCredentials()
                        val session = UserProfile(licenseUserLoginResponse)
                        DataSyncManager.getInstance().currentData = session
                        DataSyncManager.getInstance().save(session)

                        // The vault is cleared on every successful login, so AWS or VAULT rows
                        // from an earlier login can't remain when the new response leaves those
                        // sections out.
                        AppDatabase.vaultTable.clear()

                        if (licenseUserLoginResponse.awsKey != null) {
                            // Each missing field is stored as an empty string, so both AWS rows
                            // are always written whenever awsKey is present.
                            AppDatabase.vaultTable.insert(AuthSession("", "AWS", "keyId", licenseUserLoginResponse.awsKey?.keyId ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "AWS", "SecretAccess", licenseUserLoginResponse.awsKey?.secretAccessKey ?: "", false))
                        }

                        // Nine VAULT rows are written only when qbitsPayConfig is present, and
                        // null fields become empty strings.
                        if (licenseUserLoginResponse.qbitsPayConfig != null) {
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "clientId", licenseUserLoginResponse.qbitsPayConfig?.clientId ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "clientSecret", licenseUserLoginResponse.qbitsPayConfig?.clientSecret ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "scope", licenseUserLoginResponse.qbitsPayConfig?.scope ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "ownerUsername", licenseUserLoginResponse.qbitsPayConfig?.ownerUsername ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "ownerPassword", licenseUserLoginResponse.qbitsPayConfig?.ownerPassword ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "grantType", licenseUserLoginResponse.qbitsPayConfig?.grantType ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "baseUri", licenseUserLoginResponse.qbitsPayConfig?.baseUri ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "origen", licenseUserLoginResponse.qbitsPayConfig?.vaultOrigin ?: "", false))
                            AppDatabase.vaultTable.insert(AuthSession("", "VAULT", "apiKey", licenseUserLoginResponse.qbitsPayConfig?.apiKey ?: "", false))
                        }

                        // Email and password are saved only when no credentials existed before
                        // this login.
                        if (currentCredentials == null)
                            AppDatabase.sessionTable.setCredentials(email, password)

                        // Success is reported last, after the session, vault and credentials are
                        // all stored.
                        listener.onLoginSuccess(session)
                    }
                } else {
                    try {
                        // string() reads the whole error body; an IOException here is caught below
                        // and ends with the generic message.
                        val errorBody = response.errorBody()!!.string()
                        if (errorBody == null) {
                            listener.onError("El servicio no respondio")
                        } else {
                            val obj = JSONObject(errorBody)

                            // A missing "message" key throws JSONException, which is caught below,
                            // so errorMessage stays empty and the generic message is used.
                            errorMessage = obj.getString("message")

                            // "exception" is read in its own try so that, when it is missing, the
                            // message already read is still kept.
                            try {
                                exception = obj.getString("exception")
                            } catch (ex: JSONException) {
                                Logger.e(""+ex.message)
                            }

                        }
                    } catch (ex: IOException) {
                        Logger.e(""+ex.message)
                    } catch (ex: JSONException) {
                        Logger.e(""+ex.message)
                    }

                    // The check matches on the exception class name in the body, and it wins over
                    // any message from the server.
                    if (exception.contains("com.belreto.qbits.services.auth.user.user.exceptions.UserAlreadyLoggedException")) {
                        listener.onError("Usuario ya esta logeado, en otro dispositivo, se le envió correo para cierre de sesión")
                    } else {
                        // If the body had no readable "message", this falls back to the same text
                        // used when the service gives no answer.
                        if (!errorMessage.isEmpty()) {
                            listener.onError(errorMessage)
                        } else {
                            listener.onError("El servicio no respondio")
                        }
                    }
                }

            }

            // A network or transport failure gives the same generic error as an empty response.
            override fun onFailure(call: Call<LicenseUserResponse>, t: Throwable) {
                listener.onError("El servicio no respondio")
            }
        })
    }

    /**
     * Logica para mostrar u ocultar clave de acceso
     *
     * @param isShowingPassword check de mostrar clave
     * @param view Vista para actualizar icono de vista de clave
     */
    fun togglePasswordVisibility(isShowingPassword: Boolean, view: PasswordVisibilityView) {
        // The flags are reversed: while the password is shown, it becomes hidden with ic_hide, and
        // while it is hidden, it becomes visible with ic_show.
        if (isShowingPassword) {
            view.updatePasswordIcon(false, R.drawable.ic_hide)
        } else {
            view.updatePasswordIcon(true, R.drawable.ic_show)
        }
    }
    //endregion

    //region Interfaces
    /**
     * Listener callback para la logica de inicio de sesion
     */
    interface LoginCallback {

        /**
         * Correo electronico inexistente y/o invalido
         */
        fun onInvalidEmail()

        /**
         * Clave de acceso inexistente y/o invalida
         */
        fun onInvalidPassword()

        /**
         * El usuario no tiene licencia
         *
         * @param message mensaje de error
         */
        fun onLicenseError(message: String)

        /**
         * Error genérico, con su respectivo mensaje
         *
         * @param message Mensaje con error especifico
         */
        fun onError(message: String)

        /**
         * Inicio de sesion correctamente
         *
         * @param userProfile Datos de sesion
         */
        fun onLoginSuccess(userProfile: UserProfile)
    }

    /**
     * Listener callback para la logica de cambio de vista de clave de acceso
     */
    interface PasswordVisibilityView {

        /**
         * Actualiza el icono de visualizacion del campo de clave de acceso
         *
         * @param isVisible Mostrar la clave de acceso
         * @param iconRes Icono de resultado
         */
        fun updatePasswordIcon(isVisible: Boolean, iconRes: Int)
    }
    //endregion
}
