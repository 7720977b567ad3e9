/*
 * Creates the babbageDB CaregiverData table and records major version 23.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

class CreateCaregiverTable : BabbageMigrationStep {
	override fun migrate(aquilaDB: SQLiteDatabase) {
		// Deleting a subject cascades to its caregivers, while the user link has no cascade; both
		// foreign keys are deferred, so they are checked only at commit.
		aquilaDB.execSQL("CREATE TABLE babbageDB.CaregiverData (id integer primary key autoincrement, version integer not null, uuid text not null, caregiverName blob not null, languageCode text, countryCode text, trainingCompletedAt text, touAcceptedAt text, enrollmentUUID text not null, personalRelationship text not null, SubjectData_id bigint, IMedidataUserData_id bigint, constraint fk_CaregiverData_SubjectData foreign key (SubjectData_id) references SubjectData (id) on delete cascade deferrable initially deferred, constraint fk_CaregiverData_IMedidataUserData foreign key (IMedidataUserData_id) references IMedidataUserData (id) deferrable initially deferred)")
		DatabaseVersionWriter.writeVersion(23, aquilaDB)
	}
}
