/*
 * Robolectric tests of push-token registration, local notifications, the foreground service and
 * logout. Before and after each test, AppDatabase's static instance is cleared so the helper is
 * rebuilt against this run's files. Most tests start the backend with AppRun.backend(), sign in
 * with AppRun.signIn(), and wait on AppRun.idle before asserting. Token checks compare
 * PreferenceHelper's stored value with FirebaseInstanceId's current token. Notification checks
 * read the shadowed NotificationManager and follow a notification's tap through the intent saved
 * in its PendingIntent.
 */
package com.belreto.en.qbits.emenu

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.firebase.ForegroundService
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase
import com.belreto.en.qbits.emenu.push.PushManager
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import com.belreto.qbitsapp.todo.reportes.R
import com.google.firebase.iid.FirebaseInstanceId
import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Push token and notifications, and logout. */
@RunWith(RobolectricTestRunner::class)
class PushLogoutTest {
    /**
     * These are getters rather than stored values, so each access reads the current application,
     * its notification manager shadow and the current Firebase token.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val firebaseToken get() = FirebaseInstanceId.getInstance().token

    /** As a new process: the database helper opens this test's files. */
    @Before @After
    fun likeADevice() {
        // Setting with a null receiver works only because the field is static. Clearing it makes
        // the next database access open a new helper instead of reusing one bound to an earlier
        // test's files.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The intent a tap on [n] starts. */
    private fun tap(n: Notification): Intent = shadowOf(n.contentIntent).savedIntent

    /**
     * Storing is gated twice. Without a session nothing is stored, even after the queue drains.
     * With a session the preference is still empty right after the call, so the value is written
     * only when the backend's reply arrives.
     */
    @Test
    fun registerTokenStoresTheTokenOnlyAfterTheStandInAcceptsIt() {
        AppRun.backend()
        PushManager.registerToken()
        AppRun.idle()
        assertEquals("", PreferenceHelper.getFirebaseToken())

        AppRun.signIn()
        PushManager.registerToken()
        assertEquals("", PreferenceHelper.getFirebaseToken())
        AppRun.idle { PreferenceHelper.getFirebaseToken() == firebaseToken }
        assertEquals(firebaseToken, PreferenceHelper.getFirebaseToken())
    }

    /**
     * A token is accepted only with a session, a non-empty non-null value, and a value different
     * from the one already stored; storing "t-1" turns the earlier true into false.
     */
    @Test
    fun isAllowedToUpdateTokenRefusesUnauthenticatedStoredAndEmpty() {
        assertFalse(PushManager.isAllowedToUpdateToken("t-1"))
        AppRun.signIn()
        assertTrue(PushManager.isAllowedToUpdateToken("t-1"))
        assertFalse(PushManager.isAllowedToUpdateToken(""))
        assertFalse(PushManager.isAllowedToUpdateToken(null))
        PreferenceHelper.setFirebaseToken("t-1")
        assertFalse(PushManager.isAllowedToUpdateToken("t-1"))
    }

    @Test
    fun utilitiesUpdateTokenForsakeKeepsTheOldTokenWhenRefusedAndStoresItWhenAccepted() {
        AppRun.backend()
        val profile = AppRun.signIn()
        PreferenceHelper.setFirebaseToken("old")
        // With currentData null the request carries no jid, so the backend rejects it. The test
        // waits for the toast because the refusal arrives asynchronously.
        DataSyncManager.getInstance().currentData = null // no jid: the stand-in refuses
        Utilities.updateTokenForsake(app)
        AppRun.idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No se puedo sincronizar su token", ShadowToast.getTextOfLatestToast())
        assertEquals("old", PreferenceHelper.getFirebaseToken())

        DataSyncManager.getInstance().currentData = profile
        Utilities.updateTokenForsake(app)
        AppRun.idle { PreferenceHelper.getFirebaseToken() == firebaseToken }
        assertEquals("Token sincronizado", ShadowToast.getTextOfLatestToast())
        assertEquals(firebaseToken, PreferenceHelper.getFirebaseToken())
    }

    /**
     * The second argument is the notification id. Ids 5 and 6 each keep their own text in the tap
     * intent's extras, while an empty message posts nothing under id 7.
     */
    @Test
    fun generateNotificationOpensHomeWithItsOwnMessageAndSkipsAnEmptyOne() {
        Utilities.generateNotification("Corte listo", 5, 0)
        Utilities.generateNotification("Nuevo reporte", 6, 0)
        Utilities.generateNotification("", 7, 0)

        val first = notifications.getNotification(5)
        assertEquals("push_manager_01", first.channelId)
        val intent = tap(first)
        assertEquals(HomeReportActivity::class.java.name, intent.component!!.className)
        // "from" is empty and "goToDoTab" is the string "false", while the message is copied into
        // both "messageReceived" and "notification".
        assertEquals(listOf("", "false", "Corte listo", "Corte listo"),
            listOf("from", "goToDoTab", "messageReceived", "notification").map { intent.getStringExtra(it) })
        assertEquals("Nuevo reporte", tap(notifications.getNotification(6)).getStringExtra("notification"))
        assertNull(notifications.getNotification(7))
    }

    /**
     * The "inputExtra" text becomes the body of the service's foreground notification, and tapping
     * that notification leads to HomeReportActivity.
     */
    @Test
    fun foregroundServiceRunsInTheForegroundWithTheInputText() {
        val intent = Intent(app, ForegroundService::class.java).putExtra("inputExtra", "Sincronizando")
        val service = Robolectric.buildService(ForegroundService::class.java, intent).create().startCommand(0, 1).get()

        val n = shadowOf(service).lastForegroundNotification
        assertFalse(shadowOf(service).isForegroundStopped)
        assertEquals("ForegroundServiceChannel", n.channelId)
        assertEquals("Sincronizando", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(HomeReportActivity::class.java.name, tap(n).component!!.className)
    }

    /**
     * Logout must close the open database, delete its file, clear every notification and the
     * stored token, then restart HomeReportActivity in a new task; with no session left, that
     * launch ends in LoginReportActivity.
     */
    @Test
    fun logoutFromHomeWipesTheSessionAndRestartsIntoLogin() {
        AppRun.backend()
        AppRun.signIn()
        val home = AppRun.launch(AppRun.launcherIntent())
        assertEquals(HomeReportActivity::class.java, home.javaClass)
        // Waiting for the token proves Home's start-up registration finished, so the empty token
        // after logout shows that logout cleared it; the handle is opened first so its closing can
        // be checked.
        AppRun.idle { PreferenceHelper.getFirebaseToken() == firebaseToken }
        val db = AppDatabase.accessor.instance.getWritableDatabase(AppDatabase.accessor.passphrase)
        val file = app.getDatabasePath(AppDatabase.accessor.dbFileName)
        assertTrue(file.exists())

        home.findViewById<View>(R.id.btnLogout).performClick()

        assertFalse(db.isOpen)
        assertFalse(file.exists())
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals("", PreferenceHelper.getFirebaseToken())
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(HomeReportActivity::class.java.name, restart.component!!.className)
        // Infix and binds tighter than !=, so this checks that the NEW_TASK bit is set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(LoginReportActivity::class.java, AppRun.launch(restart).javaClass)

        // Signing in again gives disconnect a session to end; it must post exactly one
        // notification whose text is the reason passed.
        AppRun.signIn()
        ApplicationSingleton.getInstance()!!.disconnect("Sesión cerrada")
        assertEquals("Sesión cerrada", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
