/*
 * Manages a directory of rolling log files named "<index>_<fileName>.txt", where the file being
 * written carries the suffix "_current.txt" instead. createActiveFile opens a new current file one
 * past the highest index, and shouldRollOver asks whether the next buffer would reach fileSize.
 * moveToNext then strips the suffix from the old file, opens the next one and deletes the oldest
 * files beyond dirSize / fileSize. Once the next index passes 1000 it renumbers the remaining
 * files from 0. activeFile is shared state: getActiveFile and createActiveFile set it, and
 * rollover and listing read it.
 */
package app.log

import app.log.util.LogFileHelper
import logging.LogPrinter
import java.io.File

open class SimpleLogFileManager(open var schema: SimpleLogSchema) : LogSink {
    companion object {
        private const val FILE_RENAME_LIMIT = 1000
    }

    /**
     * The directory is fixed from the schema at construction; updateSchema does not move it.
     */
    private val logDir: File = File(schema.folderPath)
    private var fileTag = ""
    private var activeFile: File? = null
    //region Properties

    private fun nextFileIndex(): Int {
        val files = listSortedFiles()
        // Files are sorted by ascending index, so the last one holds the highest. A last file
        // "7_sdk_log.txt" gives 8; a null listing or an empty directory gives 0.
        val firstFile = (files ?: return 0).lastOrNull()
        firstFile?.let { first ->
            val firstFileNameSegments = first.name.split("_")
            return firstFileNameSegments[0].toInt() + 1
        }
        return 0
    }

    private fun nextFileName(): String {
        val nameIndex = nextFileIndex()
        // With index 8 and fileName "sdk_log" this gives "8_sdk_log"; createActiveFile appends
        // "_current.txt".
        return "$nameIndex${"_"}${schema.fileName}"
    }

    private fun maxFileCount(): Int {
        // Integer division: the defaults of 10 MiB and 1 MiB allow 10 files, and a fileSize larger
        // than dirSize gives 0.
        val maxFiles = (schema.dirSize / schema.fileSize)
        LogPrinter.info("Log_FileOperations", "logDirSize " + schema.dirSize + " filsize " + schema.fileSize + " max files " + maxFiles);
        return maxFiles
    }
    //endregion

    //region LogSink Functions
    override fun getActiveFile(): File? {
        LogPrinter.info("Log_FileOperations", "get active File")

        var fileNameWithIdentifier: String?

        val fileList = logDir.list()
        // If several names match, the first one in directory listing order is taken.
        var activefile = fileList?.find { it.contains("_current.txt") }
        fileNameWithIdentifier = activefile

        if (fileNameWithIdentifier != null && !fileNameWithIdentifier.isBlank()) {
            LogPrinter.info("Log_FileOperations", "filename exists")
            activeFile = File(logDir, fileNameWithIdentifier)
        } else {
            LogPrinter.info("Log_FileOperations", "filename is blank")
            activeFile = null
        }

        LogPrinter.info("Log_FileOperations", "activefile is $activeFile")
        return activeFile
    }

    override fun discardAll(): Boolean {
        LogPrinter.warn("Log_FileOperations", "discarding all files")
        var result = true
        // Deleting goes on after a failure; result turns false at the first failed delete and
        // stays false.
        for (file in logDir.listFiles()) {
            if (!file.delete() || !result) {
                result = false
            }
        }
        return result
    }

    override fun ensureDirExists(): Boolean {
        val dir = logDir
        var isDirExists = true
        // mkdirs also creates missing parent directories; a directory that already exists counts
        // as success.
        if (!dir.exists() && !dir.mkdirs()) {
            isDirExists = false
        }

        LogPrinter.info("Log_FileOperations", "file created or existed " + isDirExists);
        return isDirExists
    }

    override fun updateSchema(updatedSchema: LogSchema): Boolean {
        // A LogSchema of another type is rejected with false. A true result tells the caller that
        // the schema was replaced.
        val simpleLogSchema = updatedSchema as? SimpleLogSchema ?: return false
        if (schema == simpleLogSchema) {
            LogPrinter.info("Log_FileOperations", "SimpleLogSchema is same as before")
            return false
        }
        LogPrinter.info("Log_FileOperations", "SimpleLogSchema is not same as before")
        schema = simpleLogSchema
        return true
    }

    override fun shouldRollOver(): Boolean {
        val should = activeFile?.let {
            // For example, with fileSize 1024 KB, a 1000 KB file and a 100 KB buffer, 1100 ≥ 1024,
            // so the file rolls over.
            it.length() + schema.bufferSize >= schema.fileSize
        }
        if (should == null) {
            LogPrinter.warn("Log_FileOperations", "Rollover check executed with no active file")
            return false
        }
        return should
    }

    override fun moveToNext(): String? {
        LogPrinter.info("Log_FileOperations", "moveToNext $activeFile")
        // The old file loses its "_current" suffix before the next one is created, so
        // getActiveFile finds only one current file. Null is returned when the old file was
        // missing or empty, or when no new file could be created.
        val result = closeFile(activeFile)
        LogPrinter.info("Log_FileOperations", "closed file is $result");
        if (result != null && createActiveFile() != null) {
            val files = deleteExtraFiles(listSortedFiles())
            // nextFileIndex reads the directory again after trimming. Renumbering from 0 once the
            // index passes the limit keeps indexes from growing without bound.
            if (files != null && nextFileIndex() > FILE_RENAME_LIMIT) {
                renameFiles(files.toList())
            }
            return result
        }
        return null
    }

