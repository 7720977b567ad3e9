/*
 * Moves the Room schema from version 12 to 13 by rebuilding the Enrollment and RoleAssignment
 * tables under new definitions and adding one column to FieldTemplate. Each rebuild follows the
 * same fixed order: create a New* table, copy rows across by an explicit column list, drop the old
 * table, rename the new one, then create its indices.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Enrollment's new definition links caregiverId and subjectId to Caregiver and Subject
        // with ON DELETE CASCADE. SQLite's ALTER TABLE cannot add foreign-key clauses, so the
        // table is rebuilt instead.
        database.execSQL("CREATE TABLE `NewEnrollment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `languageCode` TEXT, `countryCode` TEXT, `touAcceptedAt` TEXT, `trainingCompletedAt` TEXT, `userId` INTEGER, `subjectId` INTEGER, `caregiverId` INTEGER, FOREIGN KEY(`caregiverId`) REFERENCES `Caregiver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")

        // The copy must run before the DROP below, or the rows are lost; ids are copied unchanged.
        database.execSQL("INSERT INTO NewEnrollment (`id`, `uuid`, `languageCode`, `countryCode`, `touAcceptedAt`, `trainingCompletedAt`, `userId`, `subjectId`, `caregiverId`) SELECT `id`, `uuid`, `languageCode`, `countryCode`, `touAcceptedAt`, `trainingCompletedAt`, `userId`, `subjectId`, `caregiverId` FROM Enrollment")

        database.execSQL("DROP TABLE Enrollment")

        // The rename can only follow the drop, since two tables cannot share the name Enrollment.
        database.execSQL("ALTER TABLE NewEnrollment RENAME TO Enrollment")

        // Need to recreate indices
        database.execSQL("CREATE INDEX `index_Enrollment_caregiverId` ON `Enrollment` (`caregiverId`)")
        database.execSQL("CREATE INDEX `index_Enrollment_subjectId` ON `Enrollment` (`subjectId`)")

        // Nuke RoleAssignement table now
        database.execSQL("CREATE TABLE `NewRoleAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL,  `userId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER NOT NULL,  FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        // Here oid, name, userId and studyEnvironmentSiteId are NOT NULL, so any existing row with
        // a NULL in one of them makes this INSERT fail and the migration throw.
        database.execSQL("INSERT INTO NewRoleAssignment (`id`, `oid`, `name`,  `userId`, `studyEnvironmentSiteId`) SELECT `id`, `oid`, `name`, `userId`, `studyEnvironmentSiteId` FROM RoleAssignment")
        database.execSQL("DROP TABLE RoleAssignment")
        database.execSQL("ALTER TABLE NewRoleAssignment RENAME TO RoleAssignment")
        // Dropping RoleAssignment also dropped its index, so it is created again on the renamed
        // table.
        database.execSQL("CREATE INDEX `index_RoleAssignment_studyEnvironmentSiteId` ON `RoleAssignment` (`studyEnvironmentSiteId`)")

        // Add "MultiselectDisplayOption" column to FieldTemplate TABLE
        database.execSQL("ALTER TABLE FieldTemplate ADD COLUMN 'multiselectDisplayOption' TEXT NOT NULL DEFAULT 'Default'")
    }
}
