/*
 * Shared helpers for the app's screens: input checks, action bar setup, dialogs that answer
 * through ResultCallback or InputCallback, date formatting, QR bitmap generation and push
 * handling. Push work runs through the app singleton's context. updateTokenForsake fetches the
 * Firebase instance token on a separate thread and registers it through RestClient, and it saves
 * the token in preferences only after the server reports success. generateNotification creates a
 * channel on newer Android versions before it posts. The state kept between calls is the
 * last-click timestamp and a log tag.
 */
package com.zalretro.enterprise.com.pushmanager.utils

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat

import com.belreto.en.qbits.emenu.HomeReportActivity
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase
import com.belreto.en.qbits.emenu.login.model.DeliveryAddress
import com.belreto.en.qbits.emenu.logging.FileLog
import com.belreto.en.qbits.emenu.network.RestClient
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import com.belreto.qbitsapp.todo.reportes.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.orhanobut.logger.Logger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

object Utilities {

    /**
     * Holds the elapsedRealtime value of the previous preventDoubleClick call. Because it starts
     * at 0, the first call is rejected only if the device has been up for less than a second.
     */
    private var mLastClickTime: Long = 0

    private var TAG = "MainActivity"

    /**
     * Carries a dialog outcome. In showDialog the confirm button passes true and the cancel button
     * passes false, each with an empty reason.
     */
    interface ResultCallback {
        fun onResult(stayInView: Boolean, reason: String?)
    }

    /**
     * Receives the text from dialogCupon or dialogNotes, and only when that text has
     * non-whitespace content.
     */
    interface InputCallback {
        fun onInput(reason: String)
    }

    /**
     * Returns true when called less than 1000 ms after the previous call. The time is stored even
     * on a rejected tap, so steady fast tapping stays blocked.
     */
    fun preventDoubleClick(): Boolean {
        val isDoubleClick = SystemClock.elapsedRealtime() - mLastClickTime < 1000
        mLastClickTime = SystemClock.elapsedRealtime()
        return isDoubleClick
    }

    /**
     * The view supplies only the window token. HIDE_NOT_ALWAYS leaves a keyboard that was shown
     * with SHOW_FORCED on screen.
     */
    fun closeKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Chooses an address. A single stored address is returned as is. With several addresses, the
     * first one flagged favorite in table order is returned, or the first entry if none is
     * flagged. At least one stored address is needed.
     */
    fun locationFavorite(): DeliveryAddress {
        val listAll = AppDatabase.accessor.deliveryAddressTable.all
        if (listAll.size == 1)
            return listAll[0]
        val favorites = mutableListOf<DeliveryAddress>()
        for (item in listAll) {
            if (item.isFavorite) {
                favorites.add(item)
            }
        }
        return when {
            favorites.isNotEmpty() -> favorites[0]
            else -> listAll[0]
        }
    }

    /**
     * Hides both the home icon and the up arrow and blanks the title. setActionBarSupport is the
     * counterpart that shows the back arrow.
     */
    fun setActionBarSupportNoBack(mActionBar: ActionBar) {
        mActionBar.setDisplayShowHomeEnabled(false)
        mActionBar.setDisplayHomeAsUpEnabled(false)
        mActionBar.setHomeButtonEnabled(false)
        mActionBar.setDisplayShowTitleEnabled(false)
        mActionBar.title = ""
    }

