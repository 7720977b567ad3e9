/*
 * Upgrades a Room-managed SQLite schema from version 5 to 6 in one migrate call. It creates the
 * branching tables: conditions, actions, the identifiers they point at, a join table and
 * per-subject evaluation results. It adds a column each to the existing Form and Field tables, and
 * creates three notification template tables plus an assignment table. Only after every statement
 * has run does it call Mitosis.helpers.complete().
 */
package app.database.migrations

import app.util.convert.Mitosis
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this only when the stored version is 5 and the target is 6. Afterwards Room checks the
 * tables against its entity schema, so names, types, nullability, keys and index names here must
 * match exactly.
 */
class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
            // BranchingAction references BranchingCondition and Identifier, which are created
            // further down. SQLite accepts foreign keys to tables that do not exist yet and
            // enforces them only when rows change, so this order works.
            database.execSQL("CREATE TABLE IF NOT EXISTS BranchingAction (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeBranching` TEXT NOT NULL, `payload` TEXT, `delay` TEXT, `interval` TEXT, `uniqueControlIdentifier` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `targetIdentifierId` INTEGER NOT NULL, FOREIGN KEY(`targetIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingAction_branchingConditionId` ON BranchingAction (`branchingConditionId`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingAction_targetIdentifierId` ON BranchingAction (`targetIdentifierId`)")
            // With foreign key enforcement on, deleting a StudyConfigurationVersion row cascades
            // to its conditions. From there it cascades to their actions, join rows and evaluated
            // results.
            database.execSQL("CREATE TABLE IF NOT EXISTS BranchingCondition (`conditionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator` TEXT NOT NULL, `rhs` TEXT NOT NULL, `downloadFromRave` INTEGER NOT NULL, `uniqueControlIdentifier` TEXT NOT NULL, `executeUpon` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_studyConfigurationVersionId` ON BranchingCondition (`studyConfigurationVersionId`)")
            // The composite primary key lets each condition/identifier pair appear only once, so a
            // duplicate insert fails with a constraint error.
            database.execSQL("CREATE TABLE IF NOT EXISTS BranchingCondition_Identifier (`branchingConditionId` INTEGER NOT NULL, `conditionIdentifierId` INTEGER NOT NULL, PRIMARY KEY(`branchingConditionId`, `conditionIdentifierId`), FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`conditionIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_branchingConditionId` ON BranchingCondition_Identifier (`branchingConditionId`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_conditionIdentifierId` ON BranchingCondition_Identifier (`conditionIdentifierId`)")
            // Deleting an Identifier row cascades to the actions that target it and to the join
            // rows that name it.
            database.execSQL("CREATE TABLE IF NOT EXISTS Identifier (`identifierId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataPageRepeat` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `formOID` TEXT NOT NULL, `recordRepeat` TEXT NOT NULL, `fieldOID` TEXT, `initialVisibility` INTEGER NOT NULL)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID` ON Identifier (`dataPageRepeat`, `folderPath`, `recordRepeat`, `formOID`)")
            // SQLite only allows adding a NOT NULL column if it has a non-null default, so every
            // existing Form row gets visible = 1.
            database.execSQL("ALTER TABLE Form ADD COLUMN \"visible\" INTEGER NOT NULL DEFAULT '1'")
            // Existing Field rows read NULL here until something writes a value.
            database.execSQL("ALTER TABLE Field ADD COLUMN \"xfbEvaluatedVisibility\" INTEGER DEFAULT NULL")
            database.execSQL("CREATE TABLE IF NOT EXISTS BranchingConditionEvaluated (`conditionStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT NOT NULL, `payload` BLOB, `subjectId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_branchingConditionId` ON BranchingConditionEvaluated (`branchingConditionId`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_subjectId` ON BranchingConditionEvaluated (`subjectId`)")
            // Besides the full triple, this index also serves lookups on folderPath alone or on
            // folderPath with subjectId.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId` ON BranchingConditionEvaluated (`folderPath`, `subjectId`, `branchingConditionId`)")
            // From here on, tables and indexes are created without IF NOT EXISTS, so they must not
            // exist yet. If one does, SQLite raises an error and the migration fails.
            database.execSQL("CREATE TABLE NotificationFormCompletionTemplate (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `repeatInterval` TEXT NOT NULL, `occurrence` INTEGER NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            database.execSQL("CREATE INDEX 'index_NotificationFormCompletionTemplate_formTemplateId' ON NotificationFormCompletionTemplate('formTemplateId')")
            database.execSQL("CREATE TABLE NotificationAnyTimeFormTemplate (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `weekDayRecurrences` TEXT NOT NULL, `deliveryTime` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            database.execSQL("CREATE INDEX 'index_NotificationAnyTimeFormTemplate_formTemplateId' ON NotificationAnyTimeFormTemplate('formTemplateId')")
            database.execSQL("CREATE TABLE NotificationScheduleFormTemplate (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `frequency` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL,  FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX 'index_NotificationScheduleFormTemplate_formTemplateId' ON NotificationScheduleFormTemplate('formTemplateId')")
            // Neither column is checked against another table. The composite key allows one row
            // per form OID and subject.
            database.execSQL("CREATE TABLE NotificationFormAssignment (`customNotificationFormOID` TEXT NOT NULL, `subjectID` INTEGER NOT NULL, PRIMARY KEY(`customNotificationFormOID`, `subjectID`)) ")
        // Any failing execSQL above throws before this line is reached.
        Mitosis.helpers.complete()
    }
}
