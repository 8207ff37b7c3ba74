/*
 * Launches the app from its launcher intent under Robolectric and expects the login screen when
 * nothing is stored. Before launching, it checks that starting the application logged nothing
 * under the Singleton tag and that TrustKit has an instance.
 */
package com.belreto.en.qbits.emenu

import android.view.View
import com.belreto.qbitsapp.todo.reportes.R
import com.datatheorem.android.trustkit.TrustKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The app starts (Application.onCreate whole), and the launcher sends a new user to log in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherOpensLoginForNewUser() {
        assertEquals("", ShadowLog.getLogsForTag("Singleton").joinToString { it.msg })
        assertNotNull(TrustKit.getInstance())

        val activity = AppRun.launch(AppRun.launcherIntent())

        assertEquals(LoginReportActivity::class.java, activity.javaClass)
        // Each of the four login controls must be shown, not merely present in the layout.
        for (id in intArrayOf(R.id.username, R.id.password, R.id.passeye, R.id.sign_in_button)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
    }
}
