/*
 * Reads asset files as text, checks free external storage and takes the file name from a path. A
 * failed asset read is logged and returns an empty string. The free-space figure is computed once,
 * when the companion object is first initialized, so hasSpaceFor compares against that snapshot.
 */
package app.forms

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.util.convert.Mitosis
import java.io.File

class FileUtil {
    companion object {
        private val externalStorageDir: File = Environment.getExternalStorageDirectory()
        private val statFs = StatFs(externalStorageDir.path)
        /**
         * Decimal megabytes, truncated: 2,500,000 free bytes count as 2.
         */
        private val freeMegabytes = statFs.availableBlocksLong * statFs.blockSizeLong / 1000000
    }

    fun readAssetText(filePath: String, context: Context): String {
        return try {
            context.assets.open(filePath).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Mitosis.helpers.logError(
                "FILEUTIL",
                "Exception reading file from assets $filePath"
            )
            ""
        }
    }

    fun hasSpaceFor(mgb: Long): Boolean {
        return freeMegabytes >= mgb
    }

    fun fileNameOf(filePath: String): String {
        return try {
            val file = File(filePath)
            file.name
        } catch (e: Exception) {
            filePath
        }
    }
}
