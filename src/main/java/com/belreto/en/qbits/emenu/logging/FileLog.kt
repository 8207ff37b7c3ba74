/*
 * Appends timestamped text entries to one file per day, named "<yyyy-MM-dd>-log_helper.txt". The
 * file goes in a "Q-Bits Report" folder on shared external storage when that storage is mounted
 * and writable, and otherwise in the app's external files directory. Before each write,
 * writeToConsole calls deleteOldLogs on the target folder, which reads the date prefix of each
 * file name and removes files dated two or more days back through deleteRecursive. getPath works
 * on its own and stores the absolute path of the first entry in a folder through PreferenceHelper.
 */
package com.belreto.en.qbits.emenu.logging

import android.os.Environment
import android.text.format.DateFormat
import android.util.Log
import com.belreto.en.qbits.emenu.application.ApplicationSingleton
import com.belreto.en.qbits.emenu.utils.PreferenceHelper
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object FileLog {
    private const val TAG = "MainActivity"

    fun getPath(path: String) {
        Log.d("Files", "Path: $path")
        val directory = File(path)
        // listFiles returns null when the path is not a readable directory, so nothing is stored
        // then. The order of entries is not sorted, so "first" is whichever entry comes back
        // first.
        val files = directory.listFiles()
        var firstFile = false
        if (files != null && files.size != 0) {
            for (i in files.indices) {
                // The flag lets only the first entry be saved, and the loop then runs through the
                // rest with no effect.
                if (!firstFile) {
                    try {
                        Log.d("MainActivty", "FileName: " + files.get(i).absolutePath)
                        PreferenceHelper.setFilePath(files.get(i).absolutePath); //Path del archivo de los logs

                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    firstFile = true
                }

            }

        }
    }


    fun deleteOldLogs(path: String) {
        val directory = File(path)
        val files = directory.listFiles()

        if (files != null && files.size != 0) {
            for (i in files.indices) {
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val currentTimestamp = Date()
                    val currentDate = DateFormat.format("yyyy-MM-dd", currentTimestamp)
                        .toString()

                    // Takes the text before "-log_helper" as the date. A name that does not begin
                    // with a yyyy-MM-dd date makes parse throw ParseException, and that file is
                    // skipped and kept.
                    val fileDateString = files[i].name.split("-log_helper".toRegex()).toTypedArray()[0]
                    val date:Date = sdf.parse(fileDateString)
                    val fileDate = DateFormat.format("yyyy-MM-dd", date).toString()

                    val currentDateMills = currentTimestamp.time
                    val fileDateMills = date.time

                    val diff = currentDateMills - fileDateMills
                    // The parsed date is local midnight, and integer division gives whole days. At
                    // 10:00 on the second day after a file's date, diff is 58 hours, 58/24 = 2,
                    // and the file is deleted. Yesterday's file gives 34 hours, 34/24 = 1, and is
                    // kept.
                    val days = diff / (24 * 60 * 60 * 1000)

                    // Delete log files that are two or more days old
                    if( days >= 2)
                    {
                        deleteRecursive(files[i])
                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Deletes children depth first, because File.delete fails on a directory that is not empty.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles()) deleteRecursive(
            child
        )
        fileOrDirectory.delete()
    }

    fun writeToConsole(data: String) {
        val state = Environment.getExternalStorageState()
        var externalStorageAvailable = false
        var externalStorageWriteable = false
        // Only MEDIA_MOUNTED writes to shared storage, and only when the app may write there. A
        // read-only mount, any other state or a storage the app can't write falls back to the
        // app's own external files directory.
        when (state) {
            Environment.MEDIA_MOUNTED -> {
                externalStorageAvailable = true
                externalStorageWriteable = Environment.getExternalStorageDirectory().canWrite()
            }

            Environment.MEDIA_MOUNTED_READ_ONLY -> externalStorageAvailable = true

            else -> {
            }
        }
        val currentTimestamp = Date()
        val nameFile = DateFormat.format("yyyy-MM-dd", currentTimestamp).toString()
        val timeFile = DateFormat.format("yyyy-MM-dd HH:mm:ss", currentTimestamp).toString()
        // Each entry is written as "timestamp:" followed by a blank line and the data, so entries
        // stay visually separated in the file.
        val logger = "\n\n$data"

        if (externalStorageAvailable && externalStorageWriteable) {
            val path = Environment.getExternalStorageDirectory()
            val dir = File(path.absolutePath + "/Q-Bits Report")
            // If mkdirs fails, opening the file throws FileNotFoundException, and the catch below
            // drops the entry silently.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val folder = dir.absolutePath
            // Remove old log files before writing
            deleteOldLogs(folder)
            val nameF = "$nameFile-log_helper.txt"
            val gpxfile = File(dir, nameF)
            try {
                // Append mode lets every entry for the same day collect in a single file.
                val f = FileOutputStream(gpxfile, true)
                val myOutWriter = OutputStreamWriter(f)
                // use closes the writer chain, which flushes the buffer and closes the stream even
                // if write throws.
                BufferedWriter(myOutWriter).use { out ->
                    out.write("$timeFile:$logger")
                    out.newLine()
                }
            } catch (e: FileNotFoundException) {
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            try {
                val createdLogDirectory = ApplicationSingleton.getInstance()!!.getExternalFilesDir(null)!!
                val createdLogAbsolutePath = createdLogDirectory.absolutePath
                // Remove old log files before writing
                deleteOldLogs(createdLogAbsolutePath)
                val nameF = "$nameFile-log_helper.txt"
                // getExternalFilesDir creates its directory when needed, so this branch skips any
                // mkdirs step.
                val gpxfile = File(createdLogDirectory, nameF)

                val f = FileOutputStream(gpxfile, true)
                val myOutWriter = OutputStreamWriter(f)
                BufferedWriter(myOutWriter).use { out ->
                    out.write("$timeFile:$logger")
                    out.newLine()
                }
            } catch (e: IOException) {
            }
        }
    }
}
