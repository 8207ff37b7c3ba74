/*
 * Robolectric tests of WebPayActivity and of helper objects: VersionManager, FileLog,
 * CipherWrapper, LocationPermissionHelper, the Utilities dialogs, QR and date functions, and
 * AndroidUtilities. WebPayActivity is built from intent extras and driven through its shadowed
 * WebView clients. Dialog and permission helpers run on a set-up LoginReportActivity from host().
 * Tests that rely on the default time zone change it and restore it in finally, so later tests see
 * the original zone.
 */
package com.belreto.en.qbits.emenu

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.version.VersionManager
import com.belreto.en.qbits.emenu.location.LocationPermissionHelper
import com.belreto.en.qbits.emenu.logging.FileLog
import com.belreto.en.qbits.emenu.login.license.model.LastVersion
import com.belreto.en.qbits.emenu.payon.WebPayActivity
import com.belreto.en.qbits.emenu.security.CipherWrapper
import com.belreto.en.qbits.emenu.utils.AndroidUtilities
import com.belreto.qbitsapp.todo.reportes.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zalretro.enterprise.com.pushmanager.utils.Utilities
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.security.KeyPairGenerator
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** The web payment page, and the helpers callers use. */
@RunWith(RobolectricTestRunner::class)
class WebPayHelpersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * setup() runs the activity through create, start and resume, so dialogs and permission
     * requests have a live window.
     */
    private fun host() = Robolectric.buildActivity(LoginReportActivity::class.java).setup().get()

    @Test
    fun webPayShowsTheTitleLoadsThePageWithTheCookieAndFollowsIt() {
        val url = "https://pay.example/checkout"
        val intent = Intent(app, WebPayActivity::class.java).putExtra("titulo", "Pagar").putExtra("postUrl", url).putExtra("cookie", "sid=42")
        val activity = Robolectric.buildActivity(WebPayActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webView))
        val progress = activity.findViewById<ProgressBar>(R.id.progressBar)

        assertEquals("Pagar", activity.findViewById<TextView>(R.id.bartitle).text.toString())
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("sid=42", CookieManager.getInstance().getCookie(url))
        web.webViewClient.onPageStarted(activity.findViewById(R.id.webView), url, null)
        assertEquals(View.VISIBLE, progress.visibility)
        web.webViewClient.onPageFinished(activity.findViewById(R.id.webView), url)
        assertEquals(View.GONE, progress.visibility)
        // onPageFinished loads this script, which replaces the checkout address as the last loaded
        // URL.
        assertEquals("javascript:window.android.onUrlChange(window.location.href);", web.lastLoadedUrl)
        assertTrue(web.getJavascriptInterface("android") != null)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * A cancelled chooser result with no data, arriving after the activity was recreated, must be
     * handled without finishing the activity.
     */
    @Test
    fun webPayChooserCancelledAfterRecreateReturnsNothing() {
        val intent = Intent(app, WebPayActivity::class.java).putExtra("postUrl", "https://pay.example/checkout")
        val controller = Robolectric.buildActivity(WebPayActivity::class.java, intent).setup()
        val web = controller.get().findViewById<WebView>(R.id.webView)
        // The file-path callback is an empty lambda and no params are passed, because only the
        // started chooser is checked.
        shadowOf(web).webChromeClient.onShowFileChooser(web, { }, null)
        val chooser = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        controller.recreate()
        shadowOf(controller.get()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertFalse(controller.get().isFinishing)
    }

    /**
     * Without "postUrl" the activity finishes during setup, and the WebView never loads anything.
     */
    @Test
    fun webPayWithoutPostUrlClosesWithoutLoading() {
        val activity = Robolectric.buildActivity(WebPayActivity::class.java, Intent(app, WebPayActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * Only a version whose appID matches this app is saved or yields a push message; for a
     * matching version, the message passed in comes back unchanged.
     */
    @Test
    fun versionManagerStoresOnlyAValidLastVersion() {
        val json = """{"appCode":"environmentProd","appID":"com.belreto.qbitsapp.todo.reportes","platform":"ANDROID",
            "versionCode":42,"versionName":"4.2","updateType":7,"showPush":true}"""
        val prefs = app.getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
        val other = LastVersion(JSONObject(json).put("appID", "otra.app"))
        VersionManager.saveLastVersion(other)
        assertTrue(prefs.all.isEmpty())
        assertNull(VersionManager.pushMessageIfEnabled("Nueva versión", other))

        val last = LastVersion(JSONObject(json))
        VersionManager.saveLastVersion(last)
        // versionCode is stored as a Long, and updateType is stored as 2 although the JSON carries
        // 7, so saving converts that value rather than copying it. appCode, platform and showPush
        // are not stored.
        assertEquals(mapOf("versionCode" to 42L, "versionName" to "4.2", "updateType" to 2), prefs.all)
        assertEquals("Nueva versión", VersionManager.pushMessageIfEnabled("Nueva versión", last))
    }

    /**
     * Logs go to a file named by the day in the external files directory, and each timestamp line
     * starts with "yyyy-MM-dd HH:". Older day files are removed, while files with other names are
     * left alone.
     */
    @Test
    fun fileLogWritesOneFileADayAndDropsOldOnes() {
        val zone = TimeZone.getDefault()
        // For example, at 09 UTC the offset is (15 − 9) hours = 6 h, so local time reads 15; "HH"
        // then gives 15, where a 12-hour "hh" would give 03.
        try {
            // a zone where it is now afternoon, so a 12-hour clock would show
            TimeZone.setDefault(TimeZone.getTimeZone("GMT").also { it.rawOffset = (15 - Calendar.getInstance(it).get(Calendar.HOUR_OF_DAY)) * 3_600_000 })
            val dir = app.getExternalFilesDir(null)!!
            val old = File(dir, "2000-01-01-log_helper.txt").apply { writeText("x") }
            val other = File(dir, "notas.txt").apply { writeText("x") }
            FileLog.writeToConsole("uno")
            FileLog.writeToConsole("dos")

            val now = SimpleDateFormat("yyyy-MM-dd HH").format(Date())
            val lines = File(dir, now.take(10) + "-log_helper.txt").readLines()
            // Lines starting with the date are timestamps; the remaining non-blank lines are the
            // messages, in the order they were written.
            assertEquals(listOf("uno", "dos"), lines.filter { it.isNotBlank() && !it.startsWith(now.take(10)) })
            assertTrue(lines.first(), lines.first().startsWith("$now:"))
            assertFalse(old.exists())
            assertTrue(other.exists())

            val sub = File(dir, "a/b").apply { mkdirs() }
            File(sub, "c.txt").writeText("x")
            // Removes a directory together with its nested subdirectory and the file inside it.
            FileLog.deleteRecursive(File(dir, "a"))
            assertFalse(File(dir, "a").exists())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun cipherWrapperRoundTripsWithAKeyPair() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val cipher = CipherWrapper(CipherWrapper.getAsymmetricTransformation())
        val sealed = cipher.encrypt("tarjeta 4242", keys.public)
        assertFalse(sealed.contains("4242"))
        assertEquals("tarjeta 4242", cipher.decrypt(sealed, keys.private))
    }

    /**
     * Without the permissions, the check returns false and requests both location permissions in
     * one call with request code 2564; once they are granted, it returns true.
     */
    @Test
    fun locationPermissionAsksWhenMissingAndPassesWhenGranted() {
        val activity = host()
        assertFalse(LocationPermissionHelper.checkLocationPermission(activity))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(2564, asked.requestCode)
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        assertTrue(LocationPermissionHelper.checkLocationPermission(activity))
    }

    /**
     * showDialog with true shows a negative button whose click reports false. With false, that
     * button is hidden and the positive one reports true. results collects the callbacks in order.
     */
    @Test
    fun utilitiesDialogsHandBackTheAnswer() {
        val activity = host()
        val results = mutableListOf<Any>()
        val callback = object : Utilities.ResultCallback {
            override fun onResult(stayInView: Boolean, reason: String?) { results.add(stayInView) }
        }
        Utilities.showDialog(activity, "¿Salir?", callback, true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.idle()
        Utilities.showDialog(activity, "Listo", callback, false)
        val ok = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(View.GONE, ok.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertEquals(listOf<Any>(false, true), results)

        val typed = object : Utilities.InputCallback {
            override fun onInput(reason: String) { results.add(reason) }
        }
        // Types into the dialog's input, presses done, and returns the field's error, which is set
        // when the input is rejected.
        fun type(text: String) = ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.inputCode).setText(text)
            findViewById<View>(R.id.lyDone).performClick()
            findViewById<EditText>(R.id.inputCode).error
        }
        Utilities.dialogCupon(activity, typed)
        // Whitespace-only text counts as empty: an error is set and the dialog stays open. Valid
        // text closes the dialog and is passed on unchanged.
        assertEquals("Sin informacion", type("  ").toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        type("PROMO10")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        Utilities.dialogNotes(activity, typed)
        type("sin cebolla")
        assertEquals(listOf<Any>(false, true, "PROMO10", "sin cebolla"), results)
    }

    /**
     * Decoding the generated bitmap with ZXing's QRCodeReader must give back the encoded text.
     */
    @Test
    fun utilitiesQrCodeReadsBack() {
        val qr = Utilities.generateCodeQR("https://reportes.example/ticket/123")!!
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("https://reportes.example/ticket/123", read.text)
    }

    @Test
    fun utilitiesDatesAndValidators() {
        // The arguments are the input, the output pattern and the input pattern; text that does
        // not parse gives an empty string.
        assertEquals("05/03/2024", Utilities.convertDateFormat("2024-03-05", "dd/MM/yyyy", "yyyy-MM-dd"))
        assertEquals("", Utilities.convertDateFormat("ayer", "dd/MM/yyyy", "yyyy-MM-dd"))
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            // With UTC as the default zone the offset is applied: 10:20 at −0600 becomes 16:20,
            // and 10:20 at +0100 becomes 09:20.
            assertEquals("2024-03-05 16:20:30.123", Utilities.formatedWebserviceDateAux("2024-03-05T10:20:30.123-0600"))
            assertEquals("2024-03-05 09:20:30.123", Utilities.formatedWebserviceDateAux("2024-03-05T10:20:30.123+0100"))
            // The result has minute precision and a literal Z, and it must equal the time
            // formatted in the UTC default zone.
            val iso = Utilities.getISO8601()
            assertTrue(iso, Regex("""\d{4}-\d\d-\d\dT\d\d:\d\dZ""").matches(iso))
            assertEquals(SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(Date()), iso.dropLast(1))
        } finally {
            TimeZone.setDefault(zone)
        }

        // Advancing by an hour puts any earlier click far in the past, so the first call is
        // allowed (false). A call 600 ms later is flagged as a double click (true), and one 1100
        // ms after that is allowed again.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        assertFalse(Utilities.preventDoubleClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        assertTrue(Utilities.preventDoubleClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100))
        assertFalse(Utilities.preventDoubleClick())

        assertEquals(listOf(true, false), listOf("ana.lopez+1@reportes.example", "ana@reportes").map { Utilities.isEmailValid(it) })
        // A five-character password passes and a four-character one fails.
        assertEquals(listOf(true, false), listOf("12345", "1234").map { Utilities.isPasswordValid(it) })
    }

    @Test
    fun androidUtilitiesDatesIdsAndAge() {
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date(0)), AndroidUtilities.formatedTodayDatePurse(Date(0)))
        // The pattern expects 16 hex digits in the last group. s4 must give four upper-case hex
        // digits with a non-zero first digit.
        assertTrue(Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{16}").matches(AndroidUtilities.generateDeviceUUID()))
        assertTrue(Regex("[1-9A-F][0-9A-F]{3}").matches(AndroidUtilities.s4()))
        // A birthday 30 years ago tomorrow has not been reached yet, so the age is 29; a string
        // that does not parse as dd-MM-yyyy gives 0.
        val birthday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); add(Calendar.YEAR, -30) }
        assertEquals(29, AndroidUtilities.getAge(SimpleDateFormat("dd-MM-yyyy").format(birthday.time)))
        assertEquals(0, AndroidUtilities.getAge("30/02"))
    }

    @Test
    fun androidUtilitiesFilesAndNetwork() {
        val file = File(app.filesDir, "secreto.db").apply { writeText("datos") }
        // A regular file is overwritten and deleted, returning true; a directory is refused,
        // returning false.
        assertTrue(AndroidUtilities.overwriteAndDeleteFile(file))
        assertFalse(file.exists())
        assertFalse(AndroidUtilities.overwriteAndDeleteFile(app.filesDir))

        val photo = File(app.filesDir, "foto.png")
        photo.outputStream().use { Bitmap.createBitmap(1320, 990, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The thumbnail is written to the external Pictures directory under the given name, and
        // the 1320-pixel width becomes 330, a quarter.
        val thumb = AndroidUtilities.createImageThumbnail(photo.path, "mini.jpg")!!
        assertEquals(File(app.getExternalFilesDir("Pictures"), "mini.jpg"), thumb)
        assertEquals(330, BitmapFactory.decodeFile(thumb.path).width)
        // decodeFile closes the streams it opens
        val openFiles = { File("/proc/self/fd").list()!!.size }
        // Counts this process's open descriptors; 20 decodes must add fewer than 10, which shows
        // the streams are not left open.
        val before = openFiles()
        repeat(20) { AndroidUtilities.decodeFile(photo, 165, 165) }
        assertTrue(openFiles() < before + 10)

        // The check is true with Robolectric's default networks and false once every NetworkInfo
        // reports DISCONNECTED.
        assertTrue(AndroidUtilities.isConnectingToInternet(app))
        app.getSystemService(ConnectivityManager::class.java).allNetworkInfo.forEach { shadowOf(it).setConnectionStatus(NetworkInfo.State.DISCONNECTED) }
        assertFalse(AndroidUtilities.isConnectingToInternet(app))
    }
}
