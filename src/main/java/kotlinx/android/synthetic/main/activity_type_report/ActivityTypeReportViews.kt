// Stand-in for the removed kotlin-android-extensions "synthetic" properties: the same import
// (kotlinx.android.synthetic.main.activity_type_report.*) keeps compiling, backed by findViewById.
package kotlinx.android.synthetic.main.activity_type_report

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Declared the same way in the activity_sales package; importing both packages' members into one
 * file makes toolbar ambiguous.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * Resolved fresh on every read, so after the content view changes it finds the new layout's view.
 */
val Activity.collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)
