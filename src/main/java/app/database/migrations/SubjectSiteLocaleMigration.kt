/*
 * Adds siteLocaleListJson to StudyEnvironmentSiteData and siteUUID to SubjectData in the attached
 * babbageDB schema, then records database version 18. SubjectData is rebuilt by creating a new
 * table with the extra column and its foreign keys, copying the rows across, dropping the old
 * table and renaming the new one, so these steps must run in that order.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase

class SubjectSiteLocaleMigration : BabbageMigrationStep {
    override fun migrate(aquilaDB: SQLiteDatabase) {
        /*
           Add new column siteLocaleListJson to StudyEnvironmentSiteData
        */
        aquilaDB.execSQL(
            "ALTER TABLE babbageDB.StudyEnvironmentSiteData ADD COLUMN \"siteLocaleListJson\" TEXT NOT NULL DEFAULT ''",
        )

        /*
           Add new column siteUUID to SubjectData
        */
        aquilaDB.execSQL("CREATE TABLE babbageDB.NewSubjectData (id integer primary key autoincrement, version integer not null, iMedidataID integer not null, crfVersion text not null, studySiteId text not null, studySiteName blob not null, studySiteNumber text not null, subjectID text not null, subjectName blob not null, studyUUID text not null, uuid text not null, StudyData_id bigint, IMedidataUserData_id bigint, StudyEnvironmentSiteData_id bigint, languageCode text, countryCode text, touAcceptedAt text, siteUUID text not null default '', constraint fk_SubjectData_StudyData foreign key (StudyData_id) references StudyData (id) on delete cascade deferrable initially deferred, constraint fk_SubjectData_StudyEnvironmentSiteData foreign key (StudyEnvironmentSiteData_id) references StudyEnvironmentSiteData (id) deferrable initially deferred, constraint fk_SubjectData_IMedidataUserData foreign key (IMedidataUserData_id) references IMedidataUserData (id) deferrable initially deferred);")
        // The copy names every old column except siteUUID, so each copied row gets the
        // empty-string default, and it keeps each row's id unchanged.
        aquilaDB.execSQL("INSERT INTO babbageDB.NewSubjectData (id, version, iMedidataID, crfVersion, studySiteId, studySiteName, studySiteNumber, subjectID, subjectName, studyUUID, uuid, StudyData_id, IMedidataUserData_id, StudyEnvironmentSiteData_id, languageCode, countryCode, touAcceptedAt) SELECT id, version, iMedidataID, crfVersion, studySiteId, studySiteName, studySiteNumber, subjectID, subjectName, studyUUID, uuid, StudyData_id, IMedidataUserData_id, StudyEnvironmentSiteData_id, languageCode, countryCode, touAcceptedAt FROM SubjectData;")
        // The drop must come after the copy, because running it earlier would lose every subject
        // row.
        aquilaDB.execSQL("DROP TABLE babbageDB.SubjectData;")
        // Renaming gives the rebuilt table the original name, so queries on SubjectData see the
        // new layout.
        aquilaDB.execSQL("ALTER TABLE babbageDB.NewSubjectData RENAME TO SubjectData;")

        DatabaseVersionWriter.writeVersion(18, aquilaDB)
    }
}
