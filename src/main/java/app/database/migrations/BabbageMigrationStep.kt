/*
 * Contract for one ordered migration step, which receives the bundled database handle and returns
 * nothing.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * One step of the Babbage migration. Steps run in order on the bundled database while the
 * Babbage database is attached to it as babbageDB.
 */
interface BabbageMigrationStep {
    fun migrate(aquilaDB: SQLiteDatabase)
}
