package com.qualedex.mitosis.database;

import android.database.sqlite.SQLiteDatabase;
import androidx.room.i_2;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import dao.ModelDao;
import dao.RecordDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Marks the class for the New Relic agent, whose SQLiteInstrumentation.execSQL runs the schema
 * statements whenever the handle is a framework SQLiteDatabase.
 */
@Instrumented
public final class AquilaDB_Impl extends AquilaDB {
  /**
   * volatile makes a DAO assigned on one thread visible to readers on other threads without
   * locking. It does not make a check-then-create sequence atomic.
   */
  private volatile ModelDao _modelDao;

  private volatile RecordDao _recordDao;

  @Override
  protected q0.c_2 g(androidx.room.a_2 configuration) {
    // The anonymous callback holds the whole schema: a creates it, b drops it, d switches on
    // foreign keys and g validates it.
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(22) {
      @Override
      public void a(q0.b_2 _db) {
        // The cast through Object lets this instanceof and the casts below compile whatever type
        // _db is declared with. SQLiteDatabase is final, so testing an unrelated declared type
        // against it directly would be a compile error. When the test holds, each statement runs
        // through SQLiteInstrumentation.execSQL so the New Relic agent records it; otherwise the
        // same text goes to _db.S. The two strings in every pair must stay identical, or the
        // schema would depend on which kind of handle opened the file. The flag is computed once
        // because _db does not change during the call.
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // IF NOT EXISTS turns each statement into a no-op when the table is already present, even
        // if that table's columns differ from this text. Such a difference is not repaired here;
        // it only shows up as a failed comparison in g.
        if (!isFrameworkDb) {
          // SQLite checks that a foreign key's parent table exists only when rows are written to
          // the child, not when the child table is created. That is why DictionaryResponse can
          // name FieldTemplate here even though FieldTemplate is created further down. Reordering
          // these CREATE statements does not break creation. With foreign keys on, though,
          // inserting into a child whose parent table is missing fails with an error.
          _db.S("CREATE TABLE IF NOT EXISTS `DictionaryResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codedValue` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DictionaryResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `codedValue` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          // SQLite does not index a foreign key's child column on its own. Without this index,
          // every delete of a FieldTemplate row would scan all of DictionaryResponse to find the
          // rows to cascade. The same reason applies to each index on a key column below.
          _db.S("CREATE INDEX IF NOT EXISTS `index_DictionaryResponse_fieldTemplateId` ON `DictionaryResponse` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DictionaryResponse_fieldTemplateId` ON `DictionaryResponse` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // Field has two parents, FieldTemplate and Form, and a row is deleted when either parent
          // is deleted. AUTOINCREMENT, used by most tables here, stops SQLite from reissuing the
          // id of a deleted row; the highest id handed out is kept in sqlite_sequence. Columns
          // without NOT NULL, such as response and fieldLastResponse, accept NULL.
          _db.S("CREATE TABLE IF NOT EXISTS `Field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `formId` INTEGER NOT NULL, `response` BLOB, `responseProblem` TEXT NOT NULL, `skippedBySubject` INTEGER NOT NULL, `subjectEnteredAt` TEXT, `visible` INTEGER NOT NULL, `xfbEvaluatedVisibility` INTEGER, `isEditCheckApplied` INTEGER NOT NULL, `fieldLastResponse` BLOB, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formId`) REFERENCES `Form`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Field` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `formId` INTEGER NOT NULL, `response` BLOB, `responseProblem` TEXT NOT NULL, `skippedBySubject` INTEGER NOT NULL, `subjectEnteredAt` TEXT, `visible` INTEGER NOT NULL, `xfbEvaluatedVisibility` INTEGER, `isEditCheckApplied` INTEGER NOT NULL, `fieldLastResponse` BLOB, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formId`) REFERENCES `Form`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Field_fieldTemplateId` ON `Field` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Field_fieldTemplateId` ON `Field` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Field_formId` ON `Field` (`formId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Field_formId` ON `Field` (`formId`)");
        }
        if (!isFrameworkDb) {
          // FieldTemplate is the parent of eleven foreign keys across ten tables:
          // DictionaryResponse, Field, FormScheduleTemplate, MultiSelectOptionGroupRelation
          // (twice), ScaleFieldTemplate, EditCheck_FieldTemplate, NumericFieldTemplate,
          // ImageScaleTemplate, PhotoCaptureFieldTemplate and DateTimeFieldTemplate. Deleting one
          // FieldTemplate row reaches all of them in a single statement.
          _db.S("CREATE TABLE IF NOT EXISTS `FieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldType` TEXT NOT NULL, `dataFormat` TEXT NOT NULL, `fieldNumber` TEXT, `fieldOrdinal` INTEGER NOT NULL, `fieldOID` TEXT NOT NULL, `initiallyVisible` INTEGER NOT NULL, `isFieldLevelSkipEnabled` INTEGER NOT NULL, `requiresLandscapeOrientation` INTEGER NOT NULL, `isFieldReviewDisabled` INTEGER NOT NULL, `fieldVersion` TEXT NOT NULL, `multiselectDisplayOption` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldType` TEXT NOT NULL, `dataFormat` TEXT NOT NULL, `fieldNumber` TEXT, `fieldOrdinal` INTEGER NOT NULL, `fieldOID` TEXT NOT NULL, `initiallyVisible` INTEGER NOT NULL, `isFieldLevelSkipEnabled` INTEGER NOT NULL, `requiresLandscapeOrientation` INTEGER NOT NULL, `isFieldReviewDisabled` INTEGER NOT NULL, `fieldVersion` TEXT NOT NULL, `multiselectDisplayOption` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FieldTemplate_formTemplateId` ON `FieldTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FieldTemplate_formTemplateId` ON `FieldTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          // FileBlob has no foreign keys of its own, but Form references it with ON DELETE
          // CASCADE. Deleting one FileBlob row removes every Form with that fileBlobId. That in
          // turn removes those Forms' Field rows, and then those Fields' PhotoCaptureFieldResponse
          // rows.
          _db.S("CREATE TABLE IF NOT EXISTS `FileBlob` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `createdAt` INTEGER, `lastModifiedAt` INTEGER, `lastUploadAttemptAt` INTEGER, `lastUploadAttemptSuccessful` INTEGER NOT NULL, `lastUploadAttemptMessage` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FileBlob` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `createdAt` INTEGER, `lastModifiedAt` INTEGER, `lastUploadAttemptAt` INTEGER, `lastUploadAttemptSuccessful` INTEGER NOT NULL, `lastUploadAttemptMessage` TEXT)");
        }
        if (!isFrameworkDb) {
          // Form has five parents and is removed when any one of them is deleted. formScheduleId
          // is the only nullable one, and SQLite skips the foreign key check for a NULL child
          // value, so a Form without a schedule is valid. submitterUserId is indexed below but has
          // no foreign key, so deleting a User leaves the value unchanged.
          _db.S("CREATE TABLE IF NOT EXISTS `Form` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileBlobId` INTEGER NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleId` INTEGER, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `recordRepeat` INTEGER NOT NULL, `uniqueRaveIdentifier` TEXT, `missedBySubject` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, `completedAt` TEXT, `startedAt` TEXT, `visible` INTEGER NOT NULL, `submitterUserId` INTEGER, FOREIGN KEY(`fileBlobId`) REFERENCES `FileBlob`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleId`) REFERENCES `FormSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Form` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileBlobId` INTEGER NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleId` INTEGER, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `recordRepeat` INTEGER NOT NULL, `uniqueRaveIdentifier` TEXT, `missedBySubject` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, `completedAt` TEXT, `startedAt` TEXT, `visible` INTEGER NOT NULL, `submitterUserId` INTEGER, FOREIGN KEY(`fileBlobId`) REFERENCES `FileBlob`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleId`) REFERENCES `FormSchedule`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Form_fileBlobId` ON `Form` (`fileBlobId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_fileBlobId` ON `Form` (`fileBlobId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Form_formAssignmentId` ON `Form` (`formAssignmentId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_formAssignmentId` ON `Form` (`formAssignmentId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Form_formScheduleId` ON `Form` (`formScheduleId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_formScheduleId` ON `Form` (`formScheduleId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Form_formTemplateId` ON `Form` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_formTemplateId` ON `Form` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Form_subjectId` ON `Form` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_subjectId` ON `Form` (`subjectId`)");
        }
        if (!isFrameworkDb) {
          // This index has no foreign key behind it; it only serves lookups by submitterUserId.
          _db.S("CREATE INDEX IF NOT EXISTS `index_Form_submitterUserId` ON `Form` (`submitterUserId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Form_submitterUserId` ON `Form` (`submitterUserId`)");
        }
        if (!isFrameworkDb) {
          // A FormAssignment is removed with its FormTemplate or its Subject. It then removes the
          // Form, FormSchedule and DynamicListSchedule rows that point at it.
          _db.S("CREATE TABLE IF NOT EXISTS `FormAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `folderOrdinal` INTEGER NOT NULL, `dataPageRepeat` INTEGER NOT NULL, `folderOID` TEXT NOT NULL, `folderName` TEXT NOT NULL, `instanceRepeat` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `folderOrdinal` INTEGER NOT NULL, `dataPageRepeat` INTEGER NOT NULL, `folderOID` TEXT NOT NULL, `folderName` TEXT NOT NULL, `instanceRepeat` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormAssignment_formTemplateId` ON `FormAssignment` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormAssignment_formTemplateId` ON `FormAssignment` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormAssignment_subjectId` ON `FormAssignment` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormAssignment_subjectId` ON `FormAssignment` (`subjectId`)");
        }
        if (!isFrameworkDb) {
          // Form.formScheduleId is ON DELETE CASCADE, not SET NULL, so deleting a FormSchedule
          // deletes the Forms linked to it rather than unlinking them. A FormSchedule itself goes
          // when its FormAssignment, FormScheduleTemplate or Subject goes.
          _db.S("CREATE TABLE IF NOT EXISTS `FormSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `startDate` INTEGER, `endDate` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleTemplateId`) REFERENCES `FormScheduleTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `formScheduleTemplateId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `startDate` INTEGER, `endDate` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`formScheduleTemplateId`) REFERENCES `FormScheduleTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormSchedule_formAssignmentId` ON `FormSchedule` (`formAssignmentId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormSchedule_formAssignmentId` ON `FormSchedule` (`formAssignmentId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormSchedule_formScheduleTemplateId` ON `FormSchedule` (`formScheduleTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormSchedule_formScheduleTemplateId` ON `FormSchedule` (`formScheduleTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormSchedule_subjectId` ON `FormSchedule` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormSchedule_subjectId` ON `FormSchedule` (`subjectId`)");
        }
        if (!isFrameworkDb) {
          // openOffset and formDuration are NOT NULL, while scheduleDuration, frequency and
          // manualSchedule accept NULL. Deleting the FieldTemplate this row references removes the
          // row, then its FormSchedule rows, then the Forms on those schedules.
          _db.S("CREATE TABLE IF NOT EXISTS `FormScheduleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `startFolderOID` TEXT NOT NULL, `startFormOID` TEXT NOT NULL, `startFieldOID` TEXT NOT NULL, `startInstanceRepeat` INTEGER NOT NULL, `startRecordRepeat` INTEGER NOT NULL, `endFolderOID` TEXT NOT NULL, `endFormOID` TEXT NOT NULL, `endFieldOID` TEXT NOT NULL, `endInstanceRepeat` INTEGER NOT NULL, `endRecordRepeat` INTEGER NOT NULL, `timeOfDay` TEXT NOT NULL, `openOffset` TEXT NOT NULL, `scheduleDuration` TEXT, `formDuration` TEXT NOT NULL, `frequency` TEXT, `manualSchedule` TEXT, `scheduleOrdinal` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormScheduleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, `startFolderOID` TEXT NOT NULL, `startFormOID` TEXT NOT NULL, `startFieldOID` TEXT NOT NULL, `startInstanceRepeat` INTEGER NOT NULL, `startRecordRepeat` INTEGER NOT NULL, `endFolderOID` TEXT NOT NULL, `endFormOID` TEXT NOT NULL, `endFieldOID` TEXT NOT NULL, `endInstanceRepeat` INTEGER NOT NULL, `endRecordRepeat` INTEGER NOT NULL, `timeOfDay` TEXT NOT NULL, `openOffset` TEXT NOT NULL, `scheduleDuration` TEXT, `formDuration` TEXT NOT NULL, `frequency` TEXT, `manualSchedule` TEXT, `scheduleOrdinal` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_formTemplateId` ON `FormScheduleTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_formTemplateId` ON `FormScheduleTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_fieldTemplateId` ON `FormScheduleTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormScheduleTemplate_fieldTemplateId` ON `FormScheduleTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // A FormTemplate goes with its StudyConfigurationVersion. A FormTemplate delete reaches
          // FieldTemplate, Form, FormAssignment, FormScheduleTemplate, EditCheck,
          // DynamicListFormTemplate, AutoAdvanceTemplate and the three notification template
          // tables.
          _db.S("CREATE TABLE IF NOT EXISTS `FormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `signatureOID` TEXT, `isAnytimeForm` INTEGER NOT NULL, `submitterType` TEXT NOT NULL, `formType` TEXT NOT NULL, `fieldSkipEnabled` INTEGER NOT NULL, `reviewDisabled` INTEGER NOT NULL, `backButtonDisabled` INTEGER NOT NULL, `formOrdinal` INTEGER NOT NULL, `isLogLineForm` INTEGER NOT NULL, `isSmartLabelEnabled` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `FormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `signatureOID` TEXT, `isAnytimeForm` INTEGER NOT NULL, `submitterType` TEXT NOT NULL, `formType` TEXT NOT NULL, `fieldSkipEnabled` INTEGER NOT NULL, `reviewDisabled` INTEGER NOT NULL, `backButtonDisabled` INTEGER NOT NULL, `formOrdinal` INTEGER NOT NULL, `isLogLineForm` INTEGER NOT NULL, `isSmartLabelEnabled` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_FormTemplate_studyConfigurationVersionId` ON `FormTemplate` (`studyConfigurationVersionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_FormTemplate_studyConfigurationVersionId` ON `FormTemplate` (`studyConfigurationVersionId`)");
        }
        if (!isFrameworkDb) {
          // Both columns reference FieldTemplate, so a row is deleted when either its group
          // template or its option template is deleted. Only id is unique, so the same pair can be
          // stored more than once.
          _db.S("CREATE TABLE IF NOT EXISTS `MultiSelectOptionGroupRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupFieldTemplateId` INTEGER NOT NULL, `optionFieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`groupFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`optionFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `MultiSelectOptionGroupRelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupFieldTemplateId` INTEGER NOT NULL, `optionFieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`groupFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`optionFieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_groupFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`groupFieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_groupFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`groupFieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_optionFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`optionFieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_MultiSelectOptionGroupRelation_optionFieldTemplateId` ON `MultiSelectOptionGroupRelation` (`optionFieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // User has no foreign keys and no other table references it. RoleAssignment.userId,
          // Enrollment.userId, UserDiagnostics.userId and Form.submitterUserId are plain integers,
          // so deleting a User removes nothing else.
          _db.S("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` BLOB NOT NULL, `uuid` TEXT, `origin` TEXT NOT NULL, `iMedidataAccountNumber` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` BLOB NOT NULL, `uuid` TEXT, `origin` TEXT NOT NULL, `iMedidataAccountNumber` TEXT)");
        }
        if (!isFrameworkDb) {
          // A RoleAssignment goes with its StudyEnvironmentSite. userId is not constrained, so it
          // can hold a value with no matching User row.
          _db.S("CREATE TABLE IF NOT EXISTS `RoleAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER NOT NULL, FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `RoleAssignment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oid` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER NOT NULL, FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_RoleAssignment_studyEnvironmentSiteId` ON `RoleAssignment` (`studyEnvironmentSiteId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_RoleAssignment_studyEnvironmentSiteId` ON `RoleAssignment` (`studyEnvironmentSiteId`)");
        }
        if (!isFrameworkDb) {
          // REAL affinity converts integer input to floating point, so an increment written as 1
          // reads back as 1.0. All three numeric bounds here are NOT NULL, unlike the bounds in
          // NumericFieldTemplate.
          _db.S("CREATE TABLE IF NOT EXISTS `ScaleFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barStyle` TEXT NOT NULL, `display` TEXT NOT NULL, `useGroupingLines` INTEGER NOT NULL, `labelPosition` TEXT NOT NULL, `increment` REAL NOT NULL, `maximumResponse` REAL NOT NULL, `minimumResponse` REAL NOT NULL, `markerStyle` TEXT NOT NULL, `orientation` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ScaleFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barStyle` TEXT NOT NULL, `display` TEXT NOT NULL, `useGroupingLines` INTEGER NOT NULL, `labelPosition` TEXT NOT NULL, `increment` REAL NOT NULL, `maximumResponse` REAL NOT NULL, `minimumResponse` REAL NOT NULL, `markerStyle` TEXT NOT NULL, `orientation` TEXT NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_ScaleFieldTemplate_fieldTemplateId` ON `ScaleFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_ScaleFieldTemplate_fieldTemplateId` ON `ScaleFieldTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // Study is the root of the tree: Subject, StudyConfigurationVersion,
          // StudyEnvironmentSite and StudySettings reference it. Deleting one Study row cascades
          // through most tables. FileBlob, User, LocalizedString, Identifier, LogInfo,
          // UserDiagnostics, ActivityDiagnostics and NotificationFormAssignment are not reached.
          _db.S("CREATE TABLE IF NOT EXISTS `Study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseURL` TEXT, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `protocolId` TEXT, `protocolName` TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Study` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseURL` TEXT, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `protocolId` TEXT, `protocolName` TEXT)");
        }
        if (!isFrameworkDb) {
          // studyId is required, while studyEnvironmentSiteId and studyConfigurationVersionId
          // accept NULL and are then not checked. A Subject is deleted when its Study,
          // StudyEnvironmentSite or StudyConfigurationVersion is deleted. The delete carries on
          // into Form, FormAssignment, FormSchedule, Caregiver, Enrollment and
          // BranchingConditionEvaluated.
          _db.S("CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `studySiteNumber` TEXT, `studyId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER, `studyConfigurationVersionId` INTEGER, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Subject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `uuid` TEXT NOT NULL, `studySiteNumber` TEXT, `studyId` INTEGER NOT NULL, `studyEnvironmentSiteId` INTEGER, `studyConfigurationVersionId` INTEGER, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyEnvironmentSiteId`) REFERENCES `StudyEnvironmentSite`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Subject_studyId` ON `Subject` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Subject_studyId` ON `Subject` (`studyId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Subject_studyEnvironmentSiteId` ON `Subject` (`studyEnvironmentSiteId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Subject_studyEnvironmentSiteId` ON `Subject` (`studyEnvironmentSiteId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Subject_studyConfigurationVersionId` ON `Subject` (`studyConfigurationVersionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Subject_studyConfigurationVersionId` ON `Subject` (`studyConfigurationVersionId`)");
        }
        if (!isFrameworkDb) {
          // name accepts NULL here, unlike Subject.name and StudyEnvironmentSite.name. Deleting a
          // Caregiver deletes its Enrollment rows.
          _db.S("CREATE TABLE IF NOT EXISTS `Caregiver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB, `uuid` TEXT NOT NULL, `personalRelationship` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Caregiver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB, `uuid` TEXT NOT NULL, `personalRelationship` TEXT, `subjectId` INTEGER NOT NULL, FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Caregiver_subjectId` ON `Caregiver` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Caregiver_subjectId` ON `Caregiver` (`subjectId`)");
        }
        if (!isFrameworkDb) {
          // Every column except id accepts NULL, including both foreign keys. A row with subjectId
          // and caregiverId both NULL has no parent, so no cascade in this schema removes it.
          // userId is not constrained.
          _db.S("CREATE TABLE IF NOT EXISTS `Enrollment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `languageCode` TEXT, `countryCode` TEXT, `touAcceptedAt` TEXT, `trainingCompletedAt` TEXT, `userId` INTEGER, `subjectId` INTEGER, `caregiverId` INTEGER, FOREIGN KEY(`caregiverId`) REFERENCES `Caregiver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Enrollment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `languageCode` TEXT, `countryCode` TEXT, `touAcceptedAt` TEXT, `trainingCompletedAt` TEXT, `userId` INTEGER, `subjectId` INTEGER, `caregiverId` INTEGER, FOREIGN KEY(`caregiverId`) REFERENCES `Caregiver`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Enrollment_caregiverId` ON `Enrollment` (`caregiverId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Enrollment_caregiverId` ON `Enrollment` (`caregiverId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_Enrollment_subjectId` ON `Enrollment` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Enrollment_subjectId` ON `Enrollment` (`subjectId`)");
        }
        if (!isFrameworkDb) {
          // StudyConfigurationVersion sits between Study and the template tables. Deleting a row
          // removes the FormTemplate, BranchingCondition and Subject rows that point at it.
          _db.S("CREATE TABLE IF NOT EXISTS `StudyConfigurationVersion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StudyConfigurationVersion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_StudyConfigurationVersion_studyId` ON `StudyConfigurationVersion` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_StudyConfigurationVersion_studyId` ON `StudyConfigurationVersion` (`studyId`)");
        }
        if (!isFrameworkDb) {
          // Subject.studyEnvironmentSiteId accepts NULL, but its action is CASCADE rather than SET
          // NULL. Deleting a site therefore deletes its Subjects instead of detaching them.
          // RoleAssignment rows for the site go too.
          _db.S("CREATE TABLE IF NOT EXISTS `StudyEnvironmentSite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `phone` TEXT, `address` TEXT, `uuid` TEXT NOT NULL, `studyEnvironmentSiteUUID` TEXT NOT NULL, `modality` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StudyEnvironmentSite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` BLOB NOT NULL, `phone` TEXT, `address` TEXT, `uuid` TEXT NOT NULL, `studyEnvironmentSiteUUID` TEXT NOT NULL, `modality` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_StudyEnvironmentSite_studyId` ON `StudyEnvironmentSite` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_StudyEnvironmentSite_studyId` ON `StudyEnvironmentSite` (`studyId`)");
        }
        if (!isFrameworkDb) {
          // StudySettings goes with its Study. Nothing here stops two rows from sharing a studyId.
          _db.S("CREATE TABLE IF NOT EXISTS `StudySettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `clinroEnabled` INTEGER NOT NULL, `siteModeEnabled` INTEGER NOT NULL, `touRequired` INTEGER NOT NULL, `trainingModeEnabled` INTEGER NOT NULL, `localeSource` TEXT NOT NULL, `registrationFlow` TEXT NOT NULL, `privacyVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `StudySettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `clinroEnabled` INTEGER NOT NULL, `siteModeEnabled` INTEGER NOT NULL, `touRequired` INTEGER NOT NULL, `trainingModeEnabled` INTEGER NOT NULL, `localeSource` TEXT NOT NULL, `registrationFlow` TEXT NOT NULL, `privacyVersion` TEXT NOT NULL, `studyId` INTEGER NOT NULL, FOREIGN KEY(`studyId`) REFERENCES `Study`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_StudySettings_studyId` ON `StudySettings` (`studyId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_StudySettings_studyId` ON `StudySettings` (`studyId`)");
        }
        if (!isFrameworkDb) {
          // ownerType and ownerId name an owner without a foreign key and without an index.
          // Deleting the owner leaves these rows in place, and a lookup by owner scans the whole
          // table.
          _db.S("CREATE TABLE IF NOT EXISTS `LocalizedString` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locale` TEXT NOT NULL, `ownerType` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `localizationKey` TEXT NOT NULL, `value` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LocalizedString` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locale` TEXT NOT NULL, `ownerType` TEXT NOT NULL, `ownerId` INTEGER NOT NULL, `localizationKey` TEXT NOT NULL, `value` TEXT NOT NULL)");
        }
        if (!isFrameworkDb) {
          // Deleting an EditCheck removes its EditCheck_FieldTemplate, EditCheckAction and
          // EditCheckStep rows. The check itself goes with its FormTemplate.
          _db.S("CREATE TABLE IF NOT EXISTS `EditCheck` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkName` TEXT NOT NULL, `checkOID` TEXT NOT NULL, `folderOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheck` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkName` TEXT NOT NULL, `checkOID` TEXT NOT NULL, `folderOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_EditCheck_formTemplateId` ON `EditCheck` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheck_formTemplateId` ON `EditCheck` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          // The composite primary key makes each (editCheckId, fieldTemplateId) pair unique, so a
          // plain insert of a pair that already exists fails with a constraint error. There is no
          // AUTOINCREMENT id; the pair is the row's identity. The column order in PRIMARY KEY is
          // mirrored by the numbers 1 and 2 in g.
          _db.S("CREATE TABLE IF NOT EXISTS `EditCheck_FieldTemplate` (`editCheckId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, PRIMARY KEY(`editCheckId`, `fieldTemplateId`), FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheck_FieldTemplate` (`editCheckId` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, PRIMARY KEY(`editCheckId`, `fieldTemplateId`), FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_editCheckId` ON `EditCheck_FieldTemplate` (`editCheckId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_editCheckId` ON `EditCheck_FieldTemplate` (`editCheckId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_fieldTemplateId` ON `EditCheck_FieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheck_FieldTemplate_fieldTemplateId` ON `EditCheck_FieldTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `EditCheckAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionName` TEXT NOT NULL, `actionFieldOID` TEXT NOT NULL, `actionOptions` TEXT NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheckAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionName` TEXT NOT NULL, `actionFieldOID` TEXT NOT NULL, `actionOptions` TEXT NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_EditCheckAction_editCheckId` ON `EditCheckAction` (`editCheckId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheckAction_editCheckId` ON `EditCheckAction` (`editCheckId`)");
        }
        if (!isFrameworkDb) {
          // stepOrdinal is required but not unique, so two steps of one check can share an
          // ordinal. checkFunction, compareValue and stepFieldOID accept NULL.
          _db.S("CREATE TABLE IF NOT EXISTS `EditCheckStep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkFunction` TEXT, `compareValue` TEXT, `stepFieldOID` TEXT, `stepOrdinal` INTEGER NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `EditCheckStep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkFunction` TEXT, `compareValue` TEXT, `stepFieldOID` TEXT, `stepOrdinal` INTEGER NOT NULL, `editCheckId` INTEGER NOT NULL, FOREIGN KEY(`editCheckId`) REFERENCES `EditCheck`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_EditCheckStep_editCheckId` ON `EditCheckStep` (`editCheckId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_EditCheckStep_editCheckId` ON `EditCheckStep` (`editCheckId`)");
        }
        if (!isFrameworkDb) {
          // The four bounds are nullable REAL, so an absent bound is stored as NULL, which is
          // distinct from 0.0. A comparison against NULL yields NULL, not false.
          _db.S("CREATE TABLE IF NOT EXISTS `NumericFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maximumResponseIntegerCount` INTEGER NOT NULL, `isMaximumIntegerCountRequired` INTEGER NOT NULL, `maximumResponseDecimalCount` INTEGER NOT NULL, `isMaximumDecimalCountRequired` INTEGER NOT NULL, `isManualDecimalEntryRequired` INTEGER NOT NULL, `lowerBoundOfSoftStop` REAL, `upperBoundOfSoftStop` REAL, `lowerBoundOfHardStop` REAL, `upperBoundOfHardStop` REAL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NumericFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maximumResponseIntegerCount` INTEGER NOT NULL, `isMaximumIntegerCountRequired` INTEGER NOT NULL, `maximumResponseDecimalCount` INTEGER NOT NULL, `isMaximumDecimalCountRequired` INTEGER NOT NULL, `isManualDecimalEntryRequired` INTEGER NOT NULL, `lowerBoundOfSoftStop` REAL, `upperBoundOfSoftStop` REAL, `lowerBoundOfHardStop` REAL, `upperBoundOfHardStop` REAL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_NumericFieldTemplate_fieldTemplateId` ON `NumericFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NumericFieldTemplate_fieldTemplateId` ON `NumericFieldTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // openHour and openMinute are separate INTEGER columns with no range check, so values
          // outside 0–23 or 0–59 are stored as given.
          _db.S("CREATE TABLE IF NOT EXISTS `DynamicListFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hoursAvailable` INTEGER NOT NULL, `openHour` INTEGER NOT NULL, `openMinute` INTEGER NOT NULL, `displayFormat` TEXT NOT NULL, `entryFormOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DynamicListFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hoursAvailable` INTEGER NOT NULL, `openHour` INTEGER NOT NULL, `openMinute` INTEGER NOT NULL, `displayFormat` TEXT NOT NULL, `entryFormOID` TEXT NOT NULL, `formTemplateId` INTEGER NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_DynamicListFormTemplate_formTemplateId` ON `DynamicListFormTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DynamicListFormTemplate_formTemplateId` ON `DynamicListFormTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `DynamicListSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DynamicListSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formAssignmentId` INTEGER NOT NULL, `openAt` INTEGER, `closeAt` INTEGER, FOREIGN KEY(`formAssignmentId`) REFERENCES `FormAssignment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_DynamicListSchedule_formAssignmentId` ON `DynamicListSchedule` (`formAssignmentId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DynamicListSchedule_formAssignmentId` ON `DynamicListSchedule` (`formAssignmentId`)");
        }
        if (!isFrameworkDb) {
          // UserDiagnostics has no foreign key. userId is a plain integer, so rows outlive the
          // User they name.
          _db.S("CREATE TABLE IF NOT EXISTS `UserDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `diagnosticsType` TEXT NOT NULL, `content` TEXT NOT NULL, `formSubmissionTitle` TEXT, `updatedAt` INTEGER)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `UserDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `diagnosticsType` TEXT NOT NULL, `content` TEXT NOT NULL, `formSubmissionTitle` TEXT, `updatedAt` INTEGER)");
        }
        if (!isFrameworkDb) {
          // ActivityDiagnostics refers to a user by the userUUID text rather than by an id, and
          // has no foreign key. recordedAt is kept as TEXT.
          _db.S("CREATE TABLE IF NOT EXISTS `ActivityDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUUID` TEXT NOT NULL, `metaData` TEXT, `event` TEXT NOT NULL, `recordedAt` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ActivityDiagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userUUID` TEXT NOT NULL, `metaData` TEXT, `event` TEXT NOT NULL, `recordedAt` TEXT NOT NULL)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `AutoAdvanceTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `folderPath` TEXT, `formOID` TEXT, `recordRepeat` INTEGER, `autoAdvanceFieldVersion` TEXT NOT NULL, `autoAdvanceDeepSearchCounter` INTEGER, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `AutoAdvanceTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `folderPath` TEXT, `formOID` TEXT, `recordRepeat` INTEGER, `autoAdvanceFieldVersion` TEXT NOT NULL, `autoAdvanceDeepSearchCounter` INTEGER, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_AutoAdvanceTemplate_formTemplateId` ON `AutoAdvanceTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_AutoAdvanceTemplate_formTemplateId` ON `AutoAdvanceTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          // Identifier's key is identifierId rather than id, and other tables reference it by that
          // name. dataPageRepeat and recordRepeat are TEXT here, while the columns of the same
          // name in FormAssignment and Form are INTEGER.
          _db.S("CREATE TABLE IF NOT EXISTS `Identifier` (`identifierId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataPageRepeat` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `formOID` TEXT NOT NULL, `recordRepeat` TEXT NOT NULL, `fieldOID` TEXT, `initialVisibility` INTEGER NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Identifier` (`identifierId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataPageRepeat` TEXT NOT NULL, `folderPath` TEXT NOT NULL, `formOID` TEXT NOT NULL, `recordRepeat` TEXT NOT NULL, `fieldOID` TEXT, `initialVisibility` INTEGER NOT NULL)");
        }
        if (!isFrameworkDb) {
          // SQLite can use a multi-column index only from its leftmost column. A filter on
          // dataPageRepeat, or on dataPageRepeat and folderPath, uses this index; a filter on
          // formOID alone does not. The column order here differs from the table's own order, and
          // g repeats it as written.
          _db.S("CREATE INDEX IF NOT EXISTS `index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID` ON `Identifier` (`dataPageRepeat`, `folderPath`, `recordRepeat`, `formOID`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID` ON `Identifier` (`dataPageRepeat`, `folderPath`, `recordRepeat`, `formOID`)");
        }
        if (!isFrameworkDb) {
          // BranchingCondition's key is conditionId, and BranchingAction,
          // BranchingCondition_Identifier and BranchingConditionEvaluated reference that column.
          // Rows go with their StudyConfigurationVersion.
          _db.S("CREATE TABLE IF NOT EXISTS `BranchingCondition` (`conditionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator` TEXT NOT NULL, `rhs` TEXT NOT NULL, `downloadFromRave` INTEGER NOT NULL, `uniqueControlIdentifier` TEXT NOT NULL, `executeUpon` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingCondition` (`conditionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator` TEXT NOT NULL, `rhs` TEXT NOT NULL, `downloadFromRave` INTEGER NOT NULL, `uniqueControlIdentifier` TEXT NOT NULL, `executeUpon` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, FOREIGN KEY(`studyConfigurationVersionId`) REFERENCES `StudyConfigurationVersion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_studyConfigurationVersionId` ON `BranchingCondition` (`studyConfigurationVersionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingCondition_studyConfigurationVersionId` ON `BranchingCondition` (`studyConfigurationVersionId`)");
        }
        if (!isFrameworkDb) {
          // An action is deleted when its condition or its target Identifier is deleted.
          // studyConfigurationVersionId is stored here without a foreign key. When a configuration
          // version is deleted, actions are removed only through BranchingCondition.
          _db.S("CREATE TABLE IF NOT EXISTS `BranchingAction` (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeBranching` TEXT NOT NULL, `payload` TEXT, `delay` TEXT, `interval` TEXT, `uniqueControlIdentifier` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `targetIdentifierId` INTEGER NOT NULL, FOREIGN KEY(`targetIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingAction` (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeBranching` TEXT NOT NULL, `payload` TEXT, `delay` TEXT, `interval` TEXT, `uniqueControlIdentifier` TEXT NOT NULL, `studyConfigurationVersionId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `targetIdentifierId` INTEGER NOT NULL, FOREIGN KEY(`targetIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingAction_branchingConditionId` ON `BranchingAction` (`branchingConditionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingAction_branchingConditionId` ON `BranchingAction` (`branchingConditionId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingAction_targetIdentifierId` ON `BranchingAction` (`targetIdentifierId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingAction_targetIdentifierId` ON `BranchingAction` (`targetIdentifierId`)");
        }
        if (!isFrameworkDb) {
          // The composite primary key allows each condition–identifier pair only once. Deleting
          // either side removes the link row.
          _db.S("CREATE TABLE IF NOT EXISTS `BranchingCondition_Identifier` (`branchingConditionId` INTEGER NOT NULL, `conditionIdentifierId` INTEGER NOT NULL, PRIMARY KEY(`branchingConditionId`, `conditionIdentifierId`), FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`conditionIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingCondition_Identifier` (`branchingConditionId` INTEGER NOT NULL, `conditionIdentifierId` INTEGER NOT NULL, PRIMARY KEY(`branchingConditionId`, `conditionIdentifierId`), FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`conditionIdentifierId`) REFERENCES `Identifier`(`identifierId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_branchingConditionId` ON `BranchingCondition_Identifier` (`branchingConditionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_branchingConditionId` ON `BranchingCondition_Identifier` (`branchingConditionId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_conditionIdentifierId` ON `BranchingCondition_Identifier` (`conditionIdentifierId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingCondition_Identifier_conditionIdentifierId` ON `BranchingCondition_Identifier` (`conditionIdentifierId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `BranchingConditionEvaluated` (`conditionStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT NOT NULL, `payload` BLOB, `subjectId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `recordRepeat` INTEGER, `scheduleOrdinal` INTEGER, FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `BranchingConditionEvaluated` (`conditionStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderPath` TEXT NOT NULL, `payload` BLOB, `subjectId` INTEGER NOT NULL, `branchingConditionId` INTEGER NOT NULL, `recordRepeat` INTEGER, `scheduleOrdinal` INTEGER, FOREIGN KEY(`branchingConditionId`) REFERENCES `BranchingCondition`(`conditionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subjectId`) REFERENCES `Subject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_branchingConditionId` ON `BranchingConditionEvaluated` (`branchingConditionId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_branchingConditionId` ON `BranchingConditionEvaluated` (`branchingConditionId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_subjectId` ON `BranchingConditionEvaluated` (`subjectId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_subjectId` ON `BranchingConditionEvaluated` (`subjectId`)");
        }
        if (!isFrameworkDb) {
          // The leading column is folderPath, so this index helps only lookups that constrain
          // folderPath. recordRepeat is last and nullable, and since the index is not UNIQUE, any
          // number of rows can hold NULL there.
          _db.S("CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat` ON `BranchingConditionEvaluated` (`folderPath`, `subjectId`, `branchingConditionId`, `recordRepeat`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat` ON `BranchingConditionEvaluated` (`folderPath`, `subjectId`, `branchingConditionId`, `recordRepeat`)");
        }
        if (!isFrameworkDb) {
          // studyConfigVersionID is an integer without a foreign key. Only formTemplateId is
          // constrained, so these rows are removed through FormTemplate alone. The same holds for
          // the two notification template tables that follow.
          _db.S("CREATE TABLE IF NOT EXISTS `NotificationFormCompletionTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `repeatInterval` TEXT NOT NULL, `occurrence` INTEGER NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationFormCompletionTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `repeatInterval` TEXT NOT NULL, `occurrence` INTEGER NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_NotificationFormCompletionTemplate_formTemplateId` ON `NotificationFormCompletionTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NotificationFormCompletionTemplate_formTemplateId` ON `NotificationFormCompletionTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `NotificationScheduleFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `frequency` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationScheduleFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `frequency` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_NotificationScheduleFormTemplate_formTemplateId` ON `NotificationScheduleFormTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NotificationScheduleFormTemplate_formTemplateId` ON `NotificationScheduleFormTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `NotificationAnyTimeFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `weekDayRecurrences` TEXT NOT NULL, `deliveryTime` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationAnyTimeFormTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formTemplateId` INTEGER NOT NULL, `studyConfigVersionID` INTEGER NOT NULL, `formOID` TEXT NOT NULL, `weekDayRecurrences` TEXT NOT NULL, `deliveryTime` TEXT NOT NULL, `customNotificationFormOID` TEXT NOT NULL, `notificationHash` TEXT NOT NULL, FOREIGN KEY(`formTemplateId`) REFERENCES `FormTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_NotificationAnyTimeFormTemplate_formTemplateId` ON `NotificationAnyTimeFormTemplate` (`formTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_NotificationAnyTimeFormTemplate_formTemplateId` ON `NotificationAnyTimeFormTemplate` (`formTemplateId`)");
        }
        if (!isFrameworkDb) {
          // There is no foreign key here: subjectID is not tied to Subject, so deleting a Subject
          // leaves its rows in this table. The composite key rejects a second row with the same
          // customNotificationFormOID and subjectID.
          _db.S("CREATE TABLE IF NOT EXISTS `NotificationFormAssignment` (`customNotificationFormOID` TEXT NOT NULL, `subjectID` INTEGER NOT NULL, PRIMARY KEY(`customNotificationFormOID`, `subjectID`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `NotificationFormAssignment` (`customNotificationFormOID` TEXT NOT NULL, `subjectID` INTEGER NOT NULL, PRIMARY KEY(`customNotificationFormOID`, `subjectID`))");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `ImageScaleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scaleNumberRequired` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ImageScaleTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scaleNumberRequired` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_ImageScaleTemplate_fieldTemplateId` ON `ImageScaleTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_ImageScaleTemplate_fieldTemplateId` ON `ImageScaleTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT, `uuid` TEXT NOT NULL, `logLevel` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `eventName` TEXT NOT NULL, `attributes` TEXT NOT NULL)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT, `uuid` TEXT NOT NULL, `logLevel` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `eventName` TEXT NOT NULL, `attributes` TEXT NOT NULL)");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxNumberOfPhotos` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxNumberOfPhotos` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldTemplate_fieldTemplateId` ON `PhotoCaptureFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldTemplate_fieldTemplateId` ON `PhotoCaptureFieldTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // Photo responses hang off Field rather than FieldTemplate, so deleting a Form reaches
          // them through its Field rows.
          _db.S("CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `photoPath` TEXT, `photoSeriesNumber` TEXT NOT NULL, `createdAt` TEXT, `uploadedAt` TEXT, `photoCapturedTimestamp` TEXT, FOREIGN KEY(`fieldId`) REFERENCES `Field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `PhotoCaptureFieldResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `photoPath` TEXT, `photoSeriesNumber` TEXT NOT NULL, `createdAt` TEXT, `uploadedAt` TEXT, `photoCapturedTimestamp` TEXT, FOREIGN KEY(`fieldId`) REFERENCES `Field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldResponse_fieldId` ON `PhotoCaptureFieldResponse` (`fieldId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldResponse_fieldId` ON `PhotoCaptureFieldResponse` (`fieldId`)");
        }
        if (!isFrameworkDb) {
          // minDate and maxDate accept NULL and are stored as TEXT, so comparing or ordering them
          // follows text order.
          _db.S("CREATE TABLE IF NOT EXISTS `DateTimeFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minDate` TEXT, `maxDate` TEXT, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DateTimeFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minDate` TEXT, `maxDate` TEXT, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!isFrameworkDb) {
          _db.S("CREATE INDEX IF NOT EXISTS `index_DateTimeFieldTemplate_fieldTemplateId` ON `DateTimeFieldTemplate` (`fieldTemplateId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_DateTimeFieldTemplate_fieldTemplateId` ON `DateTimeFieldTemplate` (`fieldTemplateId`)");
        }
        if (!isFrameworkDb) {
          // room_master_table is created after every application table and index. The hash row
          // below is therefore written only if all the statements before it ran without throwing.
          // Its id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, since this code only ever
          // writes one fixed id.
          _db.S("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!isFrameworkDb) {
          // The hash literal written here is the same string as the first literal passed to the
          // i_2 constructor after this callback, so changing one means changing the other. INSERT
          // OR REPLACE on a fixed id keeps room_master_table at a single row. Running this method
          // on a file that already has the row overwrites it instead of failing on the primary
          // key.
          _db.S("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fd39ab23f06d5a730a86a0a7116df50')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fd39ab23f06d5a730a86a0a7116df50')");
        }
      }

      // Drops all 45 tables in the same order that a creates them.
      @Override
      public void b(q0.b_2 _db) {
        // Same dispatch as in a: a framework SQLiteDatabase goes through
        // SQLiteInstrumentation.execSQL, anything else through _db.S, and the two strings in each
        // pair must stay identical.
        final boolean isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        // DROP TABLE also removes every index defined on the table, which is why no DROP INDEX
        // appears. IF EXISTS lets this run on a file where some of these tables were never
        // created. room_master_table is not dropped here. SQLite deletes a dropped table's
        // sqlite_sequence entry, so AUTOINCREMENT ids in a recreated table start again at 1.
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `DictionaryResponse`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DictionaryResponse`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Field`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Field`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `FieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FieldTemplate`");
        }
        // FileBlob is dropped before Form, which references it. If foreign keys are enforced on
        // this connection, the drop first deletes every FileBlob row. ON DELETE CASCADE then
        // removes the matching Form rows, and through them the Field and PhotoCaptureFieldResponse
        // rows. This parent-first order works only because every constraint here is CASCADE. With
        // ON DELETE NO ACTION or RESTRICT, dropping a parent while children still hold rows would
        // fail and leave the table in place.
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `FileBlob`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FileBlob`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Form`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Form`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `FormAssignment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormAssignment`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `FormSchedule`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormSchedule`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `FormScheduleTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormScheduleTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `FormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `FormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `MultiSelectOptionGroupRelation`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `MultiSelectOptionGroupRelation`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `User`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `User`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `RoleAssignment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `RoleAssignment`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `ScaleFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ScaleFieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Study`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Study`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Subject`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Subject`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Caregiver`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Caregiver`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Enrollment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Enrollment`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `StudyConfigurationVersion`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StudyConfigurationVersion`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `StudyEnvironmentSite`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StudyEnvironmentSite`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `StudySettings`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `StudySettings`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `LocalizedString`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LocalizedString`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `EditCheck`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheck`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `EditCheck_FieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheck_FieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `EditCheckAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheckAction`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `EditCheckStep`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `EditCheckStep`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `NumericFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NumericFieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `DynamicListFormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DynamicListFormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `DynamicListSchedule`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DynamicListSchedule`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `UserDiagnostics`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `UserDiagnostics`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `ActivityDiagnostics`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ActivityDiagnostics`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `AutoAdvanceTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `AutoAdvanceTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `Identifier`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Identifier`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `BranchingCondition`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingCondition`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `BranchingAction`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingAction`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `BranchingCondition_Identifier`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingCondition_Identifier`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `BranchingConditionEvaluated`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `BranchingConditionEvaluated`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `NotificationFormCompletionTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationFormCompletionTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `NotificationScheduleFormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationScheduleFormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `NotificationAnyTimeFormTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationAnyTimeFormTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `NotificationFormAssignment`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `NotificationFormAssignment`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `ImageScaleTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ImageScaleTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `LogInfo`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LogInfo`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `PhotoCaptureFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `PhotoCaptureFieldTemplate`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `PhotoCaptureFieldResponse`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `PhotoCaptureFieldResponse`");
        }
        if (!isFrameworkDb) {
          _db.S("DROP TABLE IF EXISTS `DateTimeFieldTemplate`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DateTimeFieldTemplate`");
        }
        // a registered callback ends here with a NullPointerException
        if (AquilaDB_Impl.this.h != null && AquilaDB_Impl.this.h.size() > 0) {
          androidx.appcompat.app.e0_2.a(AquilaDB_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      protected void c(q0.b_2 _db) {
        // a registered callback ends here with a NullPointerException
        if (AquilaDB_Impl.this.h != null && AquilaDB_Impl.this.h.size() > 0) {
          androidx.appcompat.app.e0_2.a(AquilaDB_Impl.this.h.get(0));
          throw null;
        }
      }

      // Stores _db in a, then enables foreign keys before anything else runs on the connection.
      @Override
      public void d(q0.b_2 _db) {
        AquilaDB_Impl.this.a = _db;
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.S("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        AquilaDB_Impl.this.n(_db);
        // a registered callback ends here with a NullPointerException
        if (AquilaDB_Impl.this.h != null && AquilaDB_Impl.this.h.size() > 0) {
          androidx.appcompat.app.e0_2.a(AquilaDB_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void e(q0.b_2 _db) {
      }

      @Override
      public void f(q0.b_2 _db) {
        o0.c_2.a(_db);
      }

      // Checks the schema table by table, in the same order that a creates it. For each table it
      // builds the expected columns, foreign keys and indexes and compares them with the value
      // o0.f_2.a returns for _db and the table name. On the first difference it returns a failing
      // result whose message prints both shapes, and tables after that one are not examined. Every
      // CREATE statement in a has a twin here, and changing one without the other makes this check
      // fail for every database that statement creates.
      @Override
      protected i_2.b_2 g(q0.b_2 _db) {
        // The constructor argument is the column count, 3 here. It only sizes the map, so a stale
        // number does not affect the result. A HashMap keeps no order, so the expected shape
        // records no column order.
        final HashMap<String, o0.f_2.a_2> _columnsDictionaryResponse = new HashMap<String, o0.f_2.a_2>(3);
        // The boolean follows NOT NULL in the DDL, and the number after it is the column's place
        // in the primary key. id, the only key column, gets 1 and every other column 0. For
        // example, Field.response is declared BLOB without NOT NULL and appears below with false.
        _columnsDictionaryResponse.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDictionaryResponse.put("codedValue", new o0.f_2.a_2("codedValue", "TEXT", true, 0, null, 1));
        _columnsDictionaryResponse.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysDictionaryResponse = new HashSet<o0.f_2.b_2>(1);
        // The strings "CASCADE" and "NO ACTION" match ON DELETE CASCADE and ON UPDATE NO ACTION
        // from the DDL, listed in the reverse order. The two lists pair child column
        // fieldTemplateId with parent column id.
        _foreignKeysDictionaryResponse.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesDictionaryResponse = new HashSet<o0.f_2.d_2>(1);
        // false matches a CREATE INDEX without UNIQUE. The name and the column list repeat the DDL
        // exactly.
        _indicesDictionaryResponse.add(new o0.f_2.d_2("index_DictionaryResponse_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoDictionaryResponse = new o0.f_2("DictionaryResponse", _columnsDictionaryResponse, _foreignKeysDictionaryResponse, _indicesDictionaryResponse);
        final o0.f_2 _existingDictionaryResponse = o0.f_2.a(_db, "DictionaryResponse");
        // A difference in any one column, key or index rejects the whole table. The message prints
        // the expected shape before the found one.
        if (!_infoDictionaryResponse.equals(_existingDictionaryResponse)) {
          return new i_2.b_2(false, "DictionaryResponse(com.qualedex.mitosis.model.DictionaryResponse).\n"
                  + " Expected:\n" + _infoDictionaryResponse + "\n"
                  + " Found:\n" + _existingDictionaryResponse);
        }
        final HashMap<String, o0.f_2.a_2> _columnsField = new HashMap<String, o0.f_2.a_2>(11);
        _columnsField.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsField.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        _columnsField.put("formId", new o0.f_2.a_2("formId", "INTEGER", true, 0, null, 1));
        _columnsField.put("response", new o0.f_2.a_2("response", "BLOB", false, 0, null, 1));
        _columnsField.put("responseProblem", new o0.f_2.a_2("responseProblem", "TEXT", true, 0, null, 1));
        _columnsField.put("skippedBySubject", new o0.f_2.a_2("skippedBySubject", "INTEGER", true, 0, null, 1));
        _columnsField.put("subjectEnteredAt", new o0.f_2.a_2("subjectEnteredAt", "TEXT", false, 0, null, 1));
        _columnsField.put("visible", new o0.f_2.a_2("visible", "INTEGER", true, 0, null, 1));
        _columnsField.put("xfbEvaluatedVisibility", new o0.f_2.a_2("xfbEvaluatedVisibility", "INTEGER", false, 0, null, 1));
        _columnsField.put("isEditCheckApplied", new o0.f_2.a_2("isEditCheckApplied", "INTEGER", true, 0, null, 1));
        _columnsField.put("fieldLastResponse", new o0.f_2.a_2("fieldLastResponse", "BLOB", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysField = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysField.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        _foreignKeysField.add(new o0.f_2.b_2("Form", "CASCADE", "NO ACTION", Arrays.asList("formId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesField = new HashSet<o0.f_2.d_2>(2);
        _indicesField.add(new o0.f_2.d_2("index_Field_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        _indicesField.add(new o0.f_2.d_2("index_Field_formId", false, Arrays.asList("formId")));
        final o0.f_2 _infoField = new o0.f_2("Field", _columnsField, _foreignKeysField, _indicesField);
        final o0.f_2 _existingField = o0.f_2.a(_db, "Field");
        if (!_infoField.equals(_existingField)) {
          return new i_2.b_2(false, "Field(com.qualedex.mitosis.model.Field).\n"
                  + " Expected:\n" + _infoField + "\n"
                  + " Found:\n" + _existingField);
        }
        final HashMap<String, o0.f_2.a_2> _columnsFieldTemplate = new HashMap<String, o0.f_2.a_2>(13);
        _columnsFieldTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFieldTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldType", new o0.f_2.a_2("fieldType", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("dataFormat", new o0.f_2.a_2("dataFormat", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldNumber", new o0.f_2.a_2("fieldNumber", "TEXT", false, 0, null, 1));
        _columnsFieldTemplate.put("fieldOrdinal", new o0.f_2.a_2("fieldOrdinal", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldOID", new o0.f_2.a_2("fieldOID", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("initiallyVisible", new o0.f_2.a_2("initiallyVisible", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("isFieldLevelSkipEnabled", new o0.f_2.a_2("isFieldLevelSkipEnabled", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("requiresLandscapeOrientation", new o0.f_2.a_2("requiresLandscapeOrientation", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("isFieldReviewDisabled", new o0.f_2.a_2("isFieldReviewDisabled", "INTEGER", true, 0, null, 1));
        _columnsFieldTemplate.put("fieldVersion", new o0.f_2.a_2("fieldVersion", "TEXT", true, 0, null, 1));
        _columnsFieldTemplate.put("multiselectDisplayOption", new o0.f_2.a_2("multiselectDisplayOption", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysFieldTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysFieldTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesFieldTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesFieldTemplate.add(new o0.f_2.d_2("index_FieldTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoFieldTemplate = new o0.f_2("FieldTemplate", _columnsFieldTemplate, _foreignKeysFieldTemplate, _indicesFieldTemplate);
        final o0.f_2 _existingFieldTemplate = o0.f_2.a(_db, "FieldTemplate");
        if (!_infoFieldTemplate.equals(_existingFieldTemplate)) {
          return new i_2.b_2(false, "FieldTemplate(com.qualedex.mitosis.model.FieldTemplate).\n"
                  + " Expected:\n" + _infoFieldTemplate + "\n"
                  + " Found:\n" + _existingFieldTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsFileBlob = new HashMap<String, o0.f_2.a_2>(7);
        _columnsFileBlob.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFileBlob.put("filePath", new o0.f_2.a_2("filePath", "TEXT", false, 0, null, 1));
        _columnsFileBlob.put("createdAt", new o0.f_2.a_2("createdAt", "INTEGER", false, 0, null, 1));
        _columnsFileBlob.put("lastModifiedAt", new o0.f_2.a_2("lastModifiedAt", "INTEGER", false, 0, null, 1));
        _columnsFileBlob.put("lastUploadAttemptAt", new o0.f_2.a_2("lastUploadAttemptAt", "INTEGER", false, 0, null, 1));
        _columnsFileBlob.put("lastUploadAttemptSuccessful", new o0.f_2.a_2("lastUploadAttemptSuccessful", "INTEGER", true, 0, null, 1));
        _columnsFileBlob.put("lastUploadAttemptMessage", new o0.f_2.a_2("lastUploadAttemptMessage", "TEXT", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysFileBlob = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesFileBlob = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoFileBlob = new o0.f_2("FileBlob", _columnsFileBlob, _foreignKeysFileBlob, _indicesFileBlob);
        final o0.f_2 _existingFileBlob = o0.f_2.a(_db, "FileBlob");
        if (!_infoFileBlob.equals(_existingFileBlob)) {
          return new i_2.b_2(false, "FileBlob(com.qualedex.mitosis.model.FileBlob).\n"
                  + " Expected:\n" + _infoFileBlob + "\n"
                  + " Found:\n" + _existingFileBlob);
        }
        final HashMap<String, o0.f_2.a_2> _columnsForm = new HashMap<String, o0.f_2.a_2>(15);
        _columnsForm.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsForm.put("fileBlobId", new o0.f_2.a_2("fileBlobId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("formAssignmentId", new o0.f_2.a_2("formAssignmentId", "INTEGER", true, 0, null, 1));
        // formScheduleId is the only nullable foreign key column of Form, so it is false here
        // while the other four key columns are true.
        _columnsForm.put("formScheduleId", new o0.f_2.a_2("formScheduleId", "INTEGER", false, 0, null, 1));
        _columnsForm.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("subjectId", new o0.f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        _columnsForm.put("recordRepeat", new o0.f_2.a_2("recordRepeat", "INTEGER", true, 0, null, 1));
        _columnsForm.put("uniqueRaveIdentifier", new o0.f_2.a_2("uniqueRaveIdentifier", "TEXT", false, 0, null, 1));
        _columnsForm.put("missedBySubject", new o0.f_2.a_2("missedBySubject", "INTEGER", true, 0, null, 1));
        _columnsForm.put("openAt", new o0.f_2.a_2("openAt", "INTEGER", false, 0, null, 1));
        _columnsForm.put("closeAt", new o0.f_2.a_2("closeAt", "INTEGER", false, 0, null, 1));
        _columnsForm.put("completedAt", new o0.f_2.a_2("completedAt", "TEXT", false, 0, null, 1));
        _columnsForm.put("startedAt", new o0.f_2.a_2("startedAt", "TEXT", false, 0, null, 1));
        _columnsForm.put("visible", new o0.f_2.a_2("visible", "INTEGER", true, 0, null, 1));
        _columnsForm.put("submitterUserId", new o0.f_2.a_2("submitterUserId", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysForm = new HashSet<o0.f_2.b_2>(5);
        _foreignKeysForm.add(new o0.f_2.b_2("FileBlob", "CASCADE", "NO ACTION", Arrays.asList("fileBlobId"), Arrays.asList("id")));
        _foreignKeysForm.add(new o0.f_2.b_2("FormAssignment", "CASCADE", "NO ACTION", Arrays.asList("formAssignmentId"), Arrays.asList("id")));
        _foreignKeysForm.add(new o0.f_2.b_2("FormSchedule", "CASCADE", "NO ACTION", Arrays.asList("formScheduleId"), Arrays.asList("id")));
        _foreignKeysForm.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        _foreignKeysForm.add(new o0.f_2.b_2("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesForm = new HashSet<o0.f_2.d_2>(6);
        _indicesForm.add(new o0.f_2.d_2("index_Form_fileBlobId", false, Arrays.asList("fileBlobId")));
        _indicesForm.add(new o0.f_2.d_2("index_Form_formAssignmentId", false, Arrays.asList("formAssignmentId")));
        _indicesForm.add(new o0.f_2.d_2("index_Form_formScheduleId", false, Arrays.asList("formScheduleId")));
        _indicesForm.add(new o0.f_2.d_2("index_Form_formTemplateId", false, Arrays.asList("formTemplateId")));
        _indicesForm.add(new o0.f_2.d_2("index_Form_subjectId", false, Arrays.asList("subjectId")));
        _indicesForm.add(new o0.f_2.d_2("index_Form_submitterUserId", false, Arrays.asList("submitterUserId")));
        final o0.f_2 _infoForm = new o0.f_2("Form", _columnsForm, _foreignKeysForm, _indicesForm);
        final o0.f_2 _existingForm = o0.f_2.a(_db, "Form");
        if (!_infoForm.equals(_existingForm)) {
          return new i_2.b_2(false, "Form(com.qualedex.mitosis.model.Form).\n"
                  + " Expected:\n" + _infoForm + "\n"
                  + " Found:\n" + _existingForm);
        }
        final HashMap<String, o0.f_2.a_2> _columnsFormAssignment = new HashMap<String, o0.f_2.a_2>(9);
        _columnsFormAssignment.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFormAssignment.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("subjectId", new o0.f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("folderPath", new o0.f_2.a_2("folderPath", "TEXT", true, 0, null, 1));
        _columnsFormAssignment.put("folderOrdinal", new o0.f_2.a_2("folderOrdinal", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("dataPageRepeat", new o0.f_2.a_2("dataPageRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormAssignment.put("folderOID", new o0.f_2.a_2("folderOID", "TEXT", true, 0, null, 1));
        _columnsFormAssignment.put("folderName", new o0.f_2.a_2("folderName", "TEXT", true, 0, null, 1));
        _columnsFormAssignment.put("instanceRepeat", new o0.f_2.a_2("instanceRepeat", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysFormAssignment = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysFormAssignment.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        _foreignKeysFormAssignment.add(new o0.f_2.b_2("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesFormAssignment = new HashSet<o0.f_2.d_2>(2);
        _indicesFormAssignment.add(new o0.f_2.d_2("index_FormAssignment_formTemplateId", false, Arrays.asList("formTemplateId")));
        _indicesFormAssignment.add(new o0.f_2.d_2("index_FormAssignment_subjectId", false, Arrays.asList("subjectId")));
        final o0.f_2 _infoFormAssignment = new o0.f_2("FormAssignment", _columnsFormAssignment, _foreignKeysFormAssignment, _indicesFormAssignment);
        final o0.f_2 _existingFormAssignment = o0.f_2.a(_db, "FormAssignment");
        if (!_infoFormAssignment.equals(_existingFormAssignment)) {
          return new i_2.b_2(false, "FormAssignment(com.qualedex.mitosis.model.FormAssignment).\n"
                  + " Expected:\n" + _infoFormAssignment + "\n"
                  + " Found:\n" + _existingFormAssignment);
        }
        final HashMap<String, o0.f_2.a_2> _columnsFormSchedule = new HashMap<String, o0.f_2.a_2>(6);
        _columnsFormSchedule.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFormSchedule.put("formAssignmentId", new o0.f_2.a_2("formAssignmentId", "INTEGER", true, 0, null, 1));
        _columnsFormSchedule.put("formScheduleTemplateId", new o0.f_2.a_2("formScheduleTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormSchedule.put("subjectId", new o0.f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        _columnsFormSchedule.put("startDate", new o0.f_2.a_2("startDate", "INTEGER", false, 0, null, 1));
        _columnsFormSchedule.put("endDate", new o0.f_2.a_2("endDate", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysFormSchedule = new HashSet<o0.f_2.b_2>(3);
        _foreignKeysFormSchedule.add(new o0.f_2.b_2("FormAssignment", "CASCADE", "NO ACTION", Arrays.asList("formAssignmentId"), Arrays.asList("id")));
        _foreignKeysFormSchedule.add(new o0.f_2.b_2("FormScheduleTemplate", "CASCADE", "NO ACTION", Arrays.asList("formScheduleTemplateId"), Arrays.asList("id")));
        _foreignKeysFormSchedule.add(new o0.f_2.b_2("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesFormSchedule = new HashSet<o0.f_2.d_2>(3);
        _indicesFormSchedule.add(new o0.f_2.d_2("index_FormSchedule_formAssignmentId", false, Arrays.asList("formAssignmentId")));
        _indicesFormSchedule.add(new o0.f_2.d_2("index_FormSchedule_formScheduleTemplateId", false, Arrays.asList("formScheduleTemplateId")));
        _indicesFormSchedule.add(new o0.f_2.d_2("index_FormSchedule_subjectId", false, Arrays.asList("subjectId")));
        final o0.f_2 _infoFormSchedule = new o0.f_2("FormSchedule", _columnsFormSchedule, _foreignKeysFormSchedule, _indicesFormSchedule);
        final o0.f_2 _existingFormSchedule = o0.f_2.a(_db, "FormSchedule");
        if (!_infoFormSchedule.equals(_existingFormSchedule)) {
          return new i_2.b_2(false, "FormSchedule(com.qualedex.mitosis.model.FormSchedule).\n"
                  + " Expected:\n" + _infoFormSchedule + "\n"
                  + " Found:\n" + _existingFormSchedule);
        }
        final HashMap<String, o0.f_2.a_2> _columnsFormScheduleTemplate = new HashMap<String, o0.f_2.a_2>(20);
        _columnsFormScheduleTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFormScheduleTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startFolderOID", new o0.f_2.a_2("startFolderOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startFormOID", new o0.f_2.a_2("startFormOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startFieldOID", new o0.f_2.a_2("startFieldOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startInstanceRepeat", new o0.f_2.a_2("startInstanceRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("startRecordRepeat", new o0.f_2.a_2("startRecordRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endFolderOID", new o0.f_2.a_2("endFolderOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endFormOID", new o0.f_2.a_2("endFormOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endFieldOID", new o0.f_2.a_2("endFieldOID", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endInstanceRepeat", new o0.f_2.a_2("endInstanceRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("endRecordRepeat", new o0.f_2.a_2("endRecordRepeat", "INTEGER", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("timeOfDay", new o0.f_2.a_2("timeOfDay", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("openOffset", new o0.f_2.a_2("openOffset", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("scheduleDuration", new o0.f_2.a_2("scheduleDuration", "TEXT", false, 0, null, 1));
        _columnsFormScheduleTemplate.put("formDuration", new o0.f_2.a_2("formDuration", "TEXT", true, 0, null, 1));
        _columnsFormScheduleTemplate.put("frequency", new o0.f_2.a_2("frequency", "TEXT", false, 0, null, 1));
        _columnsFormScheduleTemplate.put("manualSchedule", new o0.f_2.a_2("manualSchedule", "TEXT", false, 0, null, 1));
        _columnsFormScheduleTemplate.put("scheduleOrdinal", new o0.f_2.a_2("scheduleOrdinal", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysFormScheduleTemplate = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysFormScheduleTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        _foreignKeysFormScheduleTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesFormScheduleTemplate = new HashSet<o0.f_2.d_2>(2);
        _indicesFormScheduleTemplate.add(new o0.f_2.d_2("index_FormScheduleTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        _indicesFormScheduleTemplate.add(new o0.f_2.d_2("index_FormScheduleTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoFormScheduleTemplate = new o0.f_2("FormScheduleTemplate", _columnsFormScheduleTemplate, _foreignKeysFormScheduleTemplate, _indicesFormScheduleTemplate);
        final o0.f_2 _existingFormScheduleTemplate = o0.f_2.a(_db, "FormScheduleTemplate");
        if (!_infoFormScheduleTemplate.equals(_existingFormScheduleTemplate)) {
          return new i_2.b_2(false, "FormScheduleTemplate(com.qualedex.mitosis.model.FormScheduleTemplate).\n"
                  + " Expected:\n" + _infoFormScheduleTemplate + "\n"
                  + " Found:\n" + _existingFormScheduleTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsFormTemplate = new HashMap<String, o0.f_2.a_2>(13);
        _columnsFormTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFormTemplate.put("studyConfigurationVersionId", new o0.f_2.a_2("studyConfigurationVersionId", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("formOID", new o0.f_2.a_2("formOID", "TEXT", true, 0, null, 1));
        _columnsFormTemplate.put("signatureOID", new o0.f_2.a_2("signatureOID", "TEXT", false, 0, null, 1));
        _columnsFormTemplate.put("isAnytimeForm", new o0.f_2.a_2("isAnytimeForm", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("submitterType", new o0.f_2.a_2("submitterType", "TEXT", true, 0, null, 1));
        _columnsFormTemplate.put("formType", new o0.f_2.a_2("formType", "TEXT", true, 0, null, 1));
        _columnsFormTemplate.put("fieldSkipEnabled", new o0.f_2.a_2("fieldSkipEnabled", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("reviewDisabled", new o0.f_2.a_2("reviewDisabled", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("backButtonDisabled", new o0.f_2.a_2("backButtonDisabled", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("formOrdinal", new o0.f_2.a_2("formOrdinal", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("isLogLineForm", new o0.f_2.a_2("isLogLineForm", "INTEGER", true, 0, null, 1));
        _columnsFormTemplate.put("isSmartLabelEnabled", new o0.f_2.a_2("isSmartLabelEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysFormTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysFormTemplate.add(new o0.f_2.b_2("StudyConfigurationVersion", "CASCADE", "NO ACTION", Arrays.asList("studyConfigurationVersionId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesFormTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesFormTemplate.add(new o0.f_2.d_2("index_FormTemplate_studyConfigurationVersionId", false, Arrays.asList("studyConfigurationVersionId")));
        final o0.f_2 _infoFormTemplate = new o0.f_2("FormTemplate", _columnsFormTemplate, _foreignKeysFormTemplate, _indicesFormTemplate);
        final o0.f_2 _existingFormTemplate = o0.f_2.a(_db, "FormTemplate");
        if (!_infoFormTemplate.equals(_existingFormTemplate)) {
          return new i_2.b_2(false, "FormTemplate(com.qualedex.mitosis.model.FormTemplate).\n"
                  + " Expected:\n" + _infoFormTemplate + "\n"
                  + " Found:\n" + _existingFormTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsMultiSelectOptionGroupRelation = new HashMap<String, o0.f_2.a_2>(3);
        _columnsMultiSelectOptionGroupRelation.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMultiSelectOptionGroupRelation.put("groupFieldTemplateId", new o0.f_2.a_2("groupFieldTemplateId", "INTEGER", true, 0, null, 1));
        _columnsMultiSelectOptionGroupRelation.put("optionFieldTemplateId", new o0.f_2.a_2("optionFieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysMultiSelectOptionGroupRelation = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysMultiSelectOptionGroupRelation.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("groupFieldTemplateId"), Arrays.asList("id")));
        _foreignKeysMultiSelectOptionGroupRelation.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("optionFieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesMultiSelectOptionGroupRelation = new HashSet<o0.f_2.d_2>(2);
        _indicesMultiSelectOptionGroupRelation.add(new o0.f_2.d_2("index_MultiSelectOptionGroupRelation_groupFieldTemplateId", false, Arrays.asList("groupFieldTemplateId")));
        _indicesMultiSelectOptionGroupRelation.add(new o0.f_2.d_2("index_MultiSelectOptionGroupRelation_optionFieldTemplateId", false, Arrays.asList("optionFieldTemplateId")));
        final o0.f_2 _infoMultiSelectOptionGroupRelation = new o0.f_2("MultiSelectOptionGroupRelation", _columnsMultiSelectOptionGroupRelation, _foreignKeysMultiSelectOptionGroupRelation, _indicesMultiSelectOptionGroupRelation);
        final o0.f_2 _existingMultiSelectOptionGroupRelation = o0.f_2.a(_db, "MultiSelectOptionGroupRelation");
        if (!_infoMultiSelectOptionGroupRelation.equals(_existingMultiSelectOptionGroupRelation)) {
          return new i_2.b_2(false, "MultiSelectOptionGroupRelation(com.qualedex.mitosis.model.MultiSelectOptionGroupRelation).\n"
                  + " Expected:\n" + _infoMultiSelectOptionGroupRelation + "\n"
                  + " Found:\n" + _existingMultiSelectOptionGroupRelation);
        }
        final HashMap<String, o0.f_2.a_2> _columnsUser = new HashMap<String, o0.f_2.a_2>(5);
        _columnsUser.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("userName", new o0.f_2.a_2("userName", "BLOB", true, 0, null, 1));
        _columnsUser.put("uuid", new o0.f_2.a_2("uuid", "TEXT", false, 0, null, 1));
        _columnsUser.put("origin", new o0.f_2.a_2("origin", "TEXT", true, 0, null, 1));
        _columnsUser.put("iMedidataAccountNumber", new o0.f_2.a_2("iMedidataAccountNumber", "TEXT", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysUser = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesUser = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoUser = new o0.f_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final o0.f_2 _existingUser = o0.f_2.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new i_2.b_2(false, "User(com.qualedex.mitosis.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, o0.f_2.a_2> _columnsRoleAssignment = new HashMap<String, o0.f_2.a_2>(5);
        _columnsRoleAssignment.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRoleAssignment.put("oid", new o0.f_2.a_2("oid", "TEXT", true, 0, null, 1));
        _columnsRoleAssignment.put("name", new o0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsRoleAssignment.put("userId", new o0.f_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsRoleAssignment.put("studyEnvironmentSiteId", new o0.f_2.a_2("studyEnvironmentSiteId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysRoleAssignment = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysRoleAssignment.add(new o0.f_2.b_2("StudyEnvironmentSite", "CASCADE", "NO ACTION", Arrays.asList("studyEnvironmentSiteId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesRoleAssignment = new HashSet<o0.f_2.d_2>(1);
        _indicesRoleAssignment.add(new o0.f_2.d_2("index_RoleAssignment_studyEnvironmentSiteId", false, Arrays.asList("studyEnvironmentSiteId")));
        final o0.f_2 _infoRoleAssignment = new o0.f_2("RoleAssignment", _columnsRoleAssignment, _foreignKeysRoleAssignment, _indicesRoleAssignment);
        final o0.f_2 _existingRoleAssignment = o0.f_2.a(_db, "RoleAssignment");
        if (!_infoRoleAssignment.equals(_existingRoleAssignment)) {
          return new i_2.b_2(false, "RoleAssignment(com.qualedex.mitosis.model.RoleAssignment).\n"
                  + " Expected:\n" + _infoRoleAssignment + "\n"
                  + " Found:\n" + _existingRoleAssignment);
        }
        final HashMap<String, o0.f_2.a_2> _columnsScaleFieldTemplate = new HashMap<String, o0.f_2.a_2>(11);
        _columnsScaleFieldTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsScaleFieldTemplate.put("barStyle", new o0.f_2.a_2("barStyle", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("display", new o0.f_2.a_2("display", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("useGroupingLines", new o0.f_2.a_2("useGroupingLines", "INTEGER", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("labelPosition", new o0.f_2.a_2("labelPosition", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("increment", new o0.f_2.a_2("increment", "REAL", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("maximumResponse", new o0.f_2.a_2("maximumResponse", "REAL", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("minimumResponse", new o0.f_2.a_2("minimumResponse", "REAL", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("markerStyle", new o0.f_2.a_2("markerStyle", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("orientation", new o0.f_2.a_2("orientation", "TEXT", true, 0, null, 1));
        _columnsScaleFieldTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysScaleFieldTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysScaleFieldTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesScaleFieldTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesScaleFieldTemplate.add(new o0.f_2.d_2("index_ScaleFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoScaleFieldTemplate = new o0.f_2("ScaleFieldTemplate", _columnsScaleFieldTemplate, _foreignKeysScaleFieldTemplate, _indicesScaleFieldTemplate);
        final o0.f_2 _existingScaleFieldTemplate = o0.f_2.a(_db, "ScaleFieldTemplate");
        if (!_infoScaleFieldTemplate.equals(_existingScaleFieldTemplate)) {
          return new i_2.b_2(false, "ScaleFieldTemplate(com.qualedex.mitosis.model.ScaleFieldTemplate).\n"
                  + " Expected:\n" + _infoScaleFieldTemplate + "\n"
                  + " Found:\n" + _existingScaleFieldTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsStudy = new HashMap<String, o0.f_2.a_2>(6);
        _columnsStudy.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStudy.put("baseURL", new o0.f_2.a_2("baseURL", "TEXT", false, 0, null, 1));
        _columnsStudy.put("name", new o0.f_2.a_2("name", "BLOB", true, 0, null, 1));
        _columnsStudy.put("uuid", new o0.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsStudy.put("protocolId", new o0.f_2.a_2("protocolId", "TEXT", false, 0, null, 1));
        _columnsStudy.put("protocolName", new o0.f_2.a_2("protocolName", "TEXT", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysStudy = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesStudy = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoStudy = new o0.f_2("Study", _columnsStudy, _foreignKeysStudy, _indicesStudy);
        final o0.f_2 _existingStudy = o0.f_2.a(_db, "Study");
        if (!_infoStudy.equals(_existingStudy)) {
          return new i_2.b_2(false, "Study(com.qualedex.mitosis.model.Study).\n"
                  + " Expected:\n" + _infoStudy + "\n"
                  + " Found:\n" + _existingStudy);
        }
        final HashMap<String, o0.f_2.a_2> _columnsSubject = new HashMap<String, o0.f_2.a_2>(7);
        _columnsSubject.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSubject.put("name", new o0.f_2.a_2("name", "BLOB", true, 0, null, 1));
        _columnsSubject.put("uuid", new o0.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsSubject.put("studySiteNumber", new o0.f_2.a_2("studySiteNumber", "TEXT", false, 0, null, 1));
        _columnsSubject.put("studyId", new o0.f_2.a_2("studyId", "INTEGER", true, 0, null, 1));
        _columnsSubject.put("studyEnvironmentSiteId", new o0.f_2.a_2("studyEnvironmentSiteId", "INTEGER", false, 0, null, 1));
        _columnsSubject.put("studyConfigurationVersionId", new o0.f_2.a_2("studyConfigurationVersionId", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysSubject = new HashSet<o0.f_2.b_2>(3);
        _foreignKeysSubject.add(new o0.f_2.b_2("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        _foreignKeysSubject.add(new o0.f_2.b_2("StudyEnvironmentSite", "CASCADE", "NO ACTION", Arrays.asList("studyEnvironmentSiteId"), Arrays.asList("id")));
        _foreignKeysSubject.add(new o0.f_2.b_2("StudyConfigurationVersion", "CASCADE", "NO ACTION", Arrays.asList("studyConfigurationVersionId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesSubject = new HashSet<o0.f_2.d_2>(3);
        _indicesSubject.add(new o0.f_2.d_2("index_Subject_studyId", false, Arrays.asList("studyId")));
        _indicesSubject.add(new o0.f_2.d_2("index_Subject_studyEnvironmentSiteId", false, Arrays.asList("studyEnvironmentSiteId")));
        _indicesSubject.add(new o0.f_2.d_2("index_Subject_studyConfigurationVersionId", false, Arrays.asList("studyConfigurationVersionId")));
        final o0.f_2 _infoSubject = new o0.f_2("Subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
        final o0.f_2 _existingSubject = o0.f_2.a(_db, "Subject");
        if (!_infoSubject.equals(_existingSubject)) {
          return new i_2.b_2(false, "Subject(com.qualedex.mitosis.model.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        final HashMap<String, o0.f_2.a_2> _columnsCaregiver = new HashMap<String, o0.f_2.a_2>(5);
        _columnsCaregiver.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCaregiver.put("name", new o0.f_2.a_2("name", "BLOB", false, 0, null, 1));
        _columnsCaregiver.put("uuid", new o0.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsCaregiver.put("personalRelationship", new o0.f_2.a_2("personalRelationship", "TEXT", false, 0, null, 1));
        _columnsCaregiver.put("subjectId", new o0.f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysCaregiver = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysCaregiver.add(new o0.f_2.b_2("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesCaregiver = new HashSet<o0.f_2.d_2>(1);
        _indicesCaregiver.add(new o0.f_2.d_2("index_Caregiver_subjectId", false, Arrays.asList("subjectId")));
        final o0.f_2 _infoCaregiver = new o0.f_2("Caregiver", _columnsCaregiver, _foreignKeysCaregiver, _indicesCaregiver);
        final o0.f_2 _existingCaregiver = o0.f_2.a(_db, "Caregiver");
        if (!_infoCaregiver.equals(_existingCaregiver)) {
          return new i_2.b_2(false, "Caregiver(com.qualedex.mitosis.model.Caregiver).\n"
                  + " Expected:\n" + _infoCaregiver + "\n"
                  + " Found:\n" + _existingCaregiver);
        }
        final HashMap<String, o0.f_2.a_2> _columnsEnrollment = new HashMap<String, o0.f_2.a_2>(9);
        _columnsEnrollment.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEnrollment.put("uuid", new o0.f_2.a_2("uuid", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("languageCode", new o0.f_2.a_2("languageCode", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("countryCode", new o0.f_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("touAcceptedAt", new o0.f_2.a_2("touAcceptedAt", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("trainingCompletedAt", new o0.f_2.a_2("trainingCompletedAt", "TEXT", false, 0, null, 1));
        _columnsEnrollment.put("userId", new o0.f_2.a_2("userId", "INTEGER", false, 0, null, 1));
        _columnsEnrollment.put("subjectId", new o0.f_2.a_2("subjectId", "INTEGER", false, 0, null, 1));
        _columnsEnrollment.put("caregiverId", new o0.f_2.a_2("caregiverId", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysEnrollment = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysEnrollment.add(new o0.f_2.b_2("Caregiver", "CASCADE", "NO ACTION", Arrays.asList("caregiverId"), Arrays.asList("id")));
        _foreignKeysEnrollment.add(new o0.f_2.b_2("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesEnrollment = new HashSet<o0.f_2.d_2>(2);
        _indicesEnrollment.add(new o0.f_2.d_2("index_Enrollment_caregiverId", false, Arrays.asList("caregiverId")));
        _indicesEnrollment.add(new o0.f_2.d_2("index_Enrollment_subjectId", false, Arrays.asList("subjectId")));
        final o0.f_2 _infoEnrollment = new o0.f_2("Enrollment", _columnsEnrollment, _foreignKeysEnrollment, _indicesEnrollment);
        final o0.f_2 _existingEnrollment = o0.f_2.a(_db, "Enrollment");
        if (!_infoEnrollment.equals(_existingEnrollment)) {
          return new i_2.b_2(false, "Enrollment(com.qualedex.mitosis.model.Enrollment).\n"
                  + " Expected:\n" + _infoEnrollment + "\n"
                  + " Found:\n" + _existingEnrollment);
        }
        final HashMap<String, o0.f_2.a_2> _columnsStudyConfigurationVersion = new HashMap<String, o0.f_2.a_2>(3);
        _columnsStudyConfigurationVersion.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStudyConfigurationVersion.put("configVersion", new o0.f_2.a_2("configVersion", "TEXT", true, 0, null, 1));
        _columnsStudyConfigurationVersion.put("studyId", new o0.f_2.a_2("studyId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysStudyConfigurationVersion = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysStudyConfigurationVersion.add(new o0.f_2.b_2("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesStudyConfigurationVersion = new HashSet<o0.f_2.d_2>(1);
        _indicesStudyConfigurationVersion.add(new o0.f_2.d_2("index_StudyConfigurationVersion_studyId", false, Arrays.asList("studyId")));
        final o0.f_2 _infoStudyConfigurationVersion = new o0.f_2("StudyConfigurationVersion", _columnsStudyConfigurationVersion, _foreignKeysStudyConfigurationVersion, _indicesStudyConfigurationVersion);
        final o0.f_2 _existingStudyConfigurationVersion = o0.f_2.a(_db, "StudyConfigurationVersion");
        if (!_infoStudyConfigurationVersion.equals(_existingStudyConfigurationVersion)) {
          return new i_2.b_2(false, "StudyConfigurationVersion(com.qualedex.mitosis.model.StudyConfigurationVersion).\n"
                  + " Expected:\n" + _infoStudyConfigurationVersion + "\n"
                  + " Found:\n" + _existingStudyConfigurationVersion);
        }
        final HashMap<String, o0.f_2.a_2> _columnsStudyEnvironmentSite = new HashMap<String, o0.f_2.a_2>(8);
        _columnsStudyEnvironmentSite.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStudyEnvironmentSite.put("name", new o0.f_2.a_2("name", "BLOB", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("phone", new o0.f_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsStudyEnvironmentSite.put("address", new o0.f_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsStudyEnvironmentSite.put("uuid", new o0.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("studyEnvironmentSiteUUID", new o0.f_2.a_2("studyEnvironmentSiteUUID", "TEXT", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("modality", new o0.f_2.a_2("modality", "TEXT", true, 0, null, 1));
        _columnsStudyEnvironmentSite.put("studyId", new o0.f_2.a_2("studyId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysStudyEnvironmentSite = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysStudyEnvironmentSite.add(new o0.f_2.b_2("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesStudyEnvironmentSite = new HashSet<o0.f_2.d_2>(1);
        _indicesStudyEnvironmentSite.add(new o0.f_2.d_2("index_StudyEnvironmentSite_studyId", false, Arrays.asList("studyId")));
        final o0.f_2 _infoStudyEnvironmentSite = new o0.f_2("StudyEnvironmentSite", _columnsStudyEnvironmentSite, _foreignKeysStudyEnvironmentSite, _indicesStudyEnvironmentSite);
        final o0.f_2 _existingStudyEnvironmentSite = o0.f_2.a(_db, "StudyEnvironmentSite");
        if (!_infoStudyEnvironmentSite.equals(_existingStudyEnvironmentSite)) {
          return new i_2.b_2(false, "StudyEnvironmentSite(com.qualedex.mitosis.model.StudyEnvironmentSite).\n"
                  + " Expected:\n" + _infoStudyEnvironmentSite + "\n"
                  + " Found:\n" + _existingStudyEnvironmentSite);
        }
        final HashMap<String, o0.f_2.a_2> _columnsStudySettings = new HashMap<String, o0.f_2.a_2>(11);
        _columnsStudySettings.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStudySettings.put("appName", new o0.f_2.a_2("appName", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("minVersion", new o0.f_2.a_2("minVersion", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("clinroEnabled", new o0.f_2.a_2("clinroEnabled", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("siteModeEnabled", new o0.f_2.a_2("siteModeEnabled", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("touRequired", new o0.f_2.a_2("touRequired", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("trainingModeEnabled", new o0.f_2.a_2("trainingModeEnabled", "INTEGER", true, 0, null, 1));
        _columnsStudySettings.put("localeSource", new o0.f_2.a_2("localeSource", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("registrationFlow", new o0.f_2.a_2("registrationFlow", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("privacyVersion", new o0.f_2.a_2("privacyVersion", "TEXT", true, 0, null, 1));
        _columnsStudySettings.put("studyId", new o0.f_2.a_2("studyId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysStudySettings = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysStudySettings.add(new o0.f_2.b_2("Study", "CASCADE", "NO ACTION", Arrays.asList("studyId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesStudySettings = new HashSet<o0.f_2.d_2>(1);
        _indicesStudySettings.add(new o0.f_2.d_2("index_StudySettings_studyId", false, Arrays.asList("studyId")));
        final o0.f_2 _infoStudySettings = new o0.f_2("StudySettings", _columnsStudySettings, _foreignKeysStudySettings, _indicesStudySettings);
        final o0.f_2 _existingStudySettings = o0.f_2.a(_db, "StudySettings");
        if (!_infoStudySettings.equals(_existingStudySettings)) {
          return new i_2.b_2(false, "StudySettings(com.qualedex.mitosis.model.StudySettings).\n"
                  + " Expected:\n" + _infoStudySettings + "\n"
                  + " Found:\n" + _existingStudySettings);
        }
        final HashMap<String, o0.f_2.a_2> _columnsLocalizedString = new HashMap<String, o0.f_2.a_2>(6);
        _columnsLocalizedString.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLocalizedString.put("locale", new o0.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsLocalizedString.put("ownerType", new o0.f_2.a_2("ownerType", "TEXT", true, 0, null, 1));
        _columnsLocalizedString.put("ownerId", new o0.f_2.a_2("ownerId", "INTEGER", true, 0, null, 1));
        _columnsLocalizedString.put("localizationKey", new o0.f_2.a_2("localizationKey", "TEXT", true, 0, null, 1));
        _columnsLocalizedString.put("value", new o0.f_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysLocalizedString = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesLocalizedString = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoLocalizedString = new o0.f_2("LocalizedString", _columnsLocalizedString, _foreignKeysLocalizedString, _indicesLocalizedString);
        final o0.f_2 _existingLocalizedString = o0.f_2.a(_db, "LocalizedString");
        if (!_infoLocalizedString.equals(_existingLocalizedString)) {
          return new i_2.b_2(false, "LocalizedString(com.qualedex.mitosis.model.LocalizedString).\n"
                  + " Expected:\n" + _infoLocalizedString + "\n"
                  + " Found:\n" + _existingLocalizedString);
        }
        final HashMap<String, o0.f_2.a_2> _columnsEditCheck = new HashMap<String, o0.f_2.a_2>(5);
        _columnsEditCheck.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEditCheck.put("checkName", new o0.f_2.a_2("checkName", "TEXT", true, 0, null, 1));
        _columnsEditCheck.put("checkOID", new o0.f_2.a_2("checkOID", "TEXT", true, 0, null, 1));
        _columnsEditCheck.put("folderOID", new o0.f_2.a_2("folderOID", "TEXT", true, 0, null, 1));
        _columnsEditCheck.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysEditCheck = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysEditCheck.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesEditCheck = new HashSet<o0.f_2.d_2>(1);
        _indicesEditCheck.add(new o0.f_2.d_2("index_EditCheck_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoEditCheck = new o0.f_2("EditCheck", _columnsEditCheck, _foreignKeysEditCheck, _indicesEditCheck);
        final o0.f_2 _existingEditCheck = o0.f_2.a(_db, "EditCheck");
        if (!_infoEditCheck.equals(_existingEditCheck)) {
          return new i_2.b_2(false, "EditCheck(com.qualedex.mitosis.model.EditCheck).\n"
                  + " Expected:\n" + _infoEditCheck + "\n"
                  + " Found:\n" + _existingEditCheck);
        }
        final HashMap<String, o0.f_2.a_2> _columnsEditCheckFieldTemplate = new HashMap<String, o0.f_2.a_2>(2);
        // In a composite key the number is each column's place in PRIMARY KEY(editCheckId,
        // fieldTemplateId), here 1 and 2. Swapping the columns in the DDL without swapping these
        // numbers makes the comparison fail.
        _columnsEditCheckFieldTemplate.put("editCheckId", new o0.f_2.a_2("editCheckId", "INTEGER", true, 1, null, 1));
        _columnsEditCheckFieldTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 2, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysEditCheckFieldTemplate = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysEditCheckFieldTemplate.add(new o0.f_2.b_2("EditCheck", "CASCADE", "NO ACTION", Arrays.asList("editCheckId"), Arrays.asList("id")));
        _foreignKeysEditCheckFieldTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesEditCheckFieldTemplate = new HashSet<o0.f_2.d_2>(2);
        _indicesEditCheckFieldTemplate.add(new o0.f_2.d_2("index_EditCheck_FieldTemplate_editCheckId", false, Arrays.asList("editCheckId")));
        _indicesEditCheckFieldTemplate.add(new o0.f_2.d_2("index_EditCheck_FieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoEditCheckFieldTemplate = new o0.f_2("EditCheck_FieldTemplate", _columnsEditCheckFieldTemplate, _foreignKeysEditCheckFieldTemplate, _indicesEditCheckFieldTemplate);
        final o0.f_2 _existingEditCheckFieldTemplate = o0.f_2.a(_db, "EditCheck_FieldTemplate");
        if (!_infoEditCheckFieldTemplate.equals(_existingEditCheckFieldTemplate)) {
          return new i_2.b_2(false, "EditCheck_FieldTemplate(com.qualedex.mitosis.model.EditCheck_FieldTemplate).\n"
                  + " Expected:\n" + _infoEditCheckFieldTemplate + "\n"
                  + " Found:\n" + _existingEditCheckFieldTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsEditCheckAction = new HashMap<String, o0.f_2.a_2>(5);
        _columnsEditCheckAction.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEditCheckAction.put("actionName", new o0.f_2.a_2("actionName", "TEXT", true, 0, null, 1));
        _columnsEditCheckAction.put("actionFieldOID", new o0.f_2.a_2("actionFieldOID", "TEXT", true, 0, null, 1));
        _columnsEditCheckAction.put("actionOptions", new o0.f_2.a_2("actionOptions", "TEXT", true, 0, null, 1));
        _columnsEditCheckAction.put("editCheckId", new o0.f_2.a_2("editCheckId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysEditCheckAction = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysEditCheckAction.add(new o0.f_2.b_2("EditCheck", "CASCADE", "NO ACTION", Arrays.asList("editCheckId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesEditCheckAction = new HashSet<o0.f_2.d_2>(1);
        _indicesEditCheckAction.add(new o0.f_2.d_2("index_EditCheckAction_editCheckId", false, Arrays.asList("editCheckId")));
        final o0.f_2 _infoEditCheckAction = new o0.f_2("EditCheckAction", _columnsEditCheckAction, _foreignKeysEditCheckAction, _indicesEditCheckAction);
        final o0.f_2 _existingEditCheckAction = o0.f_2.a(_db, "EditCheckAction");
        if (!_infoEditCheckAction.equals(_existingEditCheckAction)) {
          return new i_2.b_2(false, "EditCheckAction(com.qualedex.mitosis.model.EditCheckAction).\n"
                  + " Expected:\n" + _infoEditCheckAction + "\n"
                  + " Found:\n" + _existingEditCheckAction);
        }
        final HashMap<String, o0.f_2.a_2> _columnsEditCheckStep = new HashMap<String, o0.f_2.a_2>(6);
        _columnsEditCheckStep.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEditCheckStep.put("checkFunction", new o0.f_2.a_2("checkFunction", "TEXT", false, 0, null, 1));
        _columnsEditCheckStep.put("compareValue", new o0.f_2.a_2("compareValue", "TEXT", false, 0, null, 1));
        _columnsEditCheckStep.put("stepFieldOID", new o0.f_2.a_2("stepFieldOID", "TEXT", false, 0, null, 1));
        _columnsEditCheckStep.put("stepOrdinal", new o0.f_2.a_2("stepOrdinal", "INTEGER", true, 0, null, 1));
        _columnsEditCheckStep.put("editCheckId", new o0.f_2.a_2("editCheckId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysEditCheckStep = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysEditCheckStep.add(new o0.f_2.b_2("EditCheck", "CASCADE", "NO ACTION", Arrays.asList("editCheckId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesEditCheckStep = new HashSet<o0.f_2.d_2>(1);
        _indicesEditCheckStep.add(new o0.f_2.d_2("index_EditCheckStep_editCheckId", false, Arrays.asList("editCheckId")));
        final o0.f_2 _infoEditCheckStep = new o0.f_2("EditCheckStep", _columnsEditCheckStep, _foreignKeysEditCheckStep, _indicesEditCheckStep);
        final o0.f_2 _existingEditCheckStep = o0.f_2.a(_db, "EditCheckStep");
        if (!_infoEditCheckStep.equals(_existingEditCheckStep)) {
          return new i_2.b_2(false, "EditCheckStep(com.qualedex.mitosis.model.EditCheckStep).\n"
                  + " Expected:\n" + _infoEditCheckStep + "\n"
                  + " Found:\n" + _existingEditCheckStep);
        }
        final HashMap<String, o0.f_2.a_2> _columnsNumericFieldTemplate = new HashMap<String, o0.f_2.a_2>(11);
        _columnsNumericFieldTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNumericFieldTemplate.put("maximumResponseIntegerCount", new o0.f_2.a_2("maximumResponseIntegerCount", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("isMaximumIntegerCountRequired", new o0.f_2.a_2("isMaximumIntegerCountRequired", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("maximumResponseDecimalCount", new o0.f_2.a_2("maximumResponseDecimalCount", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("isMaximumDecimalCountRequired", new o0.f_2.a_2("isMaximumDecimalCountRequired", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("isManualDecimalEntryRequired", new o0.f_2.a_2("isManualDecimalEntryRequired", "INTEGER", true, 0, null, 1));
        _columnsNumericFieldTemplate.put("lowerBoundOfSoftStop", new o0.f_2.a_2("lowerBoundOfSoftStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("upperBoundOfSoftStop", new o0.f_2.a_2("upperBoundOfSoftStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("lowerBoundOfHardStop", new o0.f_2.a_2("lowerBoundOfHardStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("upperBoundOfHardStop", new o0.f_2.a_2("upperBoundOfHardStop", "REAL", false, 0, null, 1));
        _columnsNumericFieldTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysNumericFieldTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysNumericFieldTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesNumericFieldTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesNumericFieldTemplate.add(new o0.f_2.d_2("index_NumericFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoNumericFieldTemplate = new o0.f_2("NumericFieldTemplate", _columnsNumericFieldTemplate, _foreignKeysNumericFieldTemplate, _indicesNumericFieldTemplate);
        final o0.f_2 _existingNumericFieldTemplate = o0.f_2.a(_db, "NumericFieldTemplate");
        if (!_infoNumericFieldTemplate.equals(_existingNumericFieldTemplate)) {
          return new i_2.b_2(false, "NumericFieldTemplate(com.qualedex.mitosis.model.NumericFieldTemplate).\n"
                  + " Expected:\n" + _infoNumericFieldTemplate + "\n"
                  + " Found:\n" + _existingNumericFieldTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsDynamicListFormTemplate = new HashMap<String, o0.f_2.a_2>(7);
        _columnsDynamicListFormTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicListFormTemplate.put("hoursAvailable", new o0.f_2.a_2("hoursAvailable", "INTEGER", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("openHour", new o0.f_2.a_2("openHour", "INTEGER", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("openMinute", new o0.f_2.a_2("openMinute", "INTEGER", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("displayFormat", new o0.f_2.a_2("displayFormat", "TEXT", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("entryFormOID", new o0.f_2.a_2("entryFormOID", "TEXT", true, 0, null, 1));
        _columnsDynamicListFormTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysDynamicListFormTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysDynamicListFormTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesDynamicListFormTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesDynamicListFormTemplate.add(new o0.f_2.d_2("index_DynamicListFormTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoDynamicListFormTemplate = new o0.f_2("DynamicListFormTemplate", _columnsDynamicListFormTemplate, _foreignKeysDynamicListFormTemplate, _indicesDynamicListFormTemplate);
        final o0.f_2 _existingDynamicListFormTemplate = o0.f_2.a(_db, "DynamicListFormTemplate");
        if (!_infoDynamicListFormTemplate.equals(_existingDynamicListFormTemplate)) {
          return new i_2.b_2(false, "DynamicListFormTemplate(com.qualedex.mitosis.model.DynamicListFormTemplate).\n"
                  + " Expected:\n" + _infoDynamicListFormTemplate + "\n"
                  + " Found:\n" + _existingDynamicListFormTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsDynamicListSchedule = new HashMap<String, o0.f_2.a_2>(4);
        _columnsDynamicListSchedule.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDynamicListSchedule.put("formAssignmentId", new o0.f_2.a_2("formAssignmentId", "INTEGER", true, 0, null, 1));
        _columnsDynamicListSchedule.put("openAt", new o0.f_2.a_2("openAt", "INTEGER", false, 0, null, 1));
        _columnsDynamicListSchedule.put("closeAt", new o0.f_2.a_2("closeAt", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysDynamicListSchedule = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysDynamicListSchedule.add(new o0.f_2.b_2("FormAssignment", "CASCADE", "NO ACTION", Arrays.asList("formAssignmentId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesDynamicListSchedule = new HashSet<o0.f_2.d_2>(1);
        _indicesDynamicListSchedule.add(new o0.f_2.d_2("index_DynamicListSchedule_formAssignmentId", false, Arrays.asList("formAssignmentId")));
        final o0.f_2 _infoDynamicListSchedule = new o0.f_2("DynamicListSchedule", _columnsDynamicListSchedule, _foreignKeysDynamicListSchedule, _indicesDynamicListSchedule);
        final o0.f_2 _existingDynamicListSchedule = o0.f_2.a(_db, "DynamicListSchedule");
        if (!_infoDynamicListSchedule.equals(_existingDynamicListSchedule)) {
          return new i_2.b_2(false, "DynamicListSchedule(com.qualedex.mitosis.model.DynamicListSchedule).\n"
                  + " Expected:\n" + _infoDynamicListSchedule + "\n"
                  + " Found:\n" + _existingDynamicListSchedule);
        }
        final HashMap<String, o0.f_2.a_2> _columnsUserDiagnostics = new HashMap<String, o0.f_2.a_2>(6);
        _columnsUserDiagnostics.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserDiagnostics.put("userId", new o0.f_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsUserDiagnostics.put("diagnosticsType", new o0.f_2.a_2("diagnosticsType", "TEXT", true, 0, null, 1));
        _columnsUserDiagnostics.put("content", new o0.f_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsUserDiagnostics.put("formSubmissionTitle", new o0.f_2.a_2("formSubmissionTitle", "TEXT", false, 0, null, 1));
        _columnsUserDiagnostics.put("updatedAt", new o0.f_2.a_2("updatedAt", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysUserDiagnostics = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesUserDiagnostics = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoUserDiagnostics = new o0.f_2("UserDiagnostics", _columnsUserDiagnostics, _foreignKeysUserDiagnostics, _indicesUserDiagnostics);
        final o0.f_2 _existingUserDiagnostics = o0.f_2.a(_db, "UserDiagnostics");
        if (!_infoUserDiagnostics.equals(_existingUserDiagnostics)) {
          return new i_2.b_2(false, "UserDiagnostics(com.qualedex.mitosis.model.UserDiagnostics).\n"
                  + " Expected:\n" + _infoUserDiagnostics + "\n"
                  + " Found:\n" + _existingUserDiagnostics);
        }
        final HashMap<String, o0.f_2.a_2> _columnsActivityDiagnostics = new HashMap<String, o0.f_2.a_2>(5);
        _columnsActivityDiagnostics.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsActivityDiagnostics.put("userUUID", new o0.f_2.a_2("userUUID", "TEXT", true, 0, null, 1));
        _columnsActivityDiagnostics.put("metaData", new o0.f_2.a_2("metaData", "TEXT", false, 0, null, 1));
        _columnsActivityDiagnostics.put("event", new o0.f_2.a_2("event", "TEXT", true, 0, null, 1));
        _columnsActivityDiagnostics.put("recordedAt", new o0.f_2.a_2("recordedAt", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysActivityDiagnostics = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesActivityDiagnostics = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoActivityDiagnostics = new o0.f_2("ActivityDiagnostics", _columnsActivityDiagnostics, _foreignKeysActivityDiagnostics, _indicesActivityDiagnostics);
        final o0.f_2 _existingActivityDiagnostics = o0.f_2.a(_db, "ActivityDiagnostics");
        if (!_infoActivityDiagnostics.equals(_existingActivityDiagnostics)) {
          return new i_2.b_2(false, "ActivityDiagnostics(com.qualedex.mitosis.model.ActivityDiagnostics).\n"
                  + " Expected:\n" + _infoActivityDiagnostics + "\n"
                  + " Found:\n" + _existingActivityDiagnostics);
        }
        final HashMap<String, o0.f_2.a_2> _columnsAutoAdvanceTemplate = new HashMap<String, o0.f_2.a_2>(7);
        _columnsAutoAdvanceTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAutoAdvanceTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("folderPath", new o0.f_2.a_2("folderPath", "TEXT", false, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("formOID", new o0.f_2.a_2("formOID", "TEXT", false, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("recordRepeat", new o0.f_2.a_2("recordRepeat", "INTEGER", false, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("autoAdvanceFieldVersion", new o0.f_2.a_2("autoAdvanceFieldVersion", "TEXT", true, 0, null, 1));
        _columnsAutoAdvanceTemplate.put("autoAdvanceDeepSearchCounter", new o0.f_2.a_2("autoAdvanceDeepSearchCounter", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysAutoAdvanceTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysAutoAdvanceTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesAutoAdvanceTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesAutoAdvanceTemplate.add(new o0.f_2.d_2("index_AutoAdvanceTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoAutoAdvanceTemplate = new o0.f_2("AutoAdvanceTemplate", _columnsAutoAdvanceTemplate, _foreignKeysAutoAdvanceTemplate, _indicesAutoAdvanceTemplate);
        final o0.f_2 _existingAutoAdvanceTemplate = o0.f_2.a(_db, "AutoAdvanceTemplate");
        if (!_infoAutoAdvanceTemplate.equals(_existingAutoAdvanceTemplate)) {
          return new i_2.b_2(false, "AutoAdvanceTemplate(com.qualedex.mitosis.model.AutoAdvanceTemplate).\n"
                  + " Expected:\n" + _infoAutoAdvanceTemplate + "\n"
                  + " Found:\n" + _existingAutoAdvanceTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsIdentifier = new HashMap<String, o0.f_2.a_2>(7);
        // The key column here is identifierId, not id, and BranchingAction and
        // BranchingCondition_Identifier reference it by that name.
        _columnsIdentifier.put("identifierId", new o0.f_2.a_2("identifierId", "INTEGER", true, 1, null, 1));
        _columnsIdentifier.put("dataPageRepeat", new o0.f_2.a_2("dataPageRepeat", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("folderPath", new o0.f_2.a_2("folderPath", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("formOID", new o0.f_2.a_2("formOID", "TEXT", true, 0, null, 1));
        // recordRepeat and dataPageRepeat are TEXT here but INTEGER in Form and FormAssignment;
        // each table is checked against its own declared type.
        _columnsIdentifier.put("recordRepeat", new o0.f_2.a_2("recordRepeat", "TEXT", true, 0, null, 1));
        _columnsIdentifier.put("fieldOID", new o0.f_2.a_2("fieldOID", "TEXT", false, 0, null, 1));
        _columnsIdentifier.put("initialVisibility", new o0.f_2.a_2("initialVisibility", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysIdentifier = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesIdentifier = new HashSet<o0.f_2.d_2>(1);
        // The column list follows the index definition (dataPageRepeat, folderPath, recordRepeat,
        // formOID), not the table's column order.
        _indicesIdentifier.add(new o0.f_2.d_2("index_Identifier_dataPageRepeat_folderPath_recordRepeat_formOID", false, Arrays.asList("dataPageRepeat", "folderPath", "recordRepeat", "formOID")));
        final o0.f_2 _infoIdentifier = new o0.f_2("Identifier", _columnsIdentifier, _foreignKeysIdentifier, _indicesIdentifier);
        final o0.f_2 _existingIdentifier = o0.f_2.a(_db, "Identifier");
        if (!_infoIdentifier.equals(_existingIdentifier)) {
          return new i_2.b_2(false, "Identifier(com.qualedex.mitosis.model.Identifier).\n"
                  + " Expected:\n" + _infoIdentifier + "\n"
                  + " Found:\n" + _existingIdentifier);
        }
        final HashMap<String, o0.f_2.a_2> _columnsBranchingCondition = new HashMap<String, o0.f_2.a_2>(7);
        _columnsBranchingCondition.put("conditionId", new o0.f_2.a_2("conditionId", "INTEGER", true, 1, null, 1));
        _columnsBranchingCondition.put("operator", new o0.f_2.a_2("operator", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("rhs", new o0.f_2.a_2("rhs", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("downloadFromRave", new o0.f_2.a_2("downloadFromRave", "INTEGER", true, 0, null, 1));
        _columnsBranchingCondition.put("uniqueControlIdentifier", new o0.f_2.a_2("uniqueControlIdentifier", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("executeUpon", new o0.f_2.a_2("executeUpon", "TEXT", true, 0, null, 1));
        _columnsBranchingCondition.put("studyConfigurationVersionId", new o0.f_2.a_2("studyConfigurationVersionId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysBranchingCondition = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysBranchingCondition.add(new o0.f_2.b_2("StudyConfigurationVersion", "CASCADE", "NO ACTION", Arrays.asList("studyConfigurationVersionId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesBranchingCondition = new HashSet<o0.f_2.d_2>(1);
        _indicesBranchingCondition.add(new o0.f_2.d_2("index_BranchingCondition_studyConfigurationVersionId", false, Arrays.asList("studyConfigurationVersionId")));
        final o0.f_2 _infoBranchingCondition = new o0.f_2("BranchingCondition", _columnsBranchingCondition, _foreignKeysBranchingCondition, _indicesBranchingCondition);
        final o0.f_2 _existingBranchingCondition = o0.f_2.a(_db, "BranchingCondition");
        if (!_infoBranchingCondition.equals(_existingBranchingCondition)) {
          return new i_2.b_2(false, "BranchingCondition(com.qualedex.mitosis.model.BranchingCondition).\n"
                  + " Expected:\n" + _infoBranchingCondition + "\n"
                  + " Found:\n" + _existingBranchingCondition);
        }
        final HashMap<String, o0.f_2.a_2> _columnsBranchingAction = new HashMap<String, o0.f_2.a_2>(9);
        _columnsBranchingAction.put("actionId", new o0.f_2.a_2("actionId", "INTEGER", true, 1, null, 1));
        _columnsBranchingAction.put("typeBranching", new o0.f_2.a_2("typeBranching", "TEXT", true, 0, null, 1));
        _columnsBranchingAction.put("payload", new o0.f_2.a_2("payload", "TEXT", false, 0, null, 1));
        _columnsBranchingAction.put("delay", new o0.f_2.a_2("delay", "TEXT", false, 0, null, 1));
        _columnsBranchingAction.put("interval", new o0.f_2.a_2("interval", "TEXT", false, 0, null, 1));
        _columnsBranchingAction.put("uniqueControlIdentifier", new o0.f_2.a_2("uniqueControlIdentifier", "TEXT", true, 0, null, 1));
        _columnsBranchingAction.put("studyConfigurationVersionId", new o0.f_2.a_2("studyConfigurationVersionId", "INTEGER", true, 0, null, 1));
        _columnsBranchingAction.put("branchingConditionId", new o0.f_2.a_2("branchingConditionId", "INTEGER", true, 0, null, 1));
        _columnsBranchingAction.put("targetIdentifierId", new o0.f_2.a_2("targetIdentifierId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysBranchingAction = new HashSet<o0.f_2.b_2>(2);
        // The parent columns here are identifierId and conditionId, the key names of Identifier
        // and BranchingCondition, not id.
        _foreignKeysBranchingAction.add(new o0.f_2.b_2("Identifier", "CASCADE", "NO ACTION", Arrays.asList("targetIdentifierId"), Arrays.asList("identifierId")));
        _foreignKeysBranchingAction.add(new o0.f_2.b_2("BranchingCondition", "CASCADE", "NO ACTION", Arrays.asList("branchingConditionId"), Arrays.asList("conditionId")));
        final HashSet<o0.f_2.d_2> _indicesBranchingAction = new HashSet<o0.f_2.d_2>(2);
        _indicesBranchingAction.add(new o0.f_2.d_2("index_BranchingAction_branchingConditionId", false, Arrays.asList("branchingConditionId")));
        _indicesBranchingAction.add(new o0.f_2.d_2("index_BranchingAction_targetIdentifierId", false, Arrays.asList("targetIdentifierId")));
        final o0.f_2 _infoBranchingAction = new o0.f_2("BranchingAction", _columnsBranchingAction, _foreignKeysBranchingAction, _indicesBranchingAction);
        final o0.f_2 _existingBranchingAction = o0.f_2.a(_db, "BranchingAction");
        if (!_infoBranchingAction.equals(_existingBranchingAction)) {
          return new i_2.b_2(false, "BranchingAction(com.qualedex.mitosis.model.BranchingAction).\n"
                  + " Expected:\n" + _infoBranchingAction + "\n"
                  + " Found:\n" + _existingBranchingAction);
        }
        final HashMap<String, o0.f_2.a_2> _columnsBranchingConditionIdentifier = new HashMap<String, o0.f_2.a_2>(2);
        _columnsBranchingConditionIdentifier.put("branchingConditionId", new o0.f_2.a_2("branchingConditionId", "INTEGER", true, 1, null, 1));
        _columnsBranchingConditionIdentifier.put("conditionIdentifierId", new o0.f_2.a_2("conditionIdentifierId", "INTEGER", true, 2, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysBranchingConditionIdentifier = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysBranchingConditionIdentifier.add(new o0.f_2.b_2("BranchingCondition", "CASCADE", "NO ACTION", Arrays.asList("branchingConditionId"), Arrays.asList("conditionId")));
        _foreignKeysBranchingConditionIdentifier.add(new o0.f_2.b_2("Identifier", "CASCADE", "NO ACTION", Arrays.asList("conditionIdentifierId"), Arrays.asList("identifierId")));
        final HashSet<o0.f_2.d_2> _indicesBranchingConditionIdentifier = new HashSet<o0.f_2.d_2>(2);
        _indicesBranchingConditionIdentifier.add(new o0.f_2.d_2("index_BranchingCondition_Identifier_branchingConditionId", false, Arrays.asList("branchingConditionId")));
        _indicesBranchingConditionIdentifier.add(new o0.f_2.d_2("index_BranchingCondition_Identifier_conditionIdentifierId", false, Arrays.asList("conditionIdentifierId")));
        final o0.f_2 _infoBranchingConditionIdentifier = new o0.f_2("BranchingCondition_Identifier", _columnsBranchingConditionIdentifier, _foreignKeysBranchingConditionIdentifier, _indicesBranchingConditionIdentifier);
        final o0.f_2 _existingBranchingConditionIdentifier = o0.f_2.a(_db, "BranchingCondition_Identifier");
        if (!_infoBranchingConditionIdentifier.equals(_existingBranchingConditionIdentifier)) {
          return new i_2.b_2(false, "BranchingCondition_Identifier(com.qualedex.mitosis.model.BranchingCondition_Identifier).\n"
                  + " Expected:\n" + _infoBranchingConditionIdentifier + "\n"
                  + " Found:\n" + _existingBranchingConditionIdentifier);
        }
        final HashMap<String, o0.f_2.a_2> _columnsBranchingConditionEvaluated = new HashMap<String, o0.f_2.a_2>(7);
        _columnsBranchingConditionEvaluated.put("conditionStateId", new o0.f_2.a_2("conditionStateId", "INTEGER", true, 1, null, 1));
        _columnsBranchingConditionEvaluated.put("folderPath", new o0.f_2.a_2("folderPath", "TEXT", true, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("payload", new o0.f_2.a_2("payload", "BLOB", false, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("subjectId", new o0.f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("branchingConditionId", new o0.f_2.a_2("branchingConditionId", "INTEGER", true, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("recordRepeat", new o0.f_2.a_2("recordRepeat", "INTEGER", false, 0, null, 1));
        _columnsBranchingConditionEvaluated.put("scheduleOrdinal", new o0.f_2.a_2("scheduleOrdinal", "INTEGER", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysBranchingConditionEvaluated = new HashSet<o0.f_2.b_2>(2);
        _foreignKeysBranchingConditionEvaluated.add(new o0.f_2.b_2("BranchingCondition", "CASCADE", "NO ACTION", Arrays.asList("branchingConditionId"), Arrays.asList("conditionId")));
        _foreignKeysBranchingConditionEvaluated.add(new o0.f_2.b_2("Subject", "CASCADE", "NO ACTION", Arrays.asList("subjectId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesBranchingConditionEvaluated = new HashSet<o0.f_2.d_2>(3);
        _indicesBranchingConditionEvaluated.add(new o0.f_2.d_2("index_BranchingConditionEvaluated_branchingConditionId", false, Arrays.asList("branchingConditionId")));
        _indicesBranchingConditionEvaluated.add(new o0.f_2.d_2("index_BranchingConditionEvaluated_subjectId", false, Arrays.asList("subjectId")));
        // recordRepeat, the last column of this index, is nullable, which the column entry above
        // records with false.
        _indicesBranchingConditionEvaluated.add(new o0.f_2.d_2("index_BranchingConditionEvaluated_folderPath_subjectId_branchingConditionId_recordRepeat", false, Arrays.asList("folderPath", "subjectId", "branchingConditionId", "recordRepeat")));
        final o0.f_2 _infoBranchingConditionEvaluated = new o0.f_2("BranchingConditionEvaluated", _columnsBranchingConditionEvaluated, _foreignKeysBranchingConditionEvaluated, _indicesBranchingConditionEvaluated);
        final o0.f_2 _existingBranchingConditionEvaluated = o0.f_2.a(_db, "BranchingConditionEvaluated");
        if (!_infoBranchingConditionEvaluated.equals(_existingBranchingConditionEvaluated)) {
          return new i_2.b_2(false, "BranchingConditionEvaluated(com.qualedex.mitosis.model.BranchingConditionEvaluated).\n"
                  + " Expected:\n" + _infoBranchingConditionEvaluated + "\n"
                  + " Found:\n" + _existingBranchingConditionEvaluated);
        }
        final HashMap<String, o0.f_2.a_2> _columnsNotificationFormCompletionTemplate = new HashMap<String, o0.f_2.a_2>(8);
        _columnsNotificationFormCompletionTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationFormCompletionTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("studyConfigVersionID", new o0.f_2.a_2("studyConfigVersionID", "INTEGER", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("formOID", new o0.f_2.a_2("formOID", "TEXT", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("repeatInterval", new o0.f_2.a_2("repeatInterval", "TEXT", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("occurrence", new o0.f_2.a_2("occurrence", "INTEGER", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("customNotificationFormOID", new o0.f_2.a_2("customNotificationFormOID", "TEXT", true, 0, null, 1));
        _columnsNotificationFormCompletionTemplate.put("notificationHash", new o0.f_2.a_2("notificationHash", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysNotificationFormCompletionTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysNotificationFormCompletionTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesNotificationFormCompletionTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesNotificationFormCompletionTemplate.add(new o0.f_2.d_2("index_NotificationFormCompletionTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoNotificationFormCompletionTemplate = new o0.f_2("NotificationFormCompletionTemplate", _columnsNotificationFormCompletionTemplate, _foreignKeysNotificationFormCompletionTemplate, _indicesNotificationFormCompletionTemplate);
        final o0.f_2 _existingNotificationFormCompletionTemplate = o0.f_2.a(_db, "NotificationFormCompletionTemplate");
        if (!_infoNotificationFormCompletionTemplate.equals(_existingNotificationFormCompletionTemplate)) {
          return new i_2.b_2(false, "NotificationFormCompletionTemplate(com.qualedex.mitosis.model.NotificationFormCompletionTemplate).\n"
                  + " Expected:\n" + _infoNotificationFormCompletionTemplate + "\n"
                  + " Found:\n" + _existingNotificationFormCompletionTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsNotificationScheduleFormTemplate = new HashMap<String, o0.f_2.a_2>(7);
        _columnsNotificationScheduleFormTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationScheduleFormTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("studyConfigVersionID", new o0.f_2.a_2("studyConfigVersionID", "INTEGER", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("formOID", new o0.f_2.a_2("formOID", "TEXT", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("frequency", new o0.f_2.a_2("frequency", "TEXT", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("customNotificationFormOID", new o0.f_2.a_2("customNotificationFormOID", "TEXT", true, 0, null, 1));
        _columnsNotificationScheduleFormTemplate.put("notificationHash", new o0.f_2.a_2("notificationHash", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysNotificationScheduleFormTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysNotificationScheduleFormTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesNotificationScheduleFormTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesNotificationScheduleFormTemplate.add(new o0.f_2.d_2("index_NotificationScheduleFormTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoNotificationScheduleFormTemplate = new o0.f_2("NotificationScheduleFormTemplate", _columnsNotificationScheduleFormTemplate, _foreignKeysNotificationScheduleFormTemplate, _indicesNotificationScheduleFormTemplate);
        final o0.f_2 _existingNotificationScheduleFormTemplate = o0.f_2.a(_db, "NotificationScheduleFormTemplate");
        if (!_infoNotificationScheduleFormTemplate.equals(_existingNotificationScheduleFormTemplate)) {
          return new i_2.b_2(false, "NotificationScheduleFormTemplate(com.qualedex.mitosis.model.NotificationScheduleFormTemplate).\n"
                  + " Expected:\n" + _infoNotificationScheduleFormTemplate + "\n"
                  + " Found:\n" + _existingNotificationScheduleFormTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsNotificationAnyTimeFormTemplate = new HashMap<String, o0.f_2.a_2>(8);
        _columnsNotificationAnyTimeFormTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("formTemplateId", new o0.f_2.a_2("formTemplateId", "INTEGER", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("studyConfigVersionID", new o0.f_2.a_2("studyConfigVersionID", "INTEGER", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("formOID", new o0.f_2.a_2("formOID", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("weekDayRecurrences", new o0.f_2.a_2("weekDayRecurrences", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("deliveryTime", new o0.f_2.a_2("deliveryTime", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("customNotificationFormOID", new o0.f_2.a_2("customNotificationFormOID", "TEXT", true, 0, null, 1));
        _columnsNotificationAnyTimeFormTemplate.put("notificationHash", new o0.f_2.a_2("notificationHash", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysNotificationAnyTimeFormTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysNotificationAnyTimeFormTemplate.add(new o0.f_2.b_2("FormTemplate", "CASCADE", "NO ACTION", Arrays.asList("formTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesNotificationAnyTimeFormTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesNotificationAnyTimeFormTemplate.add(new o0.f_2.d_2("index_NotificationAnyTimeFormTemplate_formTemplateId", false, Arrays.asList("formTemplateId")));
        final o0.f_2 _infoNotificationAnyTimeFormTemplate = new o0.f_2("NotificationAnyTimeFormTemplate", _columnsNotificationAnyTimeFormTemplate, _foreignKeysNotificationAnyTimeFormTemplate, _indicesNotificationAnyTimeFormTemplate);
        final o0.f_2 _existingNotificationAnyTimeFormTemplate = o0.f_2.a(_db, "NotificationAnyTimeFormTemplate");
        if (!_infoNotificationAnyTimeFormTemplate.equals(_existingNotificationAnyTimeFormTemplate)) {
          return new i_2.b_2(false, "NotificationAnyTimeFormTemplate(com.qualedex.mitosis.model.NotificationAnyTimeFormTemplate).\n"
                  + " Expected:\n" + _infoNotificationAnyTimeFormTemplate + "\n"
                  + " Found:\n" + _existingNotificationAnyTimeFormTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsNotificationFormAssignment = new HashMap<String, o0.f_2.a_2>(2);
        // The TEXT column customNotificationFormOID comes first in the composite key, so it gets 1
        // and subjectID gets 2.
        _columnsNotificationFormAssignment.put("customNotificationFormOID", new o0.f_2.a_2("customNotificationFormOID", "TEXT", true, 1, null, 1));
        _columnsNotificationFormAssignment.put("subjectID", new o0.f_2.a_2("subjectID", "INTEGER", true, 2, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysNotificationFormAssignment = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesNotificationFormAssignment = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoNotificationFormAssignment = new o0.f_2("NotificationFormAssignment", _columnsNotificationFormAssignment, _foreignKeysNotificationFormAssignment, _indicesNotificationFormAssignment);
        final o0.f_2 _existingNotificationFormAssignment = o0.f_2.a(_db, "NotificationFormAssignment");
        if (!_infoNotificationFormAssignment.equals(_existingNotificationFormAssignment)) {
          return new i_2.b_2(false, "NotificationFormAssignment(com.qualedex.mitosis.model.NotificationFormAssignment).\n"
                  + " Expected:\n" + _infoNotificationFormAssignment + "\n"
                  + " Found:\n" + _existingNotificationFormAssignment);
        }
        final HashMap<String, o0.f_2.a_2> _columnsImageScaleTemplate = new HashMap<String, o0.f_2.a_2>(3);
        _columnsImageScaleTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsImageScaleTemplate.put("scaleNumberRequired", new o0.f_2.a_2("scaleNumberRequired", "INTEGER", true, 0, null, 1));
        _columnsImageScaleTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysImageScaleTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysImageScaleTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesImageScaleTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesImageScaleTemplate.add(new o0.f_2.d_2("index_ImageScaleTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoImageScaleTemplate = new o0.f_2("ImageScaleTemplate", _columnsImageScaleTemplate, _foreignKeysImageScaleTemplate, _indicesImageScaleTemplate);
        final o0.f_2 _existingImageScaleTemplate = o0.f_2.a(_db, "ImageScaleTemplate");
        if (!_infoImageScaleTemplate.equals(_existingImageScaleTemplate)) {
          return new i_2.b_2(false, "ImageScaleTemplate(com.qualedex.mitosis.model.ImageScaleTemplate).\n"
                  + " Expected:\n" + _infoImageScaleTemplate + "\n"
                  + " Found:\n" + _existingImageScaleTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsLogInfo = new HashMap<String, o0.f_2.a_2>(7);
        _columnsLogInfo.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLogInfo.put("createdAt", new o0.f_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsLogInfo.put("uuid", new o0.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("logLevel", new o0.f_2.a_2("logLevel", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("syncStatus", new o0.f_2.a_2("syncStatus", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("eventName", new o0.f_2.a_2("eventName", "TEXT", true, 0, null, 1));
        _columnsLogInfo.put("attributes", new o0.f_2.a_2("attributes", "TEXT", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysLogInfo = new HashSet<o0.f_2.b_2>(0);
        final HashSet<o0.f_2.d_2> _indicesLogInfo = new HashSet<o0.f_2.d_2>(0);
        final o0.f_2 _infoLogInfo = new o0.f_2("LogInfo", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
        final o0.f_2 _existingLogInfo = o0.f_2.a(_db, "LogInfo");
        if (!_infoLogInfo.equals(_existingLogInfo)) {
          return new i_2.b_2(false, "LogInfo(com.qualedex.mitosis.model.LogInfo).\n"
                  + " Expected:\n" + _infoLogInfo + "\n"
                  + " Found:\n" + _existingLogInfo);
        }
        final HashMap<String, o0.f_2.a_2> _columnsPhotoCaptureFieldTemplate = new HashMap<String, o0.f_2.a_2>(3);
        _columnsPhotoCaptureFieldTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPhotoCaptureFieldTemplate.put("maxNumberOfPhotos", new o0.f_2.a_2("maxNumberOfPhotos", "INTEGER", true, 0, null, 1));
        _columnsPhotoCaptureFieldTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysPhotoCaptureFieldTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysPhotoCaptureFieldTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesPhotoCaptureFieldTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesPhotoCaptureFieldTemplate.add(new o0.f_2.d_2("index_PhotoCaptureFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoPhotoCaptureFieldTemplate = new o0.f_2("PhotoCaptureFieldTemplate", _columnsPhotoCaptureFieldTemplate, _foreignKeysPhotoCaptureFieldTemplate, _indicesPhotoCaptureFieldTemplate);
        final o0.f_2 _existingPhotoCaptureFieldTemplate = o0.f_2.a(_db, "PhotoCaptureFieldTemplate");
        if (!_infoPhotoCaptureFieldTemplate.equals(_existingPhotoCaptureFieldTemplate)) {
          return new i_2.b_2(false, "PhotoCaptureFieldTemplate(com.qualedex.mitosis.model.PhotoCaptureFieldTemplate).\n"
                  + " Expected:\n" + _infoPhotoCaptureFieldTemplate + "\n"
                  + " Found:\n" + _existingPhotoCaptureFieldTemplate);
        }
        final HashMap<String, o0.f_2.a_2> _columnsPhotoCaptureFieldResponse = new HashMap<String, o0.f_2.a_2>(7);
        _columnsPhotoCaptureFieldResponse.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPhotoCaptureFieldResponse.put("fieldId", new o0.f_2.a_2("fieldId", "INTEGER", true, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("photoPath", new o0.f_2.a_2("photoPath", "TEXT", false, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("photoSeriesNumber", new o0.f_2.a_2("photoSeriesNumber", "TEXT", true, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("createdAt", new o0.f_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("uploadedAt", new o0.f_2.a_2("uploadedAt", "TEXT", false, 0, null, 1));
        _columnsPhotoCaptureFieldResponse.put("photoCapturedTimestamp", new o0.f_2.a_2("photoCapturedTimestamp", "TEXT", false, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysPhotoCaptureFieldResponse = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysPhotoCaptureFieldResponse.add(new o0.f_2.b_2("Field", "CASCADE", "NO ACTION", Arrays.asList("fieldId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesPhotoCaptureFieldResponse = new HashSet<o0.f_2.d_2>(1);
        _indicesPhotoCaptureFieldResponse.add(new o0.f_2.d_2("index_PhotoCaptureFieldResponse_fieldId", false, Arrays.asList("fieldId")));
        final o0.f_2 _infoPhotoCaptureFieldResponse = new o0.f_2("PhotoCaptureFieldResponse", _columnsPhotoCaptureFieldResponse, _foreignKeysPhotoCaptureFieldResponse, _indicesPhotoCaptureFieldResponse);
        final o0.f_2 _existingPhotoCaptureFieldResponse = o0.f_2.a(_db, "PhotoCaptureFieldResponse");
        if (!_infoPhotoCaptureFieldResponse.equals(_existingPhotoCaptureFieldResponse)) {
          return new i_2.b_2(false, "PhotoCaptureFieldResponse(com.qualedex.mitosis.model.PhotoCaptureFieldResponse).\n"
                  + " Expected:\n" + _infoPhotoCaptureFieldResponse + "\n"
                  + " Found:\n" + _existingPhotoCaptureFieldResponse);
        }
        final HashMap<String, o0.f_2.a_2> _columnsDateTimeFieldTemplate = new HashMap<String, o0.f_2.a_2>(4);
        _columnsDateTimeFieldTemplate.put("id", new o0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDateTimeFieldTemplate.put("minDate", new o0.f_2.a_2("minDate", "TEXT", false, 0, null, 1));
        _columnsDateTimeFieldTemplate.put("maxDate", new o0.f_2.a_2("maxDate", "TEXT", false, 0, null, 1));
        _columnsDateTimeFieldTemplate.put("fieldTemplateId", new o0.f_2.a_2("fieldTemplateId", "INTEGER", true, 0, null, 1));
        final HashSet<o0.f_2.b_2> _foreignKeysDateTimeFieldTemplate = new HashSet<o0.f_2.b_2>(1);
        _foreignKeysDateTimeFieldTemplate.add(new o0.f_2.b_2("FieldTemplate", "CASCADE", "NO ACTION", Arrays.asList("fieldTemplateId"), Arrays.asList("id")));
        final HashSet<o0.f_2.d_2> _indicesDateTimeFieldTemplate = new HashSet<o0.f_2.d_2>(1);
        _indicesDateTimeFieldTemplate.add(new o0.f_2.d_2("index_DateTimeFieldTemplate_fieldTemplateId", false, Arrays.asList("fieldTemplateId")));
        final o0.f_2 _infoDateTimeFieldTemplate = new o0.f_2("DateTimeFieldTemplate", _columnsDateTimeFieldTemplate, _foreignKeysDateTimeFieldTemplate, _indicesDateTimeFieldTemplate);
        final o0.f_2 _existingDateTimeFieldTemplate = o0.f_2.a(_db, "DateTimeFieldTemplate");
        if (!_infoDateTimeFieldTemplate.equals(_existingDateTimeFieldTemplate)) {
          return new i_2.b_2(false, "DateTimeFieldTemplate(com.qualedex.mitosis.model.DateTimeFieldTemplate).\n"
                  + " Expected:\n" + _infoDateTimeFieldTemplate + "\n"
                  + " Found:\n" + _existingDateTimeFieldTemplate);
        }
        // Reached only when all 45 tables compared equal; room_master_table is not part of this
        // check.
        return new i_2.b_2(true, null);
      }
    }, "0fd39ab23f06d5a730a86a0a7116df50", "0ae32221c4ef17db751afd08214b8b3c");
    // The callback built above, with both hash literals, reaches the helper only through this
    // configuration. The helper is returned without further setup.
    final q0.c_2.b_2 _sqliteConfig = q0.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final q0.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }
}
