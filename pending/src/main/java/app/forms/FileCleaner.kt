package app.forms

import android.content.Context
import java.io.IOException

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
