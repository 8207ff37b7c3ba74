/*
 * Signs in through the local store, opens home against the local test server, and waits for the
 * places pager and the push token. It then checks that the pager has two pages and what the first
 * page's alias reads. Clicking that page must start the report activity with the place id and name
 * as extras.
 */
package com.belreto.en.qbits.emenu

import android.content.Intent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belreto.en.qbits.emenu.report.ui.TypeReportActivity
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import com.belreto.qbitsapp.todo.reportes.R
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home of a signed-in user lists the organization's places and opens a place's report. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @Test
    fun homeListsPlacesRegistersTokenAndOpensReport() {
        AppRun.backend()
        AppRun.signIn()
        val home = AppRun.launch(Intent(RuntimeEnvironment.getApplication(), HomeReportActivity::class.java))
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        // The adapter and the stored token both arrive asynchronously, so the wait covers both
        // before anything is asserted.
        AppRun.idle { pager.adapter != null && PreferenceHelper.getFirebaseToken() != null }

        assertEquals(FirebaseInstanceId.getInstance().token, PreferenceHelper.getFirebaseToken())
        assertEquals(2, pager.adapter!!.count)
        // A second idle lets the pager create its page views before one is looked up by the
        // integer tag 0.
        AppRun.idle()
        val page = pager.findViewWithTag<android.view.View>(0)
        assertEquals("Cocina Centro", page.findViewById<TextView>(R.id.txtAlias).text.toString())

        // The click is expected to start the activity directly, so the next started intent is read
        // from home without any further idling.
        page.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TypeReportActivity::class.java.name, started.component!!.className)
        assertEquals("p-centro", started.getStringExtra("placeId"))
        assertEquals("Cocina Centro", started.getStringExtra("placeName"))
    }
}
