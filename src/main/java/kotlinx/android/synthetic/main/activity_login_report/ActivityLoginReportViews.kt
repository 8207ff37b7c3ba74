// Stand-in for the removed kotlin-android-extensions "synthetic" properties: the same import
// (kotlinx.android.synthetic.main.activity_login_report.*) keeps compiling, backed by findViewById.
package kotlinx.android.synthetic.main.activity_login_report

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.belreto.qbitsapp.todo.reportes.R

/**
 * Each property runs findViewById on every read, with no caching, so it only works once the
 * activity's content view holds a view with this id.
 */
val Activity.username: EditText get() = findViewById(R.id.username)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.passeye: ImageView get() = findViewById(R.id.passeye)
/**
 * sign_in_button and forget are typed as plain Views, which is enough for click listeners.
 */
val Activity.sign_in_button: View get() = findViewById(R.id.sign_in_button)
val Activity.forget: View get() = findViewById(R.id.forget)
