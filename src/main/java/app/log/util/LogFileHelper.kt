/*
 * Small file helper for log storage.
 */
package app.log.util

import java.io.File

object LogFileHelper {
    /**
     * After renumbering, removes the files of the list that are still left empty under their old
     * names.
     */
    fun cleanUp(files: List<File>) {
        // Missing files and files with any content are left alone; only existing zero-length files
        // are deleted.
        files.filter { it.exists() && it.length() == 0L }.forEach { it.delete() }
    }
}
