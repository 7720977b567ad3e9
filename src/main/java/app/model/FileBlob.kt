/*
 * Records a stored file, its Calendar timestamps and the result of its latest upload attempt.
 * Every field but id has a default, so FileBlob(id) is valid with nulls and an unsuccessful
 * attempt.
 */
package app.model

import java.util.Calendar

data class FileBlob(
    val id: Int,
    val filePath: String? = null,
    val createdAt: Calendar? = null,
    val lastModifiedAt: Calendar? = null,
    val lastUploadAttemptAt: Calendar? = null,
    val lastUploadAttemptSuccessful: Boolean = false,
    val lastUploadAttemptMessage: String? = null
) {
    /**
     * Calendar values print through Calendar.toString, which dumps all fields rather than a
     * formatted date.
     */
    override fun toString() =
        "FileBlob(id=${this.id}, filePath=${this.filePath}, createdAt=${this.createdAt}, lastModifiedAt=${this.lastModifiedAt}, lastUploadAttemptAt=${this.lastUploadAttemptAt}, lastUploadAttemptSuccessful=${this.lastUploadAttemptSuccessful}, lastUploadAttemptMessage=${this.lastUploadAttemptMessage})"
}
