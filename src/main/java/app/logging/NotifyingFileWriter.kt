/*
 * FileWriter that, after each write, reports the file and its on-disk length to writeListener;
 * that length may exclude characters still held in the writer's buffer.
 */
package app.logging

import java.io.File
import java.io.FileWriter

open class NotifyingFileWriter(open val file: File, private val append: Boolean) : FileWriter(file, append) {

    open var writeListener: ((File, Long) -> Unit)? = null

    override fun write(cbuf: CharArray, off: Int, len: Int) {
        super.write(cbuf, off, len)
        writeListener?.invoke(file, file.length())
    }

    override fun write(str: String?, off: Int, len: Int) {
        super.write(str, off, len)
        writeListener?.invoke(file, file.length())
    }

    override fun write(cbuf: CharArray?) {
        // A null array throws before anything is written.
        super.write(cbuf!!, 0, cbuf.size)
        writeListener?.invoke(file, file.length())
    }

    override fun write(str: String?) {
        super.write(str, 0, str!!.length)
        writeListener?.invoke(file, file.length())
    }
}
