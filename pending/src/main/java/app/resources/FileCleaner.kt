package app.resources

import android.app.Activity
import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import com.qualedex.mitosis.utilities.MDDateTime
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The photo files of the photo capture field: creating, filling and deleting them.
 */
object FileCleaner {

    /**
     * A new empty JPEG file in the app's pictures folder, for the camera or a copy to write into.
     */
    fun createImageFile(activity: Activity): File {
        val folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File.createTempFile("IMG_${stamp}_", ".jpg", folder)
    }

    /**
     * When the picture was taken: its EXIF date, else the file's last change for a file uri; null
     * when neither is known.
     */
    fun getCreationDateTime(context: Context, uri: Uri): MDDateTime? {
        val exif = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
        val taken = exif?.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exif?.getAttribute(ExifInterface.TAG_DATETIME)
        val date = taken?.let { SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(it) }
            ?: uri.path?.takeIf { uri.scheme == "file" }?.let { File(it) }?.takeIf { it.exists() }?.let { Date(it.lastModified()) }
            ?: return null
        return MDDateTime.fromCalendar(Calendar.getInstance().apply { time = date })
    }

    /**
     * Copies the image at [uri] into [file] (unless it is that file already) and records the
     * subject in the picture's EXIF description. Returns the file's uri, or null when it fails.
     */
    fun storeImage(activity: Activity, file: File, uri: Uri, subjectUuid: String): Uri? {
        val target = Uri.fromFile(file)
        if (uri != target) {
            val input = activity.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
        }
        ExifInterface(file.absolutePath).apply {
            setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, subjectUuid)
            saveAttributes()
        }
        return target
    }

    /**
     * Deletes the photo file at [path], if there is one.
     */
    fun deleteFile(path: String?) {
        path?.let { File(it).delete() }
    }
}
