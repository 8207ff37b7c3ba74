/*
 * Sends three password-recovery requests through RestClient and passes each outcome to the
 * attached view. requestPassword asks for a confirmation code and, on success, replaces the input
 * and opens a dialog. validateRequestPassCode sends the email, code and new password, and
 * requestPasswordWithEmail uses a separate forgotPassword request. Every path, including rejected
 * input, hides the progress bar, and each view call uses view?., so a result that arrives with no
 * view attached does nothing.
 */
package com.belreto.en.qbits.emenu.utils

import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.network.RestClient
import com.belreto.qbitsapp.todo.reportes.R
import java.util.regex.Pattern

class ForgotPasswordPresenter : BasePresenter<MvpView>() {
    private fun isEmailValid(email: String): Boolean {
        val pattern = Pattern.compile("^[a-zA-Z0-9.+_-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun requestPasswordWithEmail(email: String) {
        // Empty or badly formed addresses never reach the network; they get the missing-email
        // toast instead.
        if (email.length > 0 && email != "" && isEmailValid(email)) {
            RestClient.getInstance().forgotPassword(email, object : RestClient.ResultCallback {
                override fun onSuccess(userResponse: Any?) {
                    view?.hideProgressBar()
                    view?.showSuccessDialog()
                }

                override fun onError(reason: String?) {
                    view?.hideProgressBar()
                    if (reason != null) {
                        // When the server gives a reason, it is appended directly after the
                        // localized error text.
                        view?.showToast(ApplicationSingleton.getContext()!!.resources.getString(R.string.login_message_send_email_error) + reason)
                    } else {
                        view?.showToast(ApplicationSingleton.getContext()!!.resources.getString(R.string.login_message_send_email_error))
                    }
                }
            })
        } else {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getContext()!!.resources.getString(R.string.login_message_forgot_missing_email_error))
        }
    }

    fun requestPassword(email: String) {
        if (email.length > 0 && email != "" && isEmailValid(email)) {
            RestClient.getInstance().generateConfirmationCode(email, object : RestClient.ResultCallback {
                override fun onSuccess(userResponse: Any?) {
                    view?.hideProgressBar()
                    view?.replaceInput()
                    view?.showDialog()
                }

                override fun onError(reason: String?) {
                    view?.hideProgressBar()
                    if (reason != null) {
                        view?.showToast(ApplicationSingleton.getContext()!!.getString(R.string.login_message_send_email_error) + reason)
                    }else{
                        view?.showToast(ApplicationSingleton.getContext()!!.getString(R.string.login_message_send_email_error))
                    }
                }
            })
        } else {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getContext()!!.getString(R.string.login_message_forgot_missing_email_error))
        }
    }

    /**
     * Only the email is checked, and only for being non-empty; the code and password go to
     * resetPassword unchecked. An empty email gets the missing-code toast.
     */
    fun validateRequestPassCode(email: String, confirmationCode: String, password: String) {
        if (email.length > 0 && email != "") {
            RestClient.getInstance().resetPassword(email, confirmationCode, password, object : RestClient.ResultCallback {
                override fun onSuccess(userResponse: Any?) {
                    view?.hideProgressBar()
                    view?.showSuccessDialog()
                }

                override fun onError(reason: String?) {
                    view?.hideProgressBar()
                    if (reason != null) {
                        view?.showToast(ApplicationSingleton.getContext()!!.getString(R.string.login_message_send_email_error) + reason)
                    }else{
                        view?.showToast(ApplicationSingleton.getContext()!!.getString(R.string.login_message_send_email_error))
                    }
                }
            })
        } else {
            view?.hideProgressBar()
            view?.showToast(ApplicationSingleton.getContext()!!.getString(R.string.login_message_forgot_missing_code_error))
        }
    }
}
