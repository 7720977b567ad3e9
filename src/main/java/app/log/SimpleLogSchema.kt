/*
 * Defaults: files named sdk_log, a 10 MiB directory budget and 1 MiB per file.
 */
package app.log

class SimpleLogSchema(path: String = "", val fileName: String = "sdk_log",
                      val dirSize: Int = 10 * 1024 * 1024, val fileSize: Int = 1 * 1024 * 1024): LogSchema(path)
