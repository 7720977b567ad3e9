/*
 * Adds a registration flow to babbageDB study configuration, and phone and address columns to
 * sites, each NOT NULL with a default for existing rows.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

class AddStudyRegistrationColumns : BabbageMigrationStep {
	override fun migrate(aquilaDB: SQLiteDatabase) {
		aquilaDB.execSQL("ALTER TABLE babbageDB.StudyConfigurationData ADD COLUMN \"registrationFlow\" TEXT NOT NULL DEFAULT 'email'")
		aquilaDB.execSQL("ALTER TABLE babbageDB.StudyEnvironmentSiteData ADD COLUMN \"phone\" TEXT NOT NULL DEFAULT ''")
		aquilaDB.execSQL("ALTER TABLE babbageDB.StudyEnvironmentSiteData ADD COLUMN \"address\" TEXT NOT NULL DEFAULT ''")
		DatabaseVersionWriter.writeVersion(21, aquilaDB)
	}
}
