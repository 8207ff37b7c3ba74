/*
 * Runs a two-stage password recovery screen that implements MvpView and hands all network work to
 * ForgotPasswordPresenter. In the first stage the user enters an email and the button asks the
 * presenter to request a code. Once replaceInput sets codeSent, the email field gives way to code
 * and password fields, and the same button validates the passwords locally before asking the
 * presenter to check the code and set the new password. The presenter holds this view only between
 * onResume and onPause. The other MvpView overrides drive the progress overlay, dialogs, toasts
 * and the final result returned to the caller.
 */
package com.belreto.en.qbits.emenu.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class ForgotPasswordActivity : AppCompatActivity(), MvpView {

    companion object {
        const val PATTERN_EMAIL = "^[a-zA-Z0-9.+_-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
    }

    /**
     * Built on first access, which is the attachView call in onResume, and then reused for the
     * life of the activity.
     */
    private val mPresenter by lazy { ForgotPasswordPresenter() }

    private lateinit var forgotImage: ImageView

    private lateinit var btnSend: Button
    private lateinit var emailInput: EditText
    private lateinit var emailLayout: TextInputLayout
    private lateinit var codeInput: EditText
    private lateinit var codeLayout: TextInputLayout
    private lateinit var passInput: EditText
    private lateinit var passLayout: TextInputLayout
    private lateinit var confirmPassInput: EditText
    private lateinit var confirmPassLayout: TextInputLayout
    private lateinit var passLinearLayout: LinearLayout
    private lateinit var confirmPassLinearLayout: LinearLayout
    private lateinit var passHelp: TextView
    private lateinit var passView: ImageView
    private lateinit var confirmPassView: ImageView
    private lateinit var forgotTv: TextView
    private lateinit var forgotTv2: TextView
    private lateinit var progressBar: FrameLayout

    /**
     * False means the password field is masked, so the next eye click unmasks it; showConfirmPass
     * tracks the confirmation field the same way.
     */
    private var showPass = false
    private var showConfirmPass = false
    /**
     * Decides which stage the send button runs; only replaceInput sets it, and nothing resets it.
     */
    private var codeSent = false

    private var pass = ""
    private var confirmPass = ""

    /**
     * Same length and character rules as isPasswordValid but with no uppercase lookahead; when the
     * full check fails and this one matches, uppercase is the only thing missing, as with
     * abcdefg1.
     */
    private fun isOneUpper(password: String): Boolean {
        val checkPass = Pattern.compile("^(?=.*[a-z])(?=.*\\d)[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$")
        return checkPass.matcher(password).matches()
    }

    /**
     * Drops the lowercase requirement; a match after a failed full check means only a lowercase
     * letter is missing, as with ABCDEFG1.
     */
    private fun isOneLower(password: String): Boolean {
        val checkPass = Pattern.compile("^(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$")
        return checkPass.matcher(password).matches()
    }

    /**
     * Drops the digit requirement; for example Abcdefgh fails isOneUpper and isOneLower but
     * matches here, so it reports ErrorMinNumber.
     */
    private fun isOneNumber(password: String): Boolean {
        val checkPass = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$")
        return checkPass.matcher(password).matches()
    }

    /**
     * Full rule: 8 to 20 characters from the allowed set, with at least one lowercase letter, one
     * uppercase letter and one digit.
     */
    private fun isPasswordValid(password: String): Boolean {
        val checkPass = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$")
        return checkPass.matcher(password).matches()
    }

    private fun setupToolbar() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            show()
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = getString(R.string.login_label_recover_password)
        }
    }

    /**
     * Both fields are checked even when the first fails, so both can show errors at once, and
     * focus ends on the later failing field. Two empty fields count as equal and each gets the
     * required-field error. A mismatch skips the rule checks and flags only the confirmation
     * field.
     */
    private fun validatePassword() {
        // Reset errors.
        passLayout.error = null
        confirmPassLayout.error = null

        // Store values.
        pass = passInput.text.toString()
        confirmPass = confirmPassInput.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check if the passwords are the same.
        if (pass == confirmPass) {
            // Check for a valid password, if the user entered one.
            if (TextUtils.isEmpty(pass)) {
                passLayout.error = getString(R.string.error_field_required)
                focusView = passInput
                cancel = true
            } else if (!isPasswordValid(pass)) {
                // Length is checked first, so a short or long password always reports
                // ErrorMinLength, whatever else it lacks. No match of the helpers means two
                // requirements are missing or a character is not allowed.
                passLayout.error =
                    if (pass.length !in 8..20)
                        getString(R.string.ErrorMinLength)
                    else if (isOneUpper(pass))
                        getString(R.string.ErrorMinUpper)
                    else if (isOneLower(pass))
                        getString(R.string.ErrorMinLower)
                    else if (isOneNumber(pass))
                        getString(R.string.ErrorMinNumber)
                    else
                        getString(R.string.ErrorPasswordRule)
                focusView = passInput
                cancel = true
            }

            // Check if the confirmation password is empty or invalid.
            if (TextUtils.isEmpty(confirmPass)) {
                cancel = true
                confirmPassLayout.error = getString(R.string.error_field_required)
                focusView = confirmPassInput
            } else if (!isPasswordValid(confirmPass)) {
                confirmPassLayout.error =
                    if (confirmPass.length !in 8..20)
                        getString(R.string.ErrorMinLength)
                    else if (isOneUpper(confirmPass))
                        getString(R.string.ErrorMinUpper)
                    else if (isOneLower(confirmPass))
                        getString(R.string.ErrorMinLower)
                    else if (isOneNumber(confirmPass))
                        getString(R.string.ErrorMinNumber)
                    else
                        getString(R.string.ErrorPasswordRule)
                focusView = confirmPassInput
                cancel = true
            }
        } else {
            cancel = true
            confirmPassLayout.error = getString(R.string.ErrorPasswordMatch)
            focusView = confirmPassInput
        }

        // On success the overlay shown by the click handler stays visible while the presenter
        // request runs.
        if (cancel) {
            hideProgressBar()
            // There was an error; don't send the request and focus the
            // form field with an error.
            focusView?.apply { requestFocus() }
        } else {
            // Connectivity is checked only after the local checks pass, so form errors show even
            // when offline.
            if (!AndroidUtilities.isConnectingToInternet(this@ForgotPasswordActivity)) {
                showToast(getString(R.string.no_internet))
                hideProgressBar()
                return
            }
            // Email and code are trimmed, but the password is sent exactly as typed, matching what
            // was validated.
            mPresenter.validateRequestPassCode(
                emailInput.text.toString().trim(),
                codeInput.text.toString().trim(),
                passInput.text.toString()
            )
        }
    }

    /**
     * Reverses showProgressBar, including its touch-mode focusability.
     */
    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
        progressBar.isFocusableInTouchMode = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        setupToolbar()

        // Every lateinit view is bound here before any listener can run, since the listeners and
        // MvpView callbacks read them.
        forgotImage = findViewById(R.id.forgot_icon)

        btnSend = findViewById(R.id.btnSend)
        emailInput = findViewById(R.id.username)
        emailLayout = findViewById(R.id.user_text_input_layout)
        codeInput = findViewById(R.id.confirmationCode)
        codeLayout = findViewById(R.id.code_text_input_layout)
        passInput = findViewById(R.id.password)
        passLayout = findViewById(R.id.pass_input_layout)
        confirmPassInput = findViewById(R.id.confirm_password)
        confirmPassLayout = findViewById(R.id.confirm_pass_input_layout)
        passLinearLayout = findViewById(R.id.passLayout)
        confirmPassLinearLayout = findViewById(R.id.confirmPassLayout)
        passView = findViewById(R.id.passeye)
        passHelp = findViewById(R.id.passHelp)
        confirmPassView = findViewById(R.id.confirmpasseye)
        forgotTv = findViewById(R.id.forgot_tv)
        forgotTv2 = findViewById(R.id.forgot_tv2)
        progressBar = findViewById(R.id.progressBar)

        // Clearing the transformation method shows plain text, and a new
        // PasswordTransformationMethod masks it again; setSelection puts the cursor back at the
        // end of the text after the switch.
        passView.setOnClickListener {
            if (showPass) {
                passInput.transformationMethod = PasswordTransformationMethod()
                passInput.setSelection(passInput.text.toString().length)
                passView.setImageDrawable(null)
                passView.setImageResource(R.drawable.ic_hide)
                showPass = false
            } else {
                passInput.transformationMethod = null
                passInput.setSelection(passInput.text.toString().length)
                passView.setImageDrawable(null)
                passView.setImageResource(R.drawable.ic_show)
                showPass = true
            }
        }

        confirmPassView.setOnClickListener {
            if (showConfirmPass) {
                confirmPassInput.transformationMethod = PasswordTransformationMethod()
                confirmPassInput.setSelection(confirmPassInput.text.toString().length)
                confirmPassView.setImageDrawable(null)
                confirmPassView.setImageResource(R.drawable.ic_hide)
                showConfirmPass = false
            } else {
                confirmPassInput.transformationMethod = null
                confirmPassInput.setSelection(confirmPassInput.text.toString().length)
                confirmPassView.setImageDrawable(null)
                confirmPassView.setImageResource(R.drawable.ic_show)
                showConfirmPass = true
            }
        }

        // Two-stage button. Until replaceInput sets codeSent, a click asks for a code to
        // be sent to the email. After that, a click validates and submits the new password.
        btnSend.setOnClickListener {

            showProgressBar()

            // The empty-email check runs in both stages and looks at the untrimmed text, so an
            // email field with only spaces passes it.
            if (emailInput.text.isEmpty()) {
                showToast(getString(R.string.login_message_forgot_missing_email_error))
                hideProgressBar()
            } else if (!codeSent) {
                if (!AndroidUtilities.isConnectingToInternet(this@ForgotPasswordActivity)) {
                    showToast(getString(R.string.no_internet))
                    hideProgressBar()
                    return@setOnClickListener
                }

                // The overlay stays visible; this handler does not hide it once the request has
                // been made.
                mPresenter.requestPassword(emailInput.text.toString().trim())
            } else {
                showProgressBar()
                validatePassword()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar's up arrow, enabled in setupToolbar, behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * The presenter is detached while the screen is paused and attached again in onResume.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.attachView(this)
    }

    /**
     * Moves the screen to its second stage: the email field is hidden, the code and password
     * fields are shown, and focus goes to the code field so the next click runs validatePassword.
     */
    override fun replaceInput() {
        codeSent = true
        emailLayout.visibility = View.GONE
        codeLayout.visibility = View.VISIBLE
        passLayout.visibility = View.VISIBLE
        confirmPassLayout.visibility = View.VISIBLE
        passHelp.visibility = View.VISIBLE
        passLinearLayout.visibility = View.VISIBLE
        confirmPassLinearLayout.visibility = View.VISIBLE
        codeInput.requestFocus()
    }

    /**
     * Hides the two instruction texts and shows an information dialog; the null listener means the
     * button only closes the dialog.
     */
    override fun showDialog() {
        forgotTv.visibility = View.INVISIBLE
        forgotTv2.visibility = View.INVISIBLE
        AlertDialog.Builder(this)
            .setTitle(R.string.login_label_forgot_password_confirmation_code)
            .setMessage(R.string.login_message_forgot_password_code_sent)
            .setPositiveButton(R.string.aceptar, null)
            .create()
            .show()
    }

    /**
     * Shown at the start of every send click and hidden on each local error path in this class.
     */
    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        progressBar.isFocusableInTouchMode = true
    }

    /**
     * Only the dialog's positive button finishes the activity, returning RESULT_OK with the
     * trimmed email under the signUpUser extra; closing the dialog another way leaves the screen
     * open with no result set.
     */
    override fun showSuccessDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.login_label_recover_password)
            .setMessage(R.string.login_message_forgot_password_email_sent)
            .setPositiveButton(R.string.aceptar) { _, _ ->
                val returnIntent = Intent().apply {
                    putExtra("signUpUser", emailInput.text.toString().trim())
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            .create()
            .show()
    }

    override fun showToast(s: String) {
        Toast.makeText(this@ForgotPasswordActivity, s, Toast.LENGTH_SHORT).show()
    }
}
