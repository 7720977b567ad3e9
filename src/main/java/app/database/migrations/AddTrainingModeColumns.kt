/*
 * Adds a training-mode flag, off by default, to babbageDB study configuration and a nullable
 * training completion time to subjects, then records version 22.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

class AddTrainingModeColumns : BabbageMigrationStep {
	override fun migrate(aquilaDB: SQLiteDatabase) {
		aquilaDB.execSQL("ALTER TABLE babbageDB.StudyConfigurationData ADD COLUMN \"trainingModeEnabled\" BOOLEAN NOT NULL DEFAULT '0'")
		aquilaDB.execSQL("ALTER TABLE babbageDB.SubjectData ADD COLUMN \"trainingCompletedAt\" TEXT")
		DatabaseVersionWriter.writeVersion(22, aquilaDB)
	}
}
