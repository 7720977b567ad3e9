/*
 * Holds the log folder size limit and the per-file size limit.
 */
package logging

import storage.StorageSize

data class LogFolderSetting(
    var dirSizeInBytes: Int = StorageSize.toBytes(10),
    val logFileSizeInBytes: Int = StorageSize.toBytes(1)
)
