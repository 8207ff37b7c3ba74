/*
 * Runs login and a three-step sign-up as five pages of one ViewPager, sending requests through a
 * Retrofit RestManager and handing login to a LoginPresenter that has this activity as its
 * LoginView. Page 0 leads to sign-up on page 1 or to login on page 4. Page 1 checks the email,
 * terms and passwords and asks for a code. Page 2 validates that code, and page 3 collects the
 * names and submits the sign-up, which then fills the page-4 fields and logs in. Pages change only
 * when click handlers set currentItem, and the userRequest field carries the email and password
 * from one sign-up page to the next.
 */
package com.belreto.en.qbits.emenu.login

import app.account.UserProfile
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import com.belreto.en.qbits.emenu.HomeReportActivity
import com.belreto.en.qbits.emenu.network.RestManager
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.en.qbits.emenu.utils.ForgotPasswordActivity
import com.belreto.en.qbits.emenu.utils.ProgressDialogHelper
import com.belreto.en.qbits.emenu.utils.RetrofitClient
import com.belreto.en.qbits.emenu.utils.UserRequest
import com.belreto.en.qbits.emenu.utils.ValidationCode
import com.belreto.en.qbits.emenu.utils.ValidationLogin
import com.belreto.en.qbits.emenu.utils.VerificationCode
import com.belreto.qbitsapp.todo.reportes.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.regex.Pattern

class LoginActivity : AppCompatActivity(), LoginView {


    private val signUpRequestCode = 1  //requestCode = bandera de identificación para que el activity para el que trabajamos sea identificado cuando vuelva a este.
    /**
     * Passed to startActivityForResult by the page-4 forgot-password link and matched in
     * onActivityResult to copy the returned username back into the login form.
     */
    private val forgotPasswordRequestCode = 2
    var viewPager: ViewPager? = null
    private var pagerAdapter: WelcomePagerAdapter? = null
    /**
     * Page layouts indexed by pager position. getCount returns its size, and the when branches in
     * instantiateItem and every handler that sets currentItem rely on this exact order.
     */
    lateinit var layouts: IntArray
    /**
     * Bound only when page 4 is instantiated; login(), showInvalidEmail and the sign-up success
     * path use it with !!, so that page must have been built first.
     */
    var textViewUsername: EditText? = null
    var textViewPassword: EditText? = null
    private var presenter: LoginPresenter? = null
    private val progressHelper = ProgressDialogHelper()
    /**
     * Visibility state of the login password; only setPasswordVisible writes it, after the
     * presenter has chosen the new value.
     */
    private var passwordVisible: Boolean = false
    var viewPasswordEye: ImageView? = null
    var hostActivity: AppCompatActivity? = null
    /**
     * Flags for the two eye icons on page 1; each instantiation of that page resets them to false
     * so the toggles start from the masked branch.
     */
    private var passwordShown: Boolean? = false
    private var repasswordShown: Boolean? = false
    private var terminos: TextView? = null
    private var registered: LinearLayout? = null
    private var register: LinearLayout? = null

    /**
     * Created in onCreate; every request method dereferences it with !!, so none may run before
     * onCreate.
     */
    private var restManager: RestManager? = null
    /**
     * Captured from page 1 and reused by page 3 when it rebuilds the request.
     */
    private var email: String? = null
    /**
     * The names start as empty strings so page 1 can build a UserRequest with !! before page 3
     * fills them in.
     */
    private var firstName: String? = ""
    private var paternalName: String? = ""
    private var maternalName: String? = ""
    /**
     * Shared across pages: page 1 stores it with the password, requestValidationCode reads its
     * email, the resend link reuses it, and page 3 replaces it with a named copy before
     * submitSignUp sends it.
     */
    private var userRequest: UserRequest? = null
    /**
     * Label on page 2 that page 1 writes with !!; ViewPager keeps the pages next to the current
     * one built by default, so page 2 exists while page 1 is shown.
     */
    var codigoEnviado: TextView? = null

