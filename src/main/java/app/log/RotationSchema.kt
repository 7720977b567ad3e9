package app.log

// rotation settings: maximum file size, maximum file age and maximum number of kept files
class RotationSchema(
    private val rootPath: String,//log file path
    val maxFileSize: Int = 512_000,// 512000 bytes or 500kb
    val maxAgeMillis: Long = 3L * 24 * 60 * 60 * 1000,// 3 days
    val maxFileCount: Int = 10, //number of max log file to keep in storage. beyond this limit we delete
) : LogSchema(folderPath = rootPath)
