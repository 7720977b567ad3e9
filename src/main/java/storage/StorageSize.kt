/*
 * Uses Int arithmetic: 5 mebibytes gives 5 * 1024 * 1024 = 5242880 bytes.
 */
package storage

/**
 * Sizes of the log folder settings, given in mebibytes.
 */
object StorageSize {
    fun toBytes(mebibytes: Int): Int = mebibytes * 1024 * 1024
}
