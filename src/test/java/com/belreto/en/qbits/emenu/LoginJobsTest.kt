/*
 * Drives the real login, sign-up and password-recovery screens under Robolectric against the local
 * test server, reading back field errors, toasts, dialogs and started intents. Before each test,
 * standard output is teed into a buffer while still reaching the console, because the server
 * prints each verification code it issues. lastCode extracts the newest code for an email from
 * that buffer. Answers arrive on other threads, so dialogAfter, toastAfter and waitUntil pump the
 * main looper until the awaited UI appears, or fail once AppRun's limit passes.
 */
package com.belreto.en.qbits.emenu

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belreto.en.qbits.emenu.login.LoginActivity
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.en.qbits.emenu.utils.ForgotPasswordActivity
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** Log in, sign up and recover a password: the real screens over HTTP to the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Collects everything printed during a test, so lastCode can search the whole run's output.
     */
    private val console = ByteArrayOutputStream()
    /**
     * The original System.out is kept so that output still reaches the console and can be put back
     * after the test.
     */
    private val stdout = System.out
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        // Starts or reuses the local server before any screen sends a request.
        AppRun.backend()
        // The stand-in prints its codes on the console, where a person would read them
        System.setOut(PrintStream(object : OutputStream() {
            // Both write overloads copy the bytes to the buffer and to the real stream. The true
            // passed to PrintStream flushes on every println, so a printed code is in the buffer
            // at once.
            override fun write(b: Int) = console.write(b).also { stdout.write(b) }
            override fun write(b: ByteArray, off: Int, len: Int) = console.write(b, off, len).also { stdout.write(b, off, len) }
        }, true))
    }

    /**
     * Puts System.out back, so later tests do not write into this test's buffer.
     */
    @After
    fun restore() = System.setOut(stdout)

    /**
     * Matches lines of the form code for <email> (<token>): <digits>, with the email escaped, and
     * returns the digits of the last match, so a resent code wins over earlier ones. Throws
     * NoSuchElementException if no code was printed for that email.
     */
    private fun lastCode(email: String) = Regex("code for ${Regex.escape(email)} \\(\\S+\\): (\\d+)")
        .findAll(console.toString(Charsets.UTF_8)).last().groupValues[1]

    private fun waitUntil(what: () -> Boolean) {
        AppRun.idle(what)
        // AppRun.idle gives up silently at its limit, so this check turns a timeout into a test
        // failure.
        check(what()) { "timed out" }
    }

    private fun Dialog.message(): TextView? = findViewById(android.R.id.message)

    /** Waits for a new message dialog (the stand-in's answer), returns its message and closes it. */
    private fun dialogAfter(action: () -> Unit): String {
        // Remembering the previous latest dialog makes the wait ignore a dialog that was already
        // there. The new dialog must also be showing and have a message view before the wait ends.
        val before = ShadowDialog.getLatestDialog()
        action()
        waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing && it.message() != null } }
        val dialog = ShadowDialog.getLatestDialog()
        // Dismissing the dialog leaves the screen ready for the next action.
        return dialog.message()!!.text.toString().also { dialog.dismiss() }
    }

    private fun toastAfter(action: () -> Unit): String {
        // Resetting first means only a toast raised by this action can end the wait.
        ShadowToast.reset()
        action()
        waitUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Sets every network that ConnectivityManager lists to the given state, so the screens see the
     * device as offline or online.
     */
    private fun network(state: NetworkInfo.State) = app.getSystemService(ConnectivityManager::class.java).allNetworkInfo
        .forEach { shadowOf(it).setConnectionStatus(state) }

    /**
     * Helpers that type into and click views by id, either within a pager page or within an
     * activity's window.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = window.decorView.type(id, text)
    private fun Activity.click(id: Int) = window.decorView.click(id)

    @Test
    fun loginScreenMarksFieldsAndShowsServerErrorsAndTheLicenceRefusal() {
        val login = Robolectric.buildActivity(LoginReportActivity::class.java).setup().get()
        // An address that is not a valid email is refused on the username field itself.
        login.type(R.id.username, "not-an-email")
        login.click(R.id.sign_in_button)
        assertEquals(login.getString(R.string.error_invalid_email), login.findViewById<EditText>(R.id.username).error)
        login.type(R.id.username, "ana@reportes.example")
        // A three-letter password is refused on the password field with the incorrect-password
        // error.
        login.type(R.id.password, "abc")
        login.click(R.id.sign_in_button)
        assertEquals(login.getString(R.string.error_incorrect_password), login.findViewById<EditText>(R.id.password).error)

        login.type(R.id.password, "Wrong123")
        // A wrong password comes back from the server as a dialog. The correct one gets past the
        // credentials, but the account has no licence.
        assertEquals("Usuario o contraseña incorrectos", dialogAfter { login.click(R.id.sign_in_button) })
        login.type(R.id.password, "Demo1234")
        assertEquals("El usuario no tiene una licencia válida.", dialogAfter { login.click(R.id.sign_in_button) })
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })   // the progress dialog closed too
        assertNull(shadowOf(login).nextStartedActivity)                    // no Home behind the gate
    }

    @Test
    fun loginScreenEyeForgotAndOfflineTap() {
        val login = Robolectric.buildActivity(LoginReportActivity::class.java).setup().get()
        val password = login.findViewById<EditText>(R.id.password)
        // The eye button toggles: the first tap sets a null transformation so the password shows,
        // and the second tap restores PasswordTransformationMethod.
        login.click(R.id.passeye)
        assertNull(password.transformationMethod)
        login.click(R.id.passeye)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        login.click(R.id.forget)
        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(74, DataSyncManager.getModuleId())

        // With every network disconnected, the same tap shows the no-internet toast and starts
        // nothing.
        network(NetworkInfo.State.DISCONNECTED)
        login.click(R.id.forget)
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /** The page of the welcome pager that holds [marker] (pages are kept beside the current one). */
    private fun LoginActivity.page(marker: Int): View {
        // Idling first lets the pager finish adding pages after a page change, before its children
        // are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = findViewById<ViewPager>(R.id.view_pager)
        // single fails if the marker is in none of the kept pages or in more than one, so each
        // marker must be unique to its page.
        return (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.findViewById<View>(marker) != null }
    }

    private fun LoginActivity.pageIndex() = findViewById<ViewPager>(R.id.view_pager).currentItem

    @Test
    fun signUpRequestsAndChecksTheCodeStoresTheUserAndLogsIn() {
        val welcome = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The terms link opens an ACTION_VIEW intent for the terms document rather than a screen
        // of the app.
        welcome.page(R.id.terminos).click(R.id.terminos)
        shadowOf(welcome).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("https://www.company.example/legal/terms.pdf"), it.data)
        }
        welcome.page(R.id.registrarme).click(R.id.registrarme)
        // Page 1 is the email-and-password step of sign-up. Page 2, the code step, and page 3, the
        // names step, are reached in turn below.
        assertEquals(1, welcome.pageIndex())

        val mail = welcome.page(R.id.correo)
        // An empty email gives the required-field error, and an address without a dot in its
        // domain gives the invalid-email error; both keep the pager on page 1.
        mail.click(R.id.sign_in_button)
        assertEquals(welcome.getString(R.string.error_field_required), mail.findViewById<EditText>(R.id.correo).error)
        mail.type(R.id.correo, "nuevo@reportes")
        mail.click(R.id.sign_in_button)
        assertEquals(welcome.getString(R.string.invalid_email), mail.findViewById<EditText>(R.id.correo).error)
        val email = "nuevo@reportes.mx"
        mail.type(R.id.correo, email)
        // With a valid email but the terms box unchecked, a toast blocks the request.
        assertEquals("Debes aceptar terminos y condiciones.", toastAfter { mail.click(R.id.sign_in_button) })
        mail.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
        mail.type(R.id.password, "Nora2024")
        mail.type(R.id.repassword, "Nora2025")
        mail.click(R.id.sign_in_button)
        // A mismatched confirmation marks the repassword field. With matching passwords the
        // request goes out, and the pager moves to page 2 once the server answers.
        assertEquals(welcome.getString(R.string.ErrorPasswordMatch), mail.findViewById<EditText>(R.id.repassword).error)
        mail.type(R.id.repassword, "Nora2024")
        mail.click(R.id.sign_in_button)
        waitUntil { welcome.pageIndex() == 2 }

        val code = welcome.page(R.id.code)
        // The code page names the address the code went to.
        assertEquals("Código enviado a $email", code.findViewById<TextView>(R.id.txtcodeCorreo).text.toString())
        val first = lastCode(email)
        code.click(R.id.txtRenvioCode)
        // Waiting for a newer code in the buffer proves the resend reached the server.
        waitUntil { lastCode(email) != first }
        code.type(R.id.code, first)                           // only the last code issued counts
        assertEquals("El código de verificación no es válido", dialogAfter { code.click(R.id.next) })
        code.type(R.id.code, lastCode(email))
        code.click(R.id.next)
        // A valid code moves the pager on to page 3, the names step.
        waitUntil { welcome.pageIndex() == 3 }

        val names = welcome.page(R.id.name)
        names.click(R.id.next)
        assertEquals(welcome.getString(R.string.error_field_required), names.findViewById<EditText>(R.id.name).error)
        names.type(R.id.name, "Nora")
        names.click(R.id.next)
        // A missing paternal surname marks paterno with a different string resource,
        // require_field, than the one used for an empty name.
        assertEquals(welcome.getString(R.string.require_field), names.findViewById<EditText>(R.id.paterno).error)
        names.type(R.id.paterno, "Díaz")
        // simpleSignup stores the user with the typed password; the app logs in with it and meets the licence refusal
        assertEquals("El usuario no tiene una licencia válida.", dialogAfter { names.click(R.id.next) })
        assertEquals("Nora2024", welcome.page(R.id.username).findViewById<EditText>(R.id.password).text.toString())
        // The server's console line confirms that the sign-up was stored.
        assertTrue(console.toString(Charsets.UTF_8).contains("signed up $email"))
    }

    @Test
    fun signUpOfAStoredEmailShowsTheStandInMessage() {
        // An email the server already holds passes the code step and fails only at the names page,
        // where the server's message appears in a dialog.
        val email = "beto@reportes.mx"
        val welcome = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        welcome.page(R.id.registrarme).click(R.id.registrarme)
        welcome.page(R.id.correo).apply {
            type(R.id.correo, email)
            type(R.id.password, "Beto2024")
            type(R.id.repassword, "Beto2024")
            findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
            click(R.id.sign_in_button)
        }
        waitUntil { welcome.pageIndex() == 2 }
        // The code is read from the console buffer as soon as the pager shows page 2.
        welcome.page(R.id.code).apply { type(R.id.code, lastCode(email)); click(R.id.next) }
        waitUntil { welcome.pageIndex() == 3 }
        val names = welcome.page(R.id.name)
        names.type(R.id.name, "Beto")
        names.type(R.id.paterno, "Sosa")
        assertEquals("El correo $email ya está registrado", dialogAfter { names.click(R.id.next) })
    }

    @Test
    fun welcomeLoginPageChecksTogglesAndTakesTheEmailBackFromRecovery() {
        val welcome = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        welcome.page(R.id.registrado).click(R.id.registrado)
        // The already-registered button jumps straight to page 4, the login page of the pager.
        assertEquals(4, welcome.pageIndex())
        val login = welcome.page(R.id.username)
        // The forgot link checks connectivity before opening recovery; the network is switched
        // back on right after.
        network(NetworkInfo.State.DISCONNECTED)
        login.click(R.id.forget)
        assertEquals(welcome.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        network(NetworkInfo.State.CONNECTED)
        // An empty username fails with the invalid-email error.
        login.click(R.id.sign_in_button)
        assertEquals(welcome.getString(R.string.error_invalid_email), login.findViewById<EditText>(R.id.username).error)
        val password = login.findViewById<EditText>(R.id.password)
        login.click(R.id.passeye)
        assertNull(password.transformationMethod)
        login.click(R.id.passeye)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        login.click(R.id.forget)
        // This page starts recovery for a result, whereas LoginReportActivity starts it with a
        // plain intent.
        val forgot = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(ForgotPasswordActivity::class.java.name, forgot.intent.component!!.className)
        assertEquals(74, DataSyncManager.getModuleId())
        // Delivering RESULT_OK with a signUpUser extra fills the username field with that email.
        shadowOf(welcome).receiveResult(forgot.intent, Activity.RESULT_OK, Intent().putExtra("signUpUser", "ana@reportes.example"))
        assertEquals("ana@reportes.example", login.findViewById<EditText>(R.id.username).text.toString())

        password.setText("Demo1234")
        assertEquals("El usuario no tiene una licencia válida.", dialogAfter { login.click(R.id.sign_in_button) })
    }

    @Test
    fun recoveryAsksForACodeChecksTheNewPasswordAndResetsIt() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        fun error(layout: Int) = forgot.findViewById<TextInputLayout>(layout).error?.toString()
        // Both an empty email and a malformed one give the missing-email toast.
        assertEquals(forgot.getString(R.string.login_message_forgot_missing_email_error), toastAfter { forgot.click(R.id.btnSend) })
        forgot.type(R.id.username, "beto@")
        assertEquals(forgot.getString(R.string.login_message_forgot_missing_email_error), toastAfter { forgot.click(R.id.btnSend) })
        forgot.type(R.id.username, "nadie@reportes.mx")
        // An unknown address gets the send-error prefix followed by the server's message.
        assertEquals(forgot.getString(R.string.login_message_send_email_error) + "No existe un usuario con el correo nadie@reportes.mx",
            toastAfter { forgot.click(R.id.btnSend) })

        val email = "beto@reportes.mx"
        forgot.type(R.id.username, email)
        // A known address gets a confirmation dialog, and the screen switches to the code step:
        // the code field is shown and the username field is hidden.
        assertEquals(forgot.getString(R.string.login_message_forgot_password_code_sent), dialogAfter { forgot.click(R.id.btnSend) })
        assertEquals(View.VISIBLE, forgot.findViewById<View>(R.id.code_text_input_layout).visibility)
        assertEquals(View.GONE, forgot.findViewById<View>(R.id.user_text_input_layout).visibility)

        forgot.click(R.id.btnSend)
        // Sending with an empty password marks the password layout as required.
        assertEquals(forgot.getString(R.string.error_field_required), error(R.id.pass_input_layout))
        // Each password breaks one rule, in order: too short, no uppercase, no lowercase, no
        // digit. Each is typed into both fields, so only that rule can fail.
        for ((password, rule) in listOf("Ab1" to R.string.ErrorMinLength, "abc12345" to R.string.ErrorMinUpper,
                "ABC12345" to R.string.ErrorMinLower, "Abcdefgh" to R.string.ErrorMinNumber)) {
            forgot.type(R.id.password, password)
            forgot.type(R.id.confirm_password, password)
            forgot.click(R.id.btnSend)
            assertEquals(forgot.getString(rule), error(R.id.pass_input_layout))
        }
        forgot.type(R.id.password, "Nueva123")
        forgot.type(R.id.confirm_password, "Nueva124")
        forgot.click(R.id.btnSend)
        // A differing confirmation gives the mismatch error on the confirmation layout, not the
        // password one.
        assertEquals(forgot.getString(R.string.ErrorPasswordMatch), error(R.id.confirm_pass_input_layout))

        // each eye button toggles its own field
        forgot.click(R.id.passeye)
        forgot.click(R.id.confirmpasseye)
        assertNull(forgot.findViewById<EditText>(R.id.password).transformationMethod)
        assertNull(forgot.findViewById<EditText>(R.id.confirm_password).transformationMethod)

        forgot.type(R.id.confirm_password, "Nueva123")
        // A malformed code is refused, and the refusal comes back as a toast after the send-error
        // prefix.
        forgot.type(R.id.confirmationCode, "000000x")
        assertEquals(forgot.getString(R.string.login_message_send_email_error) + "El código de confirmación no es válido",
            toastAfter { forgot.click(R.id.btnSend) })
        forgot.type(R.id.confirmationCode, lastCode(email))
        forgot.click(R.id.btnSend)
        // The success dialog's positive button ends recovery with RESULT_OK and the email in
        // signUpUser, the extra that the welcome page reads back.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).resultCode)
        assertEquals(email, shadowOf(forgot).resultIntent.getStringExtra("signUpUser"))
        assertTrue(console.toString(Charsets.UTF_8).contains("password reset for $email"))

        // A fresh recovery screen with the network down shows the no-internet toast when the user
        // sends.
        val again = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        again.type(R.id.username, email)
        network(NetworkInfo.State.DISCONNECTED)
        assertEquals(again.getString(R.string.no_internet), toastAfter { again.click(R.id.btnSend) })
    }
}
