/*
 * Copies one stream fully into another, then closes both.
 */
package app.forms

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies a whole stream into another, then closes both: callers hand over freshly opened streams.
 */
class FileCopier {
    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream) {
        // The nested use blocks close output first, then input, even when copying throws. The
        // flush pushes buffered bytes out before that close.
        input.use { source ->
            output.use { target ->
                source.copyTo(target)
                target.flush()
            }
        }
    }
}
