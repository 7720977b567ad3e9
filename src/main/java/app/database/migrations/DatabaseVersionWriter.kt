package app.database.migrations

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.network.ApiError
import app.util.convert.Mitosis

object DatabaseVersionWriter {
	/**
	 * Drops the low 16 bits: 0x00150003 gives 21.
	 */
	fun majorVersion(v: Int): Int = (v ushr 16)

    fun readVersion(aquilaDB : SQLiteDatabase): Int {
        var ret = 0
        var cursor: Cursor? = null
        try {
			cursor = aquilaDB.rawQuery("PRAGMA babbageDB.user_version", arrayOf())
            if (cursor.moveToNext()) {
                ret = cursor.getInt(0)
            }
        } catch (e: Exception) {
            val err = ApiError("Cannot get the Babbage DB version")
            Mitosis.helpers.report(err)
        } finally {
            cursor?.close()
        }

        // After a failed or empty query ret stays 0, so this returns 0.
        return majorVersion(ret)
    }

    /*		v_major	  | ignored
    		\/		  \/       */
    fun writeVersion(v_major: Int, aquilaDB: SQLiteDatabase) {

        // 21 becomes 1376256, with the low 16 bits zero.
        val v  = v_major shl 16
        try {
			aquilaDB.execSQL("PRAGMA babbageDB.user_version = $v")
        } catch (e: Exception) {
            val err = ApiError("Cannot set the Babbage DB version")
            Mitosis.helpers.report(err)
        }
    }
}
