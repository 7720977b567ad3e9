package app.log

/**
 * Open so RotationSchema can add rotation limits on top of these settings.
 */
open class LogSchema(
    val folderPath: String,//log file path
    val enabled: Boolean = true,
    val bufferSize: Int = 32768 // headroom added to the active file size when deciding whether to rotate
)
