package com.belreto.en.qbits.emenu

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.account.UserProfile

import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import com.belreto.en.qbits.emenu.login.LoginActivity
import com.belreto.en.qbits.emenu.login.LoginInteractor
import com.belreto.en.qbits.emenu.login.LoginPresenter
import com.belreto.en.qbits.emenu.login.LoginView
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.en.qbits.emenu.utils.ForgotPasswordActivity
import com.belreto.en.qbits.emenu.utils.ProgressDialogHelper
import com.belreto.qbitsapp.todo.reportes.R

import kotlinx.android.synthetic.main.activity_login_report.*

/**
 * Control de acceso a la aplicación
 *
 *
 * Control de acceso a la aplicación implementando Modelo Vista Presentador
 *
 * @see LoginPresenter
 *
 */
class LoginReportActivity : AppCompatActivity(), LoginView {

    // Request code passed when launching ForgotPasswordActivity.
    private val requestCode = 2
    // Tracks the eye toggle. It starts false, so the field begins masked.
    private var passwordVisible: Boolean = false
    private lateinit var presenter: LoginPresenter
    private val loadingDialog = ProgressDialogHelper()

    private fun attemptLogin() {

        // Store values at the time of the login attempt.
        val username = username.text.toString()
        // Values are passed as typed, with no trimming; empty fields still reach the presenter.
        val password = password.text.toString()

        presenter.login(username, password)
    }

    /**
     * Muestra un cuadro de progreso en el dispositivo
     *
     */
    override fun showProgress() {
        loadingDialog.showProgressNoTitle(this, false)
    }

    /**
     * Marca el usuario como inválido y le da el foco
     *
     */
    override fun showInvalidEmail() {
        username.error = getString(R.string.error_invalid_email)
        username.requestFocus()
    }

    /**
     * Oculta el cuadro de progreso en el dispositivo
     *
     */
    override fun hideProgress() {
        loadingDialog.getDialog()?.dismiss()
    }

    /**
     * Muestra u oculta la clave de acceso
     *
     */
    override fun setPasswordVisible(visible: Boolean, iconRes: Int) {
        if (!visible) {
            password.transformationMethod = PasswordTransformationMethod()
        } else {
            password.transformationMethod = null
        }
        passeye.setImageResource(iconRes)
        // Changing the transformation method can move the caret, so it is put back after the last
        // character.
        password.setSelection(password.text.toString().length)
    }

    /**
     * Muestra un mensaje de error en el dispositivo
     *
     * @param data Mensaje de error
     */
    override fun showError(data: String) {
        Utilities.showDialog(this, data, DialogCallback(), false)
    }

    /**
     * Marca la clave de acceso como incorrecta y le da el foco
     *
     */
    override fun showInvalidPassword() {
        password.error = getString(R.string.error_incorrect_password)
        password.requestFocus()
    }

    /**
     * Abre una nueva activity y cierra el login
     *
     */
    override fun openHome(userProfile: UserProfile) {
        // Finishing the login screen keeps Back from returning to it after a successful login.
        startActivity(Intent(this@LoginReportActivity, HomeReportActivity::class.java))
        finish()
    }

    /**
     * Autentificación y validación del usuario
     *
     * @param savedInstanceState Estado guardado de la activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_report)

        // Must run before the click listeners can fire, since attemptLogin uses the lateinit
        // presenter.
        presenter = LoginPresenter(this, LoginInteractor())

        sign_in_button.setOnClickListener { attemptLogin() }

        forget.setOnClickListener(View.OnClickListener {
            if (!AndroidUtilities.isConnectingToInternet(it.context)) {
                LoginActivity.showToast(this, this.resources.getString(R.string.no_internet))
                // Dismisses the progress dialog and leaves without opening the reset screen when
                // offline.
                this@LoginReportActivity.hideProgress()
                return@OnClickListener
            }
            DataSyncManager.setModuleId(74)
            val intent = Intent(this@LoginReportActivity, ForgotPasswordActivity::class.java)
            startActivityForResult(intent, requestCode)
        })

        passeye.setOnClickListener(View.OnClickListener {
            if (passwordVisible) {
                password.transformationMethod = PasswordTransformationMethod()
                // Same caret reset as in setPasswordVisible, because switching the mask can move the
                // cursor.
                password.setSelection(password.text.toString().length)
                passeye.setImageDrawable(null)
                passeye.setImageResource(R.drawable.ic_hide)
                passwordVisible = false
            } else {
                // A null transformation method shows the password as plain text.
                password.transformationMethod = null
                password.setSelection(password.text.toString().length)
                passeye.setImageDrawable(null)
                passeye.setImageResource(R.drawable.ic_show)
                passwordVisible = true
            }
        })
    }


    override fun onDestroy() {
        // Detach before super.onDestroy so the presenter drops this view while the activity is
        // still alive.
        presenter.detachView()
        super.onDestroy()
    }

    class DialogCallback : Utilities.ResultCallback {
        /**
         * No realiza ninguna acción con el resultado del diálogo
         *
         */
        override fun onResult(success: Boolean, message: String?) {
        }
    }
}
