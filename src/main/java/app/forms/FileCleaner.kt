package app.forms

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import com.qualedex.mitosis.utilities.MDDateTime
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FileCleaner {

/**
 * deleteUuidFiles deletes the file of every path whose message is a UUID
 */
fun deleteUuidFiles(applicationContext: Context, pairsOfPathAndMessage: ArrayList<Pair<String, String>>) {
    // Anchored and case-insensitive, so the whole message must have the 8-4-4-4-12 shape; a UUID
    // inside longer text does not match.
    val uuidRegEx = "^[a-z,0-9]{8}-[a-z,0-9]{4}-[a-z,0-9]{4}-[a-z,0-9]{4}-[a-z,0-9]{12}$".toRegex(RegexOption.IGNORE_CASE)
    val returnValue: ArrayList<Pair<String, String>> = ArrayList<Pair<String, String>>()
    for (item in pairsOfPathAndMessage) {
        if (uuidRegEx.containsMatchIn(item.second)) {
            returnValue.add(item)
        }
    }
    for (item in returnValue) {
        try {
            val filepath = item.first
            // deleteFile takes a bare name inside the app's private files directory, so only the
            // last path segment is passed.
            val filename: String =  FileUtil().fileNameOf(filepath)
            applicationContext.deleteFile(filename)
        } catch (exception: IOException) {
            // errors are ignored during cleanup
        }
    }
}

/**
 * Deletes a file given by its full path; false when nothing was deleted.
 */
fun deleteFile(filePath: String?): Boolean = filePath != null && File(filePath).delete()

/**
 * A new, empty JPEG file in the app's pictures folder, named after the current time.
 */
@Throws(IOException::class)
fun createImageFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    return File.createTempFile("JPEG_${timeStamp}_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
}

/**
 * Puts the image at imageUri into the subject's photo file and returns that file's Uri; null when
 * the image cannot be read. A camera picture already is the file and stays as it is.
 */
fun storeImage(context: Context, imageFile: File, imageUri: Uri, subjectUuid: String): Uri? {
    val fileUri = Uri.fromFile(imageFile)
    if (imageUri == fileUri) return fileUri
    val input = context.contentResolver.openInputStream(imageUri) ?: return null
    FileCopier().copy(input, imageFile.outputStream())
    return fileUri
}

/**
 * When the picture was taken, from its EXIF data; null when the image carries no date.
 */
fun getCreationDateTime(context: Context, imageUri: Uri): MDDateTime? {
    val exifDate = try {
        context.contentResolver.openInputStream(imageUri)?.use { stream ->
            val exif = ExifInterface(stream)
            exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exif.getAttribute(ExifInterface.TAG_DATETIME)
        }
    } catch (e: IOException) {
        null
    } ?: return null
    val date = runCatching { SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exifDate) }.getOrNull() ?: return null
    return MDDateTime.fromCalendar(Calendar.getInstance().apply { time = date })
}
}
