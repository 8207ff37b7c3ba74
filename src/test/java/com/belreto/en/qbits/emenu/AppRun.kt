/*
 * Drives the app under Robolectric for the app-level tests. backend starts the local test server
 * and publishes its URL through a system property. signIn puts the local store into the state a
 * successful login leaves. launcherIntent resolves the manifest's launcher activity, and launch
 * follows the chain of activities that each started one opens. idle pumps the main looper while
 * background work finishes, and screen dumps the visible ids and texts.
 */
package com.belreto.en.qbits.emenu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.account.UserProfile
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.login.events.LicenseUserResponse
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase
import com.belreto.en.qbits.emenu.utils.DataSyncManager
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app as Android would under Robolectric: launcher intent, started activities, the stand-in backend. */
object AppRun {
    /** Starts the stand-in backend once per JVM and points the app's base URL at it. */
    fun backend(): String {
        System.getProperty("reportes.api.url")?.let { if (it.startsWith("http://127.0.0.1")) return it }
        // The number that start returns becomes the port in the URL.
        val url = "http://127.0.0.1:${standin.Backend.start(0)}/"
        System.setProperty("reportes.api.url", url)
        return url
    }

    /**
     * Behind the licence gate: leaves the app as a successful login does (database created and
     * marked ready, the profile saved, the credentials stored) for the stand-in's user Ana.
     */
    fun signIn(): UserProfile {
        // The databases must exist before the profile and the credentials are written below.
        ApplicationSingleton.getInstance()!!.createDatabases()
        // The JSON is parsed into the same LicenseUserResponse type that login produces, then
        // wrapped in a UserProfile.
        val response = Gson().fromJson("""{"userId":1,"email":"ana@reportes.example","firstName":"Ana","lastName":"López",
            "organizationId":10,"jid":{"jid":"ana@reportes.example/jid","jidId":1,"organizationId":10,"userId":1}}""",
            LicenseUserResponse::class.java)
        val profile = UserProfile(response)
        // The profile becomes the in-memory current data and is also saved to the store. Setting
        // credentials afterwards is what makes isAuthenticated report true, as LicenceStoreTest
        // shows.
        DataSyncManager.getInstance().currentData = profile
        DataSyncManager.getInstance().save(profile)
        AppDatabase.sessionTable.setCredentials("ana@reportes.example", "Demo1234")
        return profile
    }

    /** The launcher intent of the app, as the manifest declares it. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no activity in this package answers ACTION_MAIN with
        // CATEGORY_LAUNCHER.
        val info = app.packageManager.queryIntentActivities(query, 0).first().activityInfo
        return Intent(query).setClassName(info.packageName, info.name)
    }

    /** Starts the activity of [intent], then each activity it starts in turn; returns the last one. */
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        while (true) {
            idle()
            // Each started intent is consumed once. The loop ends when the application has no
            // further started activity, and it returns the last activity built.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return activity
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    /** Runs the main looper until [done] holds (network answers arrive from other threads), at most 10 s. */
    fun idle(done: () -> Boolean = { true }) {
        // The 10 s limit caps the wait. If done never holds, the loop simply ends without failing,
        // leaving the check to the caller.
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Short sleeps give other threads time to post their results to the main looper.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The visible views of [activity]: id and text, one a line. */
    fun screen(activity: Activity): String {
        val out = StringBuilder()
        fun walk(view: View) {
            // A hidden view is skipped together with its whole subtree, since isShown also checks
            // the ancestors.
            if (!view.isShown) return
            // An id without a resource entry name gives an empty string instead of failing.
            val id = if (view.id != View.NO_ID) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
            // An empty EditText is shown as its hint in brackets, for example [hint]. Other
            // TextViews show their text, and views that are not text give null.
            val text = (view as? TextView)?.let { if (it is EditText && it.text.isEmpty()) "[${it.hint ?: ""}]" else it.text.toString() }
            // A view is listed only if it has a named id or some text.
            if (id.isNotEmpty() || !text.isNullOrEmpty()) out.append("${view.javaClass.simpleName} $id ${text ?: ""}".trim()).append('\n')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out.toString()
    }
}