    /**
     * Shows the message in a dialog whose callback ignores the result, so the dialog only informs
     * the user.
     */
    fun showMessageDialog(message: String) {
        Utilities.showDialog(this, message, object : Utilities.ResultCallback{
            override fun onResult(success: Boolean, message: String?) {

            }
        } ,false)
    }

    /**
     * Stores the request and asks the server to email a code. Page 1 passes next=true, so success
     * moves on to page 2; the page-2 resend link passes false, so the user stays where they are.
     */
    fun requestVerificationCode(userRequest: UserRequest, next: Boolean){
        showProgress()
        this.userRequest = userRequest
        val mail = userRequest.email
        val verCode = VerificationCode(1, mail, 2)
        restManager!!.verificationCode(
            verCode
        ).enqueue(object : Callback<Void>{
            // A transport failure hides the progress dialog and toasts the throwable's message.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                hideProgress()
                Toast.makeText(this@LoginActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            // Retrofit on Android delivers callbacks on the main thread, so the handler can touch
            // views directly.
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                hideProgress()
                if(response.isSuccessful){
                    if(next)viewPager!!.currentItem = 2

                }else{
                    // For an HTTP error, reads the error body as JSON and shows its message field;
                    // for example {"message":"x"} shows x. A body that is not JSON, or has no
                    // message field, lands in the JSONException branch, and the exception text is
                    // shown instead.
                    val message = try {
                        val responseObject = JSONObject(response.errorBody()!!.string())
                        responseObject.getString("message")
                    }catch (e: IOException){
                        e.printStackTrace()
                        e.message!!
                    }catch (e: JSONException){
                        e.printStackTrace()
                        e.message!!
                    }
                    showMessageDialog(message)
                }

            }

        })
    }
    /**
     * Sends the userRequest built on page 3, which carries the typed password. On success it
     * copies the email and password into the login fields and logs in at once.
     */
    private fun submitSignUp() {
        showProgress()
        restManager!!.simpleSignup(
            userRequest
        ).enqueue(object :Callback<Void>{
            override fun onFailure(call: Call<Void>, t: Throwable) {
                hideProgress()

            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                hideProgress()
                if(response.isSuccessful){
                    textViewUsername!!.setText(userRequest!!.email)  //rellenar el campo de username (el correo)

                    textViewPassword!!.setText(userRequest!!.password)   //rellenar el campo de contraseña
                    // login() reads the two fields that were just filled, so both setText calls
                    // must come before it.
                    login()
                }else{
                    // Same error-body handling as in requestVerificationCode.
                    val message = try {
                         val responseObject = JSONObject(response.errorBody()!!.string())
                        responseObject.getString("message")
                    }catch (e: IOException){
                        e.printStackTrace()
                        e.message!!
                    }catch (e: JSONException){
                        e.printStackTrace()
                        e.message!!
                    }
                    showMessageDialog(message)
                }
            }

        })
    }