    override fun list(request: LogFilter2): List<String>? {
        LogPrinter.info("Log_FileOperations", "listFiles ..")
        when (request) {
            is LogFilter2.SizeFilter -> {
                LogPrinter.info("Log_FileOperations", "listFiles .. now")
                val files = listSortedFiles()
                files ?: return null
                if (files.isEmpty()) return null
                // The paths come in ascending index order and include the current file.
                val filePaths = files.map {
                    "${logDir.path}${File.separator}${it.name}"
                }

                return filePaths

            }
            is LogFilter2.UnfilteredLogs -> {
                // Only the file being written is returned, and null when there is none.
                val path = activeFile?.path ?: return null
                return listOf(path)
            }
            else -> {
                return null
            }
        }
    }
    //endregion

    //region Helpers

    override fun createActiveFile(): File? {
        val filePath = File(logDir, nextFileName() + "_current.txt")
        // An existing file of that name is reused instead of failing.
        if (filePath.exists() || filePath.createNewFile()) {
            activeFile = filePath
            return filePath
        }
        return null
    }

    open fun closeFile(file: File?): String? {
        LogPrinter.info("Log_FileOperations", "close current file ");

        if (file == null) {
            return null
        }
        if (!file.exists()) {
            return null
        }

        val absolutePath = file.absolutePath
        // "/logs/3_sdk_log_current.txt" becomes "/logs/3_sdk_log.txt".
        val absolutePathNew = absolutePath.replace("_current.txt", ".txt")
        val destinationPath = File(absolutePathNew)

        LogPrinter.info("Log_FileOperations", "destination file name  " + destinationPath.name);

        var isRenamed = file.renameTo(destinationPath)
        // The length is read from the destination, so an empty log is deleted and null is
        // returned, meaning there is nothing to hand on.
        if (destinationPath.length() == 0L) {
            val isDeleted = destinationPath.delete()
            LogPrinter.info("Log_FileOperations", "deleted file " + isDeleted);
            return null
        } else {
            LogPrinter.info("Log_FileOperations", "closed file path is " + destinationPath.path + ".renamed success? " + isRenamed + " ");
            return destinationPath.path
        }
    }

    open fun deleteExtraFiles(fileList: MutableList<File>?): MutableList<File>? {
        // With 12 files and a maximum of 10 this gives 2, so the two lowest-index (oldest) files
        // are deleted. A count of zero or less removes nothing.
        val filesToDiscard = (fileList?.size ?: 0) - maxFileCount()
        LogPrinter.debug("Log_FileOperations", "delete extra files $filesToDiscard")

        if (fileList != null) {
            for (i in 0 until filesToDiscard) {
                if (fileList[i] != null && fileList[i].exists()) {
                    val deleted = fileList[i]?.delete()
                    LogPrinter.debug("Log_FileOperations", "to delete is " + fileList[i] + " deleted? " + deleted);
                }
            }
            // Entries are dropped from the front only after the delete loop, so its indexes still
            // point at the files to delete.
            for (i in 0 until filesToDiscard) {
                if (fileList[0] != null) {
                    fileList.removeAt(0)
                }
            }
        }
        return fileList
    }

    open fun listSortedFiles(): MutableList<File>? {
        var result: MutableList<File>? = null

        try {
            // Sorting throws NumberFormatException when a name does not start with a number. The
            // result then stays null, which callers treat like an unreadable directory.
            val files = logDir.listFiles()?.run {
                sortedWith(FileIndexComparator())
            }
            files?.let {
                result = it.toMutableList()
            }
        } catch (firstIndexNotExistedException: NumberFormatException) {
        }
        return result
    }

    open fun renameFiles(files: List<File>): Boolean {
        var success = true
        var index = 0
        files.forEach { file ->
            LogPrinter.debug("Log_FileOperations", "rename index " + index + " file: " + file);
            // Files are numbered consecutively in list order, so the oldest becomes 0, and the
            // current file keeps its "_current.txt" suffix.
            var name = index.toString() + "_" + schema.fileName + ".txt"

            if (file.name.endsWith("_current.txt")) {
                name = index.toString() + "_" + schema.fileName + "_current.txt"
                LogPrinter.info("Log_FileOperations", "rename active file to $name");
            }
            val newFile = File(logDir, name)

            // Clears any other file already at the target name so renameTo does not collide with it.
            val deleted =  newFile != file && newFile.delete();
            // A file already at its target name counts as success without being renamed.
            success = success && (newFile == file || file.renameTo(newFile))
            LogPrinter.info("Log_FileOperations", "file renamed " + newFile.name + " result " + success+ " " + deleted);
            index += 1
        }
        LogFileHelper.cleanUp(files)
        return success
    }

    open fun trimAndRename(fileList: List<File>?): Boolean {
        // Applies the same trimming and renumbering as moveToNext to a copy of the given list,
        // without closing or opening any file. Returns false when the list is null.
        val files = deleteExtraFiles(fileList?.run { toMutableList() })

        files ?: return false
        return renameFiles(files.toList())
    }
    //endregion

    private class FileIndexComparator : Comparator<File> {
        /**
         * The number before the first underscore; a name without a leading number throws
         * NumberFormatException to listSortedFiles.
         */
        private fun parseIndex(name: String) : Int {
            val index = name.split("_").toTypedArray()[0]
            return index.toInt()
        }
        /**
         * Numeric order puts "2_..." before "10_...", which plain string order would reverse.
         */
        override fun compare(f1: File, f2: File): Int {
            return parseIndex(f1.name) - parseIndex(f2.name)
        }
    }

}
