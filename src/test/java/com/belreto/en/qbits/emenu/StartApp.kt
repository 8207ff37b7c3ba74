/*
 * Launches whatever activity the launcher intent opens, then prints its class name and its screen
 * text, giving a quick look at the app's start.
 */
package com.belreto.en.qbits.emenu

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: launches the app from its launcher activity and prints the screen. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = AppRun.launch(AppRun.launcherIntent())
        println("== ${activity.javaClass.simpleName}")
        print(AppRun.screen(activity))
    }
}
