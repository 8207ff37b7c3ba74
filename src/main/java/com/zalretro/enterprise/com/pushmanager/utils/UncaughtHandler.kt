/*
 * Thread exception handler that logs the throwable's message as an error under the "Asistencia"
 * tag.
 */
package com.zalretro.enterprise.com.pushmanager.utils

import com.orhanobut.logger.Logger

object UncaughtHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        Logger.t("Asistencia").e("" + ex.message!!)
    }
}
