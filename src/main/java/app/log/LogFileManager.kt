package app.log

import android.util.Log
import java.io.File
import java.io.IOException
import logging.LogPrinter

//below functions do  files manipulation
open class LogFileManager(
    open var schema: RotationSchema) : LogSink {

    private var logFolder: File

    private var activeFile: File?=null

    init {
        logFolder = File(schema.folderPath)
    }


    // creates the log folder when it does not exist yet
    override fun ensureDirExists(): Boolean {
        // Also returns true when the path already exists, whether or not it is a directory.
        val folderCreated = if (!logFolder.exists()) logFolder.mkdirs() else true
        LogPrinter.logFileDebug(TAG, "file created or existed " + folderCreated)
        return folderCreated
    }


    override fun list(request: LogFilter2): List<String>?{
       // Only TimeRangeFilter is accepted. Any other LogFilter2 throws ClassCastException.
       val timeRange = request as LogFilter2.TimeRangeFilter
       return listFilesInRange(timeRange.start, timeRange.end)
    }

    override fun createActiveFile(): File? {
        val timeStamp =  currentTimestamp()
      val newFile =  File(logFolder ,"${timeStamp}_active.txt")
        // An existing file with the same timestamp name is reused rather than replaced.
        if (!newFile.exists()) {
            val created = newFile.createNewFile()
            if (!created)   return null
        }
        activeFile = newFile
       return activeFile
    }

    // the active file is named <timestamp>_active.txt, the time logging started
    override  fun getActiveFile(): File? {
        Log.i(TAG, "getactiveFile")

        var activeFile : String? = null
        // The first match in list order wins. The match is cached, and shouldRollOver and moveToNext
        // rely on that cache.
        for (fl in logFolder.list() ?: arrayOf<String>()) {
            if (fl.endsWith("_active.txt")) {
                activeFile = fl
                break
            }
        }

        val af =  if (activeFile.isNullOrBlank()) null else File(logFolder,activeFile)
        this.activeFile = af
        return af
    }

    override fun updateSchema(newSchema: LogSchema): Boolean {
        val rotationSchema = newSchema as? RotationSchema ?: RotationSchema(newSchema.folderPath)
        // RotationSchema does not override equals, so this compares references. Two schemas with
        // equal values still count as different.
        if (rotationSchema == schema) {
            Log.i(TAG, "Schemas are same")
            return false
        }
        // logFolder was fixed in init, so a different folderPath in the new schema does not move
        // the folder.
        schema = rotationSchema
        return true
    }

    //discardFiles (from, to ) : all files which are withing here should be deleted
    //discardFiles (to ) : files older then till here should be deleted
    open fun discardFiles(request: LogFilter2): Boolean {
        val timeRange = request as LogFilter2.TimeRangeFilter

        var result = true
        val  deleteFileFrom = listFilesInRange(timeRange.start, timeRange.end)
        LogPrinter.logFileInfo(TAG,"discard files count "+deleteFileFrom?.size)
        try {
            for (path in deleteFileFrom ?: listOf()) {
                val deleteStatus = File(path).delete()
                // One failed delete makes the result false, but the remaining files are still
                // attempted.
                result = result and (deleteStatus == true)
                Log.i(TAG,"deletion successful for file "+path+" "+"? "+result+" ")
            }

        } catch (e: IOException) {
            LogPrinter.logFileError(TAG,"error discarding batch: ",e)
            return false
        }

        return result
    }
    override   // all logs from all sessions
    fun discardAll(): Boolean  {
        LogPrinter.logFileWarn(TAG,"discarding all files")
        val allPath = logFolder.listFiles()
        var allDeleted = true
        // This also deletes the active file, while the cached activeFile still points at it.
        for (path in allPath) {
            allDeleted = path.delete() && allDeleted
        }
        return allDeleted
    }


    override fun shouldRollOver(): Boolean {
        // With the defaults, 512000 - 32768 means rotation starts once the active file reaches
        // 479232 bytes. Returns false when no active file is known.
        return activeFile?.length()?.let { it+schema.bufferSize >= schema.maxFileSize } == true
    }

    // archives the active file, opens a new one and deletes archived files older than the cutoff
    override fun moveToNext() : String? {
        val basePath = archiveFile(activeFile)// archive the current file
        // Cleanup runs only after a non-empty archive and a new active file both succeed. When the
        // active file was empty, no new active file is created here.
        if(basePath!=null && createActiveFile()!=null) { // archived and created
            val cutoffTill = getCutoffTime()
            discardFiles(LogFilter2.TimeRangeFilter(start = 0, end = cutoffTill))
        }
        return basePath
    }

    // renames <timestamp>_active.txt to <timestamp>_<now>.txt; an empty file is deleted instead
    private fun archiveFile(file: File?): String? {
        LogPrinter.logFileDebug(TAG, " close current file ")
        if (file == null || !file.exists()) return null
        val archivedFile = File(file.absolutePath.replace("_active.txt", "_" + System.currentTimeMillis() + ".txt"))
        val renamed = file.renameTo(archivedFile)
        // If the rename failed, the target does not exist, its length reads 0 and null is
        // returned.
        if (archivedFile.length() == 0L) {
            archivedFile.delete()
            LogPrinter.logFileDebug(TAG, "deleted file")
            return null
        }
        LogPrinter.logFileDebug(TAG, "destibnation file " + archivedFile.path + " renamed " + renamed)
        return archivedFile.path
    }

    // archived file names are <start>_<end>.txt
    private fun parseFileTimes(fileName: String): Pair<Long, Long> {
        // Any name that does not split into two numbers, including an active file name, yields -1L
        // to -1L. Callers use that pair to skip the file.
        return try {
            val parts = fileName.replace(".txt", "").split("_")
            if (parts[1].contains("_active.txt")) parts[0].toLong() to -1L
            else parts[0].toLong() to parts[1].toLong()
        } catch (e: Exception) {
            -1L to -1L
        }
    }

    private fun currentTimestamp(): String = System.currentTimeMillis().toString()

    open fun getCutoffTime(): Long {
        // Sort all files by name (based on timestamp, descending)
        val allFiles = logFolder.list()
        var fileBeyoundRangeCreationTime = 0L
        // The count cutoff applies only when the folder holds at least maxFileCount + 2 names.
        // Names sort as strings, which matches numeric timestamp order only while all timestamps
        // have the same number of digits.
        if (!allFiles.isNullOrEmpty() && allFiles.size - 1 > schema.maxFileCount) {
            allFiles.sortDescending()
            val fileBeyoundRangeName = allFiles[schema.maxFileCount + 1]
            fileBeyoundRangeCreationTime =  parseFileTimes(fileBeyoundRangeName).second
        }
        val currentTime = System.currentTimeMillis()
        // The age cutoff is now minus maxAgeMillis, which is 3 days by default.
        val fileBoyondAge = currentTime - schema.maxAgeMillis
        // the later of the count cutoff and the age cutoff is used
        return  if (fileBeyoundRangeCreationTime   <= fileBoyondAge) fileBoyondAge else fileBeyoundRangeCreationTime
    }


    //from , to in milliseconds
    private fun listFilesInRange(from: Long, to: Long): List<String>? {
        LogPrinter.logFileInfo(TAG,"time based files from folder "+logFolder+" "+logFolder.list()?.size)
        var allFiles = logFolder.list() ?: arrayOf()
        // Returns null when the folder is empty or unreadable. Returns an empty list when nothing
        // matches.
        if (allFiles.isEmpty()) return null
        val relevantFiles = mutableListOf<String>()
        for (fileName in allFiles) {
            if(fileName.contains("_active.txt")) continue
            val createTime =  parseFileTimes(fileName)
            if(createTime.first == -1L || createTime.second==-1L) continue
            // A zero bound is open-ended. With from == 0, files whose end time is at or before to
            // match. With to == 0, files whose start time is at or after from match. Otherwise the
            // start time must fall in [from, to).
            var insideRange = if(from == 0L )  ( createTime.second <= to) else if(to==0L) (createTime.first >= from) else   (createTime.first in from..<to)
            if (insideRange)   relevantFiles.add(fileName)
        }
        // Convert to full paths
        return relevantFiles.map {  logFolder.path + File.separator + it }
    }


    private companion object {
        const val TAG = "Log_FileOperations"
    }
}
