/*
 * Returns a throwable's full printed stack trace, or an empty string when it or any exception in
 * its cause chain is an UnknownHostException.
 */
@file:JvmName("StackTraces")
package app.log

import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

fun Throwable.toLogString(): String {
    var e : Throwable? = this
    while (e != null) {
        if (e is UnknownHostException) {
            return ""
        }
        e = e.cause
    }

    val sw = StringWriter()
    val pw = PrintWriter(sw)
    this.printStackTrace(pw)
    pw.flush()
    pw.close()
    return sw.toString()
}
