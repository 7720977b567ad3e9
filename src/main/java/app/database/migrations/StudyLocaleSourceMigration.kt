/*
 * Adds a localeSource column to StudyConfigurationData in the attached babbageDB schema, filling
 * existing rows with 'device_os', then records database version 17.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

class StudyLocaleSourceMigration : BabbageMigrationStep {
    override fun migrate(aquilaDB: SQLiteDatabase) {
        /*
           Add new column localeSource to StudyConfigurationData
        */
        aquilaDB.execSQL(
            "ALTER TABLE babbageDB.StudyConfigurationData ADD COLUMN \"localeSource\" TEXT NOT NULL DEFAULT 'device_os'",
        )

        DatabaseVersionWriter.writeVersion(17, aquilaDB)
    }
}
