/*
 * Replaces the hidden platform class behind file backup helpers under Robolectric.
 * performBackup_checked writes each listed file as one entity under the key at the same index, and
 * writeFile copies a restored entity's bytes into its file. The state descriptors are ignored, so
 * every backup is a full one.
 */
package com.qualedex.mitosis

import android.app.backup.BackupDataInputStream
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * Stand-in for the device's file backup engine (native on a device, absent under Robolectric):
 * a file helper backs up each of its files whole, as one entity under its key, and restores an
 * entity by writing its data back to the file.
 */
@Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
class ShadowFileBackupHelperBase {
    @Implementation
    fun writeFile(file: File, data: BackupDataInputStream): Boolean {
        val bytes = ByteArray(data.size()).also { data.read(it) }
        // writeBytes replaces the file's contents; it does not append.
        file.writeBytes(bytes)
        return true
    }

    companion object {
        @JvmStatic
        @Implementation
        fun performBackup_checked(
            oldState: ParcelFileDescriptor?, data: BackupDataOutput, newState: ParcelFileDescriptor?,
            files: Array<String>, keys: Array<String>
        ) {
            // Files and keys are paired by index, so keys must be at least as long as files.
            files.forEachIndexed { index, path ->
                val bytes = File(path).readBytes()
                data.writeEntityHeader(keys[index], bytes.size)
                data.writeEntityData(bytes, bytes.size)
            }
        }
    }
}
