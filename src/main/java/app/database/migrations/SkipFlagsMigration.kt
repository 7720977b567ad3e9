/*
 * Adds four flag columns, each defaulting to 0, to the FormData and FieldData tables of the
 * babbageDB schema, then passes 16 to DatabaseVersionWriter.writeVersion.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

class SkipFlagsMigration : BabbageMigrationStep {
    override fun migrate(aquilaDB: SQLiteDatabase) {
        // The babbageDB prefix requires that schema to be attached on this connection; otherwise
        // SQLite reports no such table.
        aquilaDB.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"fieldSkipEnabled\" BOOLEAN NOT NULL DEFAULT '0'")
        aquilaDB.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"reviewDisabled\" BOOLEAN NOT NULL DEFAULT '0'")
        aquilaDB.execSQL("ALTER TABLE babbageDB.FormData ADD COLUMN \"backButtonDisabled\" BOOLEAN NOT NULL DEFAULT '0'")
        aquilaDB.execSQL("ALTER TABLE babbageDB.FieldData ADD COLUMN \"skippedBySubject\" BOOLEAN NOT NULL DEFAULT '0'")
        // Reached only if all four ALTER statements succeed.
        DatabaseVersionWriter.writeVersion(16, aquilaDB)
    }
}
