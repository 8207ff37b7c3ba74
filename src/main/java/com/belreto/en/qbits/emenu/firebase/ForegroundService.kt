/*
 * Runs as a started, unbound service that puts itself in the foreground with one notification
 * whose text is the "inputExtra" string from the start intent. Each start ensures the notification
 * channel exists on Android O and later, builds a notification that opens HomeReportActivity when
 * tapped, and calls startForeground. Any exception is printed and swallowed, and START_NOT_STICKY
 * keeps the system from recreating the service after it is killed.
 */
package com.belreto.en.qbits.emenu.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.belreto.en.qbits.emenu.HomeReportActivity
import com.belreto.qbitsapp.todo.reportes.R

class ForegroundService : Service() {
    private fun createNotificationChannel() {
        // NotificationChannel exists only from API 26, and older versions post notifications
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                channelId,
                "He creado un mounstro",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )
            // Running this on every start does no harm, because an existing channel with the same
            // id is kept rather than duplicated.
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        try {
            val input = intent.getStringExtra("inputExtra")

            createNotificationChannel()
            val notificationIntent = Intent(this, HomeReportActivity::class.java)

            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is required
            // there.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
            )
            val notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle("Q-Bits Helper")
                .setContentText(input)
                .setSmallIcon(R.drawable.noti)
                .setContentIntent(pendingIntent)
                .build()
            // Reusing id 1 means a repeated start replaces the same notification instead of adding
            // another.
            startForeground(1, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return START_NOT_STICKY
    }

    companion object {
        /**
         * The same id must reach both the channel and the builder, or the notification has no
         * channel to post to.
         */
        private var channelId = "ForegroundServiceChannel"
    }
}
