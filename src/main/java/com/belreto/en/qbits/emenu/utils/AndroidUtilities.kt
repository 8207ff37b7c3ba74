/*
 * Groups stateless companion helpers for images, files, random hex identifiers, dates,
 * connectivity and response logging. Thumbnails take a bounds-only decode, pick a sample size with
 * calculateInSampleSize, decode again, and write JPEG into a File from createImageFile. Every
 * identifier builder joins four-hex-digit groups from s4. Both file-location helpers assert that
 * ApplicationSingleton has an instance and that the external Pictures folder is available.
 */
package com.belreto.en.qbits.emenu.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.util.TypedValue
import com.belreto.en.qbits.emenu.HomeReportActivity
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.login.LoginActivity
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.orhanobut.logger.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Response

class AndroidUtilities {

    companion object {

       /**
        * Writes a copy sampled down toward 165x165 as quality-100 JPEG under the given name in the
        * Pictures folder. Any exception, such as a null name or a file BitmapFactory cannot
        * decode, gives null.
        */
       public fun createImageThumbnail(path: String?, namethumbnailFile : String?): File? {
            try {
                var fileReturn : File? = null
                val options = BitmapFactory.Options()
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so
                // the sample size is known before the real decode.
                options.inJustDecodeBounds = true

                BitmapFactory.decodeFile(path, options)

                options.inSampleSize = calculateInSampleSize(options, 165, 165)
                options.inJustDecodeBounds = false

                val bmp = BitmapFactory.decodeFile(path,options)
                val stream = ByteArrayOutputStream()

                bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val byteArray = stream.toByteArray()

                val imageFile= createImageFile(namethumbnailFile!!)
                if(imageFile !=null){
                    FileOutputStream(imageFile).use { fos ->
                        fos.write(byteArray)
                        fos.flush()
                    }
                    fileReturn= imageFile
                }

                return fileReturn;
            } catch(e: Exception) {
                return null;
            }
        }

        /**
         * Returns the largest power of two that still leaves both halved dimensions at or above
         * the request. For 1000x800 and 165x165 the halves are 500 and 400: 1 passes, 2 passes
         * (250, 200), 4 fails (125), so the result is 4 and the decode is 250x200. Images already
         * within the request get 1.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {

                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        @Throws(IOException::class)
        fun copy(src: File?, dst: File?) {
            // Copies in 1 KB chunks until read returns -1; use closes both streams even if a write
            // throws.
            FileInputStream(src).use { `in` ->
                FileOutputStream(dst).use { out ->

                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: Int = `in`.read(buf)
                    while ((len) > 0) {
                        out.write(buf, 0, len)
                        len = `in`.read(buf)
                    }
                }
            }
        }

        /**
         * Only builds the path; nothing is created on disk until something writes to it. Null
         * comes back only when the folder is missing and mkdirs fails.
         */
        public fun createImageFile(imgName: String): File? {
            // Create an image file name
            val iApp = ApplicationSingleton.getInstance()
            val storageDir = iApp!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            if (storageDir != null) {
                if (!storageDir.exists()) {
                    if (!storageDir.mkdirs()) {
                        Logger.e("Failed to create directory")
                        return null
                    }
                }
            }
            return File(storageDir.toString() + File.separator + imgName)
        }

        @Throws(IOException::class)
        fun createImageFileCopy(remoteContentID: String?): File? {
            // Create an image file with a random name
            val imageName = GenerateUUID()
            val iApp = ApplicationSingleton.getInstance()
            val storageDir = iApp!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            if (storageDir != null) {
                if (!storageDir.exists()) {
                    if (!storageDir.mkdirs()) {
                        Logger.e("Failed to create directory")
                        return null
                    }
                }
            }
            return File(storageDir.toString() + File.separator + imageName + ".jpeg")
        }

        /**
         * Decodes f with a power-of-two sample size for the given bounds. Only
         * FileNotFoundException is caught, and it gives null.
         */
        fun decodeFile(f: File?, WIDTH: Int, HIGHT: Int): Bitmap? {
            try {
                //decode image size
                val o = BitmapFactory.Options()
                o.inJustDecodeBounds = true
                FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o) }

                //Find the correct scale value. It should be the power of 2.
                var scale = 1
                // This gives the same power-of-two choice as calculateInSampleSize. Each decode
                // opens its own stream and closes it.
                while (o.outWidth / scale / 2 >= WIDTH && o.outHeight / scale / 2 >= HIGHT) {
                    scale *= 2

                }

                //decode with current scale values
                val o2 = BitmapFactory.Options()
                // A fresh Options is needed because o still has inJustDecodeBounds set, which
                // would return no bitmap.
                o2.inSampleSize = scale
                return FileInputStream(f).use { BitmapFactory.decodeStream(it, null, o2) }

            } catch (e: FileNotFoundException) {
            }
            return null
        }

        fun dpToPx(res: Resources, dp: Int): Int {
            // Scales by screen density and rounds to the nearest pixel: 3 dp at density 1.5 is
            // 4.5, which becomes 5.
            val px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), res.displayMetrics))
            return px
        }

        fun formatedTodayDatePurse(calendarDate: Date?): String {
            // Uses the default locale and time zone, so one Date can fall on a different day on
            // devices in other zones.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(calendarDate)
        }

        /**
         * Nine s4 groups give an uppercase 8-4-4-4-12 hex string.
         */
        fun GenerateUUID(): String? {
            return (s4() + s4() + "-" + s4() + "-"
                    + s4() + "-" + s4() + "-"
                    + s4() + s4() + s4())
        }

        fun generateDeviceUUID(): String {
            return generateTransactionUUID().toLowerCase()
        }

        /**
         * Ten s4 groups give 8-4-4-4-16, so the last group has four more digits than in
         * GenerateUUID.
         */
        fun generateTransactionUUID(): String {
            return (s4() + s4() + "-" + s4() + "-"
                    + s4() + "-" + s4() + "-"
                    + s4() + s4() + s4() + s4())
        }

        /**
         * Builds one bracketed line from success flag, code and message, or returns an empty
         * string if any accessor throws.
         */
        fun getResponseLogMessage(response: Response<*>): String {
            var message: String = ""
            try {

                message = String.format(
                        "Response is successful:[%1\$s]. Response code:[%2\$s]. Response message:[%3\$s].",
                        response.isSuccessful(), response.code(), response.message())

            } catch (exception: Exception) {

            }

            return message
        }

        // get current milliseconds.
        val currentTimeUnix: Long
            get() = java.lang.System.currentTimeMillis()

        /**
         * Parses dob as dd-MM-yyyy and subtracts one from the year gap while this year's birthday
         * is still ahead. Born on the 15th of a month and checked on the 10th of that month 24
         * years on: months are equal and 15 > 10, so the result is 23. An unparsable dob is logged
         * and gives 0.
         */
        fun getAge(dob: String?): Int {
            var age = 0
            try {
                val now = Calendar.getInstance()
                val dob1 = Calendar.getInstance()

                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                dob1.time = sdf.parse(dob)

                val year1 = dob1.get(Calendar.YEAR)
                val month1 = dob1.get(Calendar.MONTH)
                val day1 = dob1.get(Calendar.DAY_OF_MONTH)

                val year2 = now.get(Calendar.YEAR)
                val month2 = now.get(Calendar.MONTH)
                val day2 = now.get(Calendar.DAY_OF_MONTH)

                age = year2 - year1

                if (month1 > month2) {
                    age--
                } else if (month1 == month2) {
                    if (day1 > day2) {
                        age--
                    }
                }
                Logger.d("getAge: $age")

            } catch (e: ParseException) {
                Logger.e(e.message!!)
            } catch (ex: Exception) {
                Logger.e(ex.message!!)
            }

            return age
        }

        /**
         * Builds a key string from HomeReportActivity.getKeyBase() through a fixed chain of
         * literal replacements. Order matters, because steps 2, 4 and 6 match text that steps 1, 2
         * and 5 insert. Step 4 splices in characters 13 to 29 of LoginActivity.getKeyPart(), which
         * must be at least 30 characters long or substring throws.
         */
        fun buildKey(): String {
            /*1*/ var pass = HomeReportActivity.getKeyBase().replace("mpWA96g4&DvYkq@\$vFV#Rhm7p@", "*Q0uuQT63eyS2ilCxQHQI1gPKU")
            /*2*/pass = pass.replace("uQT63eyS2ilCxQHQI1gPKU", "wuHVn020zSRrRTHw1TO$^f")
            /*3*/val get =LoginActivity.getKeyPart().substring(13,30)
            /*4*/pass = pass.replace("020zSRrRTHw1TO$^f", get)
            /*5*/pass = pass.replace("JeKGMnY*!@Y9","%R09Z*FDwMKd")
            /*6*/pass = pass.replace("FDwMKd", "6mw8&U")
            return pass
        }

        // generate random value.
        fun s4(): String {
            var group = Integer.toHexString(Math.floor(Math.random() * 0x10000).toInt())

            // invoke a recursion if the length of group is less than or equal to
            // 3.
            if (group.length <= 3) {
                group = s4()
            }

            group = group.toUpperCase()

            return group
        }

        /**
         * True as soon as any network listed by ConnectivityManager is CONNECTED; false if none is
         * or the list is null.
         */
        fun isConnectingToInternet(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val info = connectivityManager.allNetworkInfo
            if (info != null) {
                for (i in info.indices) {
                    if (info[i].state == NetworkInfo.State.CONNECTED) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Writes a run of zero characters 100 times into the file, closes it, then deletes it.
         * Returns the result of File.delete, or false if any step throws.
         */
        fun overwriteAndDeleteFile(file: File):Boolean {

            var deleted: Boolean = false
            try {
                FileOutputStream(file).use { fos ->
                    val data = "000000000000000000000000000000000".toByteArray()

                    var i = 0
                    while (i < 100) {
                        fos.write(data)
                        i++
                    }
                }

                Logger.d("File overwrited")

                deleted = file.delete()

                Logger.d("File deleted")
            } catch (e: Exception) {
                Logger.e(""+e.message)
            }


            Logger.d("Deleted result: $deleted")

            return deleted
        }

        @Throws(IOException::class)
        public fun rotateImageIfRequired(img: Bitmap?, selectedImage: String?): Bitmap? {
            val ei = ExifInterface(selectedImage!!)
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    TransformationUtils.rotateImage(img!!, 90)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    TransformationUtils.rotateImage(img!!, 180)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    TransformationUtils.rotateImage(img!!, 270)
                }
                else -> {
                    img
                }
            }
        }
    }

}