    /**
     * Despite the name, this returns milliseconds since the epoch, not seconds.
     */
    fun getCurrentTimeUnix(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Spans the whole Int range, so it can be negative.
     */
    fun getSecureRandomInteger(): Int {
        return SecureRandom().nextInt()
    }

    /**
     * Returns true only when an active network exists and reports itself connected. Any exception
     * while querying is logged and treated as offline.
     */
    fun isOnline(context: Context): Boolean {
        try {
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            Log.v("connectivity", e.toString())
        }

        return false
    }

    /**
     * Shows the up arrow and enables the home button, but keeps the title text hidden and empty.
     */
    fun setActionBarSupport(mActionBar: ActionBar) {
        mActionBar.setDisplayShowHomeEnabled(true)
        mActionBar.setDisplayHomeAsUpEnabled(true)
        mActionBar.setHomeButtonEnabled(true)
        mActionBar.setDisplayShowTitleEnabled(false)
        mActionBar.title = ""
    }

    /**
     * Returns false for null. When the flags ask for it, it also returns false for the word null
     * in any letter case, or for a value that is blank after trimming. Example: "  NULL " with
     * validateNullWord true fails because it is trimmed and lowercased before the compare, while
     * "abc" passes with both flags on.
     */
    fun isValidString(value: String?, validateNullWord: Boolean, validateEmptyString: Boolean): Boolean {
        var state = false

        if (value == null)
            return state

        if (validateNullWord) {
            // This trim predicate drops every character at or below the space code, so tabs and
            // newlines also count as blank.
            if (value.trim { it <= ' ' }.toLowerCase() == "null")
                return state
        }

        if (validateEmptyString) {
            if ((value.trim { it <= ' ' } == ""))
                return state
        }

        if (validateEmptyString) {
            if (value == "")
                return state
        }

        if (validateNullWord) {
            if (value.toLowerCase() == "null")
                return state
        }

        state = true
        return state
    }

    /**
     * The positive button always triggers ConfirmListener. The negative button exists only when
     * showCancel is true. A null callback means pressing a button just closes the dialog.
     */
    fun showDialog(context: Context, message: String?, callback: ResultCallback?, showCancel: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle("Q-Bits Report")
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.aceptar), ConfirmListener(callback))
        if (showCancel) {
            alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.cancel), CancelListener(callback))
        }
        // Back presses and outside taps are ignored, so the callback can be reached only through a
        // button.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.create().show()
    }

    fun isEmailValid(email: String): Boolean {
        val expression = "^[a-zA-Z0-9.+_-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        val patt = Pattern.compile(expression)
        val matcher = patt.matcher(email)
        return matcher.matches()
    }

    fun isPasswordValid(password: String): Boolean {
        // Only the length is checked. "abcde" passes, "abcd" fails, and content is never examined.
        return password.length > 4
    }

    /**
     * Shows a full-width input sheet anchored to the bottom. Tapping the done area closes it and
     * passes the text on. If the text is blank, the field gets an error and regains focus, and the
     * dialog stays open.
     */
    fun dialogCupon(context: Context, response: InputCallback) {
        val dialogInputCode = Dialog(context)
        dialogInputCode.setContentView(R.layout.dialog_cupon)
        val inputCode = dialogInputCode.findViewById<EditText>(R.id.inputCode)
        dialogInputCode.findViewById<LinearLayout>(R.id.lyDone).setOnClickListener {
            val validation = inputCode.getText()
            // Here trim uses Kotlin's whitespace test, and the text passed to onInput is the
            // untrimmed field content.
            if (validation.trim().length > 0) {
                dialogInputCode.dismiss()
                response.onInput(inputCode.getText().toString())
            } else {
                inputCode.setError("Sin informacion");
                inputCode.requestFocus();
            }
        }
        // The params start as a copy of the dialog's current window attributes, so only width,
        // height and gravity change when they are assigned back below.
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(dialogInputCode.window!!.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.BOTTOM
        dialogInputCode.setCancelable(true)
        dialogInputCode.setCanceledOnTouchOutside(true)
        dialogInputCode.window!!.attributes = wmlp
        // The transparent background lets the layout's own shape show, and a dim amount of zero
        // leaves the screen behind undarkened.
        dialogInputCode.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogInputCode.window!!.setDimAmount(0f)
        dialogInputCode.show()
    }

    /**
     * Follows the same flow as dialogCupon but inflates the notes layout. Both need their layout
     * to contain the inputCode and lyDone views.
     */
    fun dialogNotes(context: Context, response: InputCallback) {
        val dialogNotes = Dialog(context)
        dialogNotes.setContentView(R.layout.dialog_notes)
        val inputCode = dialogNotes.findViewById<EditText>(R.id.inputCode)
        dialogNotes.findViewById<LinearLayout>(R.id.lyDone).setOnClickListener {
            val validation = inputCode.getText()
            if (validation.trim().length > 0) {
                dialogNotes.dismiss()
                response.onInput(inputCode.getText().toString())
            } else {
                inputCode.setError("Sin informacion");
                inputCode.requestFocus();
            }
        }
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(dialogNotes.window!!.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.BOTTOM
        dialogNotes.setCancelable(true)
        dialogNotes.setCanceledOnTouchOutside(true)
        dialogNotes.window!!.attributes = wmlp
        dialogNotes.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogNotes.window!!.setDimAmount(0f)
        dialogNotes.show()
    }

    /**
     * PNG is lossless, so the quality value 85 has no effect. Base64.DEFAULT wraps the output into
     * lines, so callers that need a single line must strip the line breaks.
     */
    fun convert(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    fun showMessageToast(message: String, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun checkExternalMedia() {
        var mExternalStorageWriteable = false
        var mExternalStorageAvailable = false
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            // Can read and write the media
            mExternalStorageAvailable = true
            mExternalStorageWriteable = true
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            // Can only read the media
            mExternalStorageAvailable = true
            mExternalStorageWriteable = false
        } else {
            mExternalStorageAvailable = true
            mExternalStorageWriteable = false
        }
    }

    private fun writeToSDFile() {

        // Find the root of the external storage.
        val root = Environment.getExternalStorageDirectory()

        val dir = File(root.absolutePath + "/download")
        dir.mkdirs()
        val file = File(dir, ".txt")
        try {
            val f = FileOutputStream(file)
            val pw = PrintWriter(f)
            pw.println("Hi , How are you")
            pw.println("Hello")
            pw.flush()
            pw.close()
            f.close()
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
            Log.i(TAG, "******* File not found. Did you" + " add a WRITE_EXTERNAL_STORAGE permission to the   manifest?")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes value as a 250 by 250 QR bitmap, with set modules as black pixels and the rest as
     * near-white. It returns null when the writer rejects the arguments with
     * IllegalArgumentException, and a WriterException from encoding reaches the caller.
     */
    @Throws(WriterException::class)
    fun generateCodeQR(value: String): Bitmap? {
        val bitmap: Bitmap

        val width = 250
        val height = 250

        val writer = MultiFormatWriter()
        val bitMatrix = try {
            writer.encode(value, BarcodeFormat.QR_CODE, width, height)
        } catch (e: IllegalArgumentException) {
            // Unsupported format
            return null
        }

        val bmWidth = bitMatrix.width
        val bmHeight = bitMatrix.height
        // Pixels are stored row by row, so the index is y times width plus x. For example, module
        // (3, 2) in a 250-wide matrix lands at index 503.
        val pixels = IntArray(bmWidth * bmHeight)
        for (y in 0 until bmHeight) {
            val offset = y * bmWidth
            for (x in 0 until bmWidth) {

                if (bitMatrix.get(x, y)) {
                    pixels[offset + x] = Color.rgb(0, 0, 0)
                } else {
                    pixels[offset + x] = Color.rgb(250, 250, 250)
                }
            }
        }

        // RGB_565 has no alpha channel, which is enough for a two-tone image.
        bitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, width, 0, 0, bmWidth, bmHeight)

        return bitmap
    }

    /**
     * Returns at once on the new thread if no user is authenticated. Otherwise it requests the
     * Firebase instance token and registers a non-empty token with the server. The token is saved
     * to preferences only on success, and each outcome shows a toast through the given context.
     */
    fun updateTokenForsake(context: Context) {
        val thread = object : Thread() {
            override fun run() {
                val mApp = ApplicationSingleton.getInstance()!!
                if (!(mApp.isAuthenticated())) {
                    return
                }
                FirebaseInstanceId.getInstance().instanceId
                        .addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                            override fun onSuccess(instanceIdResult: InstanceIdResult) {
                                val newToken = instanceIdResult.getToken()
                                // An empty token skips registration silently, with no toast and no
                                // log.
                                if (newToken.length > 0) {
                                    FileLog.writeToConsole("Token received")
                                    Logger.d("PushManager: updateTokenForsake: onFinished: token received")
                                    RestClient.getInstance().registerDevicePush(newToken, object : RestClient.ActionCallback {
                                        override fun onSuccess() {
                                            showMessageToast("Token sincronizado", context)
                                            Logger.d("PushManager: updateTokenForsake: onFinished")
                                            PreferenceHelper.setFirebaseToken(newToken)
                                        }

                                        override fun onError() {
                                            showMessageToast("No se puedo sincronizar su token", context)
                                            Logger.e("PushManager: updateTokenForsake: failed")
                                        }
                                    })
                                }
                            }
                        })
            }
        }
        // Exceptions thrown in run, such as a failed singleton lookup, go to UncaughtHandler for
        // logging instead of the default handler.
        thread.setUncaughtExceptionHandler(UncaughtHandler)
        thread.start()
    }

    /**
     * Posts only when isValidString accepts the message, so null, blank text or the word null post
     * nothing. Tapping the notification opens HomeReportActivity with the message in two extras.
     * Posting again with the same notification_id replaces the earlier notification. Any exception
     * is logged and swallowed.
     */
    fun generateNotification(message: String, notification_id: Int, type: Int) {
        try {
            if (isValidString(message, true, true)) {
                val mainInt = Intent(ApplicationSingleton.getInstance()!!.applicationContext, HomeReportActivity::class.java)
                mainInt.putExtra("from", "")
                // Every extra is a string, so goToDoTab arrives as the text "false" and not as a
                // boolean.
                mainInt.putExtra("goToDoTab", "false")
                mainInt.putExtra("messageReceived", message)
                mainInt.putExtra("notification", message)
                // The notification id as request code gives each notification its own
                // PendingIntent, so a tap opens with the extras of that notification's message.
                val pendingIntent = PendingIntent.getActivity(ApplicationSingleton.getInstance()!!.applicationContext, notification_id,
                        mainInt, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val mNotificationManager = ApplicationSingleton.getInstance()!!.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Once a channel exists, calling createNotificationChannel again with this id does
                // not change its importance, lights or vibration. New values for those need a new
                // id.
                val channelId = "push_manager_01"
                var builder: NotificationCompat.Builder

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(channelId, "Q-Bits Push Manager App", NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.description = ""
                    notificationChannel.enableLights(true)
                    notificationChannel.lightColor = Color.RED
                    // The vibration pattern is no delay, buzz for 1000 ms, pause for 500 ms, then
                    // buzz for 1000 ms.
                    notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                    notificationChannel.enableVibration(true)
                    notificationChannel.canShowBadge()
                    notificationChannel.setShowBadge(true)
                    mNotificationManager.createNotificationChannel(notificationChannel)
                }

                // typeIcon(1) is the launcher mipmap, and it serves as both the large and the
                // small icon.
                val largeIcon = BitmapFactory.decodeResource(ApplicationSingleton.getInstance()!!.applicationContext.resources, typeIcon(1))

                // From Jelly Bean on, the notification gets maximum priority, a large icon and an
                // expandable big-text style. The other branch sets none of these.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder =
                            NotificationCompat.Builder(ApplicationSingleton.getInstance()!!.applicationContext, channelId)
                                    .setSmallIcon(typeIcon(1))
                                    .setLargeIcon(largeIcon)
                                    .setContentTitle("Q-Bits Report")
                                    .setContentText(message)
                                    .setNumber(1)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setAutoCancel(true)
                                    .setSound(notificationSound)
                                    .setContentIntent(pendingIntent)

                    val bigStyle = NotificationCompat.BigTextStyle()

                    // Type 2 gets the plain expanded title. Type 0 and every other value get the
                    // title with one of two different leading symbols.
                    when (type) {
                        0 -> bigStyle.setBigContentTitle("\uD83D\uDD14 Q-Bits Report")
                        2 -> bigStyle.setBigContentTitle("Q-Bits Report")
                        else -> bigStyle.setBigContentTitle("\uD83D\uDEAA Q-Bits Report")
                    }

                    bigStyle.bigText(message)

                    builder.setStyle(bigStyle)
                } else {
                    builder =
                            NotificationCompat.Builder(ApplicationSingleton.getInstance()!!.applicationContext, channelId)
                                    .setSmallIcon(typeIcon(1))
                                    .setContentTitle("Q-Bits Report")
                                    .setContentText(message)
                                    .setNumber(1)
                                    .setAutoCancel(true)
                                    .setSound(notificationSound)
                                    .setContentIntent(pendingIntent)
                }
                val push = builder.build()
                mNotificationManager.notify(notification_id, push)
            }
        } catch (e: Exception) {
            Logger.e(e.message!!)
        }
    }

    /**
     * Parses date with format_in and prints it with format_out. For example, yyyy-MM-dd in and
     * dd/MM/yyyy out reverses the field order. A parse failure returns "", but errors from a null
     * or malformed pattern are not caught here.
     */
    fun convertDateFormat(date: String?, format_out: String?, format_in: String?): String? {
        val cadena: String?
        try {
            val fmt = SimpleDateFormat(format_out)
            val fecha = SimpleDateFormat(format_in).parse(date)
            return fmt.format(fecha)
        } catch (e: ParseException) {
            cadena = ""
            e.printStackTrace()
        }
        return cadena
    }

    /**
     * Types 1 and 2 both map to the launcher icon. Any other type gives 0, which names no
     * resource.
     */
    fun typeIcon(type: Int): Int {
        return when (type) {
            1 -> R.mipmap.ic_launcher
            2 -> R.mipmap.ic_launcher
            else -> 0
        };
    }

    /**
     * The input is read at its own offset and written in the device's default time zone with
     * milliseconds. Any failure gives "".
     */
    fun formatedWebserviceDateAux(date: String?): String? {
        try {
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            // The parse pattern needs a numeric offset such as +0000 after the milliseconds. Input
            // without one fails and yields "".
            val sqlFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            sqlFormat.timeZone = TimeZone.getTimeZone("GMT")
            val webFormated = sqlFormat.parse(date)
            return fmt.format(webFormated)
        } catch (e: Exception) {
            Logger.e(e.message!!)
        }
        return ""
    }

    /**
     * Gives the current UTC time to the minute, followed by a literal Z, and drops the seconds. A
     * new formatter is built on every call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    fun getISO8601(): String {
        var tz = TimeZone.getTimeZone("UTC")
        var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'")
        dateFormat.timeZone = tz
        val iso8601String = dateFormat.format(Date())

        return iso8601String
    }
}
