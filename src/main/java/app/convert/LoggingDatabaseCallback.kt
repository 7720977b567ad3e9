/*
 * Wraps another SQLite open-helper callback, passing create and open straight through while
 * recording each upgrade's version pair and its outcome on Mitosis.helpers.
 */
package app.convert

import app.util.convert.Mitosis
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Takes the delegate's version so the wrapper reports the same schema version.
 */
class LoggingDatabaseCallback(private val delegate: SupportSQLiteOpenHelper.Callback) : SupportSQLiteOpenHelper.Callback(delegate.version) {
    override fun onCreate(db: SupportSQLiteDatabase) {
        delegate.onCreate(db)
    }
    override fun onOpen(db: SupportSQLiteDatabase) {
        delegate.onOpen(db)
    }
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            Mitosis.helpers.formId = oldVersion
            Mitosis.helpers.setStudyId(newVersion)
            delegate.onUpgrade(db, oldVersion, newVersion)
            // Reached only when the delegate's upgrade returns without throwing.
            Mitosis.helpers.isDebugLogging = true
        } catch (e: Exception) {
            Mitosis.helpers.apply {
                // A message-less exception is stored as the text "null"; the rethrow still fails
                // the open.
                isTestMode = true
                locale = e.message.toString()
            }
            throw e // Rethrow after recording the failure
        }
    }
}
