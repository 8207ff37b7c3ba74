/*
 * Keeps the server's copy of this device's Firebase push token up to date. Both registerToken
 * overloads pass a token to updateToken, which sends it only when isAllowedToUpdateToken passes.
 * updateTokenForsake sends the current token with no checks at all. Both paths save the token in
 * PreferenceHelper only after a successful send, and later calls compare against that saved value.
 */
package com.belreto.en.qbits.emenu.push

import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.network.RestClient
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.orhanobut.logger.Logger

class PushManager {
    companion object {

        fun registerToken() {
            Logger.d("PushManager: registerToken")

            if (ApplicationSingleton.getInstance()!!.isAuthenticated()) {
                val instanceId = FirebaseInstanceId.getInstance()
                // May be null before Firebase has issued a token; isValidToken then makes
                // updateToken drop it.
                val token = instanceId.token

                updateToken(token)
            }
        }

        /**
         * Does no checks of its own and relies on updateToken for the sign-in, change and empty
         * checks.
         */
        fun registerToken(token: String?) {
            Logger.d("PushManager: registerToken: token: " + token)
            updateToken(token)
        }

        private fun updateToken(token: String?) {
            Logger.d("PushManager: updateToken: try to update: " + token)

            if (isAllowedToUpdateToken(token)) {
                Logger.d("PushManager: updateToken: is allowed to update token")

                RestClient.getInstance().registerDevicePush(token, object : RestClient.ActionCallback {
                    override fun onSuccess() {
                        Logger.d("PushManager: updateToken: onFinished")
                        // Saved only on success. After an error nothing is stored, so the same
                        // token is sent again on the next call; after a success, a repeat of it is
                        // skipped.
                        PreferenceHelper.setFirebaseToken(token)
                    }

                    override fun onError() {
                        Logger.e("PushManager: registerToken: failed")
                    }
                })

            }
        }

        /**
         * Sends even when no user is signed in, when the token equals the saved one, or when it is
         * null or empty, and still saves it on success.
         */
        fun updateTokenForsake() {
            val instanceId = FirebaseInstanceId.getInstance()
            val token = instanceId.token

            Logger.d("PushManager: updateTokenForsake: onFinished: token: " + token)

            RestClient.getInstance().registerDevicePush(token, object : RestClient.ActionCallback {
                override fun onSuccess() {
                    Logger.d("PushManager: updateTokenForsake: onFinished")
                    PreferenceHelper.setFirebaseToken(token)
                }

                override fun onError() {
                    Logger.e("PushManager: updateTokenForsake: failed")
                }
            })
        }

        /**
         * Example: with a user signed in and "abc" saved, token "abc" gives false and "xyz" gives
         * true; null or "" always gives false through isValidToken.
         */
        fun isAllowedToUpdateToken(token: String?): Boolean {
            return ApplicationSingleton.getInstance()!!.isAuthenticated() &&
                    PreferenceHelper.getFirebaseToken() != token &&
                    isValidToken(token)
        }

        /**
         * Only null and the empty string are rejected; a blank token such as " " counts as valid.
         */
        fun isValidToken(token: String?): Boolean {
            return !(token == null || token.isEmpty())
        }
    }
}
