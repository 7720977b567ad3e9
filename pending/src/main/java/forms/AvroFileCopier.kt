package forms

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies the bytes of one .avro file to its new place. Both streams are closed afterwards, also
 * when the copy fails.
 */
class AvroFileCopier {
    fun copy(input: InputStream, output: OutputStream) {
        input.use { source -> output.use { target -> source.copyTo(target) } }
    }
}