    /**
     * Checks the typed code against the email held in userRequest, which page 1 set; success moves
     * to page 3, where the names are collected.
     */
    private fun requestValidationCode(verificationCode: String){
        showProgress()
        val mail = userRequest!!.email
        val verCodeVal = ValidationCode(1, mail, verificationCode)
        restManager!!.validationCode(
            verCodeVal
        ).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                hideProgress()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                hideProgress()
                if(response.isSuccessful){
                    viewPager!!.currentItem = 3
                }else{
                    // Same error-body handling as in requestVerificationCode.
                    val message = try {
                        val responseObject = JSONObject(response.errorBody()!!.string())
                        responseObject.getString("message")
                    }catch (e: IOException){
                        e.printStackTrace()
                        e.message!!
                    }catch (e: JSONException){
                        e.printStackTrace()
                        e.message!!
                    }
                    showMessageDialog(message)
                }
            }

        })
    }
    /**
     * Hands the raw page-4 text to the presenter, which was given this activity as its view in
     * onCreate.
     */
    private fun login() {

        val username  = textViewUsername!!
        val password = textViewPassword!!

        presenter!!.login(username.text.toString(), password.text.toString())
    }

    /**
     * Passes the current state; the presenter answers through setPasswordVisible with the new state
     * and icon.
     */
    private fun applyPasswordVisibility(){
        this.presenter!!.togglePasswordVisibility(passwordVisible)
    }

    /**
     * Each request in this class pairs this call with hideProgress in both of its callbacks;
     * hideProgress dismisses the helper's dialog and does nothing when there is none.
     */
    override fun showProgress() {
        progressHelper.showProgressNoTitle(this@LoginActivity, false)
    }

    override fun showInvalidEmail() {
        textViewUsername!!.setError(getString(R.string.error_invalid_email))
        textViewUsername!!.requestFocus()
    }

    override fun hideProgress() {
        progressHelper.dialog?.dismiss()
    }

    /**
     * Applies the state the presenter chose: a PasswordTransformationMethod masks the text and a
     * null transformation shows it plainly. The cursor is then put at the end of the text, and the
     * flag is stored last so that the next toggle sends the new state.
     */
    override fun setPasswordVisible(visible: Boolean, iconRes: Int) {
        val password = textViewPassword!!
        if (!visible) {  //pregunto ¿si la variable está en false?
            password.transformationMethod = PasswordTransformationMethod()  //le indicamos que modifique nuestro campo de password
        }else {
            password.transformationMethod = null
        }
        viewPasswordEye!!.setImageResource(iconRes)
        password.setSelection(password.text.toString().length)
        passwordVisible = visible
    }

    override fun showError(errorMessage: String) {
        Utilities.showDialog(this, errorMessage, object : Utilities.ResultCallback{
            override fun onResult(success: Boolean, message: String?) {

            }
        }, false)

    }

    override fun showInvalidPassword() {
        textViewPassword!!.setError(getString(R.string.error_incorrect_password))  //mandar mensaje de error por no ser valido
        textViewPassword!!.requestFocus()
    }

    /**
     * finish() takes this activity off the back stack, so going back from the home screen does not
     * return to the login pages.
     */
    override fun openHome(profile: UserProfile) {
        val intent =Intent(this@LoginActivity, HomeReportActivity::class.java)   //Este es el manejo de la navegación con Intent, para esto cambiamos de activity especificando la clase nueva de donde nos encontramos (this@LoginActivity) a la que queremos dirigirnos (HomeReportActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Only RESULT_OK results are handled. For the sign-up code, the returned credentials fill page
     * 4 and login starts at once; for the forgot-password code, only the username is copied back,
     * read from the same signUpUser extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signUpRequestCode && resultCode == Activity.RESULT_OK) {
            //fetch username and password
            val username = data!!.getStringExtra("signUpUser")
            val password = data.getStringExtra("signUpPassword")

            //fill in the form
            textViewUsername!!.setText(username)  //rellenar el campo de username
            textViewPassword!!.setText(password)  //rellenar el campo del password

            //login
            login()
        }else if (requestCode == forgotPasswordRequestCode && resultCode == Activity.RESULT_OK) {
            //fetch username
            val username = data!!.getStringExtra("signUpUser")

            //fill in the form
            textViewUsername!!.setText(username)  //rellenar el campo de username
        }

    }

    /**
     * The presenter and restManager are created here, before any page click can call login, the
     * visibility toggle or a request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        presenter = LoginPresenter(this, LoginInteractor())


        viewPager = findViewById<ViewPager>(R.id.view_pager)

        layouts = intArrayOf(R.layout.login_activity, R.layout.activity_registrar, R.layout.activity_code, R.layout.activity_datauser, R.layout.layout_stream_login)
        pagerAdapter = WelcomePagerAdapter()
        viewPager!!.adapter = pagerAdapter
        hostActivity = this
        // TouchBlocker consumes every touch that reaches the pager itself, so the pager's own
        // onTouchEvent never runs and swiping does nothing; child views keep their click
        // listeners.
        viewPager!!.setOnTouchListener(TouchBlocker)

        // Retrofit builds the RestManager implementation from the shared instance that
        // RetrofitClient returns.
        restManager = RetrofitClient.getRetrofit().create(RestManager::class.java)

    }

    /**
     * presenter!! assumes onCreate ran; the detach happens before the activity's own teardown.
     */
    override fun onDestroy() {
        presenter!!.detachView()
        super.onDestroy()
    }

    /**
     * Inflates the layout for each position and wires that page's listeners, writing the
     * activity's shared fields. A page that is destroyed and later rebuilt gets new views, and its
     * fields and listeners are bound again to those views.
     */
    inner class WelcomePagerAdapter : PagerAdapter() {

        private var layoutInflater: LayoutInflater? = null

        /**
         * instantiateItem returns the page view itself as the key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The inflater is looked up again on each call; the field only keeps the latest one.
            layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

            val view = layoutInflater!!.inflate(layouts[position], container, false)
            // The page is attached here and removed again in destroyItem.
            container.addView(view)

            when (position) {

                // Welcome page: links to sign-up on page 1 and login on page 4, and opens the
                // terms document in a viewer app.
                0 -> {
                    registered = view.findViewById(R.id.registrado)
                    register = view.findViewById(R.id.registrarme)
                    terminos = view.findViewById(R.id.terminos)
                    register!!.setOnClickListener {
                        viewPager!!.currentItem = 1
                    }
                    registered!!.setOnClickListener {
                        viewPager!!.currentItem = 4
                    }
                    terminos!!.setOnClickListener {
                        startViewIntent("https://www.company.example/legal/terms.pdf")
                    }



                }

                // Sign-up page. The next button checks, in this order, connectivity, an empty
                // email, the email pattern, the terms checkbox and then the password match through
                // ValidationLogin, stopping at the first failure; a code is requested only when
                // every check passes.
                1 -> {
                    val back = view.findViewById<LinearLayout>(R.id.back)
                    back.setOnClickListener {
                        viewPager!!.currentItem = 0
                    }
                    passwordShown = false
                    repasswordShown = false

                    val correoTv = view.findViewById<EditText>(R.id.correo)
                    val password = view.findViewById<EditText>(R.id.password)
                    val repassword = view.findViewById<EditText>(R.id.repassword)
                    val showrepass = view.findViewById<ImageView>(R.id.passreeye)
                    val showpass = view.findViewById<ImageView>(R.id.passeye)
                    val checkBox = view.findViewById<CheckBox>(R.id.termsCheckbox)
                    val nextBtn = view.findViewById<ImageView>(R.id.sign_in_button)
                    nextBtn.setOnClickListener {
                        val context = applicationContext
                        if (!AndroidUtilities.isConnectingToInternet(context)) {
                            showToast(
                                hostActivity,
                                resources.getString(R.string.no_internet)
                            )
                            hideProgress()
                            return@setOnClickListener
                        }

                        email = correoTv.text.toString()

                        if (TextUtils.isEmpty(email)) {
                            correoTv.error = resources.getString(R.string.error_field_required)
                            correoTv.requestFocus()
                        } else {
                            val res = isValidEmail(email!!)
                            if (!res) {
                                correoTv.error = getString(R.string.invalid_email)
                                correoTv.requestFocus()
                            } else {
                                if (!checkBox.isChecked) {
                                    Toast.makeText(applicationContext, "Debes aceptar terminos y condiciones.", Toast.LENGTH_SHORT).show()
                                } else if (ValidationLogin.validaPass(password, repassword, this@LoginActivity)) {
                                    // Written before the request is sent, so the label shows the
                                    // address even if sending fails.
                                    codigoEnviado!!.text = "Código enviado a $email"
                                    // The request carries the typed password, checked against its
                                    // confirmation; page 3 builds the full request with the names.
                                    val user = UserRequest(
                                        email!!,
                                        firstName!!,
                                        paternalName!!,
                                        "10-10-1910",
                                        "Male",
                                        "69b599ae-fa6b-4e40-bddd-02af4248c765",
                                        maternalName!!,
                                        password.text.toString(),
                                        2,
                                        "111111111")
                                    // requestVerificationCode assigns the same value again when it
                                    // starts.
                                    userRequest = user
                                    requestVerificationCode(userRequest!!, true)
                                }
                            }
                        }
                    }

                    // Toggles this field on its own, without the presenter: the flag tracks the
                    // current state, the cursor stays at the end, and the icon is ic_show while
                    // the text is visible and ic_hide while it is masked.
                    showpass.setOnClickListener {
                        if (passwordShown!!) {
                            password.setTransformationMethod(PasswordTransformationMethod())
                            password.setSelection(password.text.toString().length)
                            showpass.setImageDrawable(null)
                            showpass.setImageResource(R.drawable.ic_hide)
                            passwordShown = false
                        } else {
                            password.setTransformationMethod(null)
                            password.setSelection(password.text.toString().length)
                            showpass.setImageDrawable(null)
                            showpass.setImageResource(R.drawable.ic_show)
                            passwordShown = true
                        }
                    }

                    // Same toggle for the confirmation field, tracked by repasswordShown.
                    showrepass.setOnClickListener {
                        if (repasswordShown!!) {
                            repassword.setTransformationMethod(PasswordTransformationMethod())
                            repassword.setSelection(repassword.text.toString().length)
                            showrepass.setImageDrawable(null)
                            showrepass.setImageResource(R.drawable.ic_hide)
                            repasswordShown = false
                        } else {
                            repassword.setTransformationMethod(null)
                            repassword.setSelection(repassword.text.toString().length)
                            showrepass.setImageDrawable(null)
                            showrepass.setImageResource(R.drawable.ic_show)
                            repasswordShown = true
                        }
                    }
                }

                // Code page: the resend link repeats the request without moving, and next only
                // requires a non-empty code before validating it.
                2 -> {
                    val back = view.findViewById<LinearLayout>(R.id.back)
                    back.setOnClickListener {
                        viewPager!!.currentItem = 1
                    }
                    
                    val code = view.findViewById<EditText>(R.id.code)
                    val next = view.findViewById<ImageView>(R.id.next)
                    val reenvio = view.findViewById<TextView>(R.id.txtRenvioCode)
                    codigoEnviado = view.findViewById<TextView>(R.id.txtcodeCorreo)

                    reenvio.setOnClickListener {
                        // Reuses the request saved on page 1 with next=false, so success leaves
                        // the user on this page.
                        requestVerificationCode(userRequest!!, false)
                    }

                    next.setOnClickListener{
                        val context = applicationContext
                        if (!AndroidUtilities.isConnectingToInternet(context)) {
                            showToast(
                                hostActivity,
                                resources.getString(R.string.no_internet)
                            )
                            hideProgress()
                            return@setOnClickListener
                        }
                        if (TextUtils.isEmpty(code.text.toString())){
                            code.error = resources.getString(R.string.error_field_required)
                            code.requestFocus()
                        }else {
                            requestValidationCode(code.text.toString())
                        }

                    }

                }
                // Names page: first and paternal names are required and the maternal name may be
                // empty; the names are copied into the activity before the final request is built.
                3 -> {
                    val back = view.findViewById<LinearLayout>(R.id.back)
                    back.setOnClickListener {
                        viewPager!!.currentItem = 2
                    }

                    val name = view.findViewById<EditText>(R.id.name)
                    val paternal = view.findViewById<EditText>(R.id.paterno)
                    val maternal = view.findViewById<EditText>(R.id.materno)
                    val next = view.findViewById<ImageView>(R.id.next)

                    next.setOnClickListener{
                        val context = applicationContext
                        if (!AndroidUtilities.isConnectingToInternet(context)) {
                            showToast(
                                hostActivity,
                                resources.getString(R.string.no_internet)
                            )
                            hideProgress()
                            return@setOnClickListener
                        }

                        // Each failed check returns early, so the request below is built only when
                        // both required names are present.
                        if (TextUtils.isEmpty(name.text.toString())){
                            name.error = resources.getString(R.string.error_field_required)
                            name.requestFocus()
                            return@setOnClickListener
                        } else {
                            if (TextUtils.isEmpty(paternal.text.toString())){
                                paternal.error = resources.getString(R.string.require_field)
                                paternal.requestFocus()
                                return@setOnClickListener
                            } else {
                                firstName = name.text.toString()
                                maternalName = maternal.text.toString()
                                paternalName = paternal.text.toString()
                            }

                        }

                        // Needs email and password from page 1, reached only after a successful
                        // validation of the code.
                        val user = UserRequest(
                            email!!,
                            firstName!!,
                            paternalName!!,
                            "10-10-1910",
                            "Male",
                            "69b599ae-fa6b-4e40-bddd-02af4248c765",
                            maternalName!!,
                            userRequest!!.password,
                            2,
                            "0000000000")
                        userRequest = user
                        // Sends the request just assigned; on success the credentials move to page
                        // 4 and login starts.
                        submitSignUp()
                    }

                }
                // Login page: binds the activity-wide fields used by login and the presenter
                // callbacks, then wires login, the eye toggle, forgot-password and the back button
                // to page 0.
                4 -> {
                    val btnLogin = view.findViewById<ImageView>(R.id.sign_in_button)   //para el botón de login de la página de bienvenida
                    viewPasswordEye = view.findViewById<ImageView>(R.id.passeye)
                    // These fields are what login(), setPasswordVisible and the sign-up callback
                    // write to.
                    this@LoginActivity.textViewPassword = view.findViewById<EditText>(R.id.password)
                    this@LoginActivity.textViewUsername = view.findViewById<EditText>(R.id.username)
                    val forgetPass = view.findViewById<TextView>(R.id.forget)

                    forgetPass.setOnClickListener{
                        val context = it.context
                        if (!AndroidUtilities.isConnectingToInternet(context)) {
                            showToast(
                                hostActivity,
                                resources.getString(R.string.no_internet)
                            )
                            hideProgress()
                            return@setOnClickListener
                        }
                        DataSyncManager.setModuleId(74)
                        val intent = Intent(hostActivity, ForgotPasswordActivity::class.java)
                        // The result comes back through onActivityResult under
                        // forgotPasswordRequestCode, which copies the username into this page.
                        startActivityForResult(intent, forgotPasswordRequestCode)
                    }

                    btnLogin.setOnClickListener {
                        login()

                    }

                    viewPasswordEye!!.setOnClickListener {
                        // Goes through the presenter, unlike the page-1 toggles, which switch
                        // their fields directly.
                        applyPasswordVisibility()
                    }
                    val volver = view.findViewById<LinearLayout>(R.id.back)
                    volver.setOnClickListener {
                        viewPager!!.currentItem = 0
                    }


                }
            }

            return view
        }

        /**
         * Five pages, one for each entry in layouts.
         */
        override fun getCount(): Int {
            return layouts.size
        }

        /**
         * Removes only the view; the activity fields bound to it keep their references until the
         * page is instantiated again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            container.removeView(view)
        }

        /**
         * Hands the URL to whichever app handles ACTION_VIEW for it.
         */
        private fun startViewIntent(url: String) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)

            startActivity(i)
        }
    }

    /**
     * Empty override that does not call super, so the system back button does nothing here;
     * navigation uses the pages' own back buttons.
     */
    override fun onBackPressed() {
    }


    /**
     * Static helpers usable without an instance; key and getKeyPart expose the private values
     * read-only.
     */
    companion object {
        private var apiKey = "YOUR_API_KEY"
        val key: String
            get() = apiKey
        /**
         * Parte de la clave de la app (buildKey toma 17 caracteres desde el 13); el valor real no
         * está en este repositorio.
         */
        private var keyPart = "YOUR_KEY_PART_GOES_HERE_32_CHARS"
        fun getKeyPart(): String = keyPart
        fun isValidEmail(target: String): Boolean {
            val EMAIL_PATTERN = "^[\\w!#$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^-]+)*@" + "(?!-)(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$"
            val pattern = Pattern.compile(EMAIL_PATTERN)
            val matcher = pattern.matcher(target)
            return matcher.matches()
        }

        /**
         * Long toast placed at the centre of the screen; this class uses it for its no-internet
         * messages.
         */
        fun showToast(activity: Activity?, message: String?) {
            val toast = Toast.makeText(
                activity,
                message,
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

}
