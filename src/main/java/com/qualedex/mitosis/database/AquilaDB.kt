/*
 * Provides one process-wide Room database and decides on first access how to open it. When no
 * Babbage file sits in the no-backup directory, Room opens AquilaDB.sqlite3 directly and upgrades
 * it with the registered Migration list. Otherwise the bundled database asset is copied over
 * AquilaDB.sqlite3, and the Babbage file is attached to it through a plain SQLiteDatabase. The
 * version-gated Babbage steps plus AquilaMigration then run on that connection, the attachment is
 * dropped, and only then is Room built on the same file. Each stage works on the result of the one
 * before it.
 */
package com.qualedex.mitosis.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import app.convert.AppTypeConverters
import app.dao.AbstractDictionaryResponseDao
import app.dao.AbstractEventDao
import app.dao.FormScheduleDao
import app.dao.AbstractFormScheduleTemplateDao
import app.dao.PhotoCaptureFieldResponseDao
import app.dao.AbstractPhotoResponseDao
import app.dao.EnrollmentDao
import app.dao.AbstractSectionDao
import app.dao.ActivityDiagnosticDao
import app.dao.AutoAdvanceTemplateDaoBase
import app.dao.BaseAssignmentDao
import app.dao.BaseFileBlobDao
import app.dao.NotificationScheduleFormTemplateDao
import app.dao.BaseNotificationTemplateDao
import app.dao.CaregiverLookup
import app.dao.CommonDao
import app.dao.ConditionDao
import app.dao.DynamicListScheduleDao
import app.dao.EditCheckActionDao
import app.dao.EditCheckFieldTemplateDao
import app.dao.EditCheckStepDaoBase
import app.dao.EmptyEntityDao
import app.dao.EntityDaoBase
import app.dao.EntityQueryDao
import app.dao.FieldDao
import app.dao.CompositeFieldDao
import app.dao.StudySettingsDao
import app.dao.FormQueryBuilder
import app.dao.FormQueryDao
import app.dao.FormTemplateDao
import app.dao.ImageScaleTemplateDaoBase
import app.dao.ItemDao
import app.dao.BranchingActionDao
import app.dao.LocalizedStringDao
import app.dao.LogInfoDao
import app.dao.MultiSelectOptionGroupRelationDao
import app.dao.NotificationDao
import app.dao.NotificationFormQuery
import app.dao.NotificationScheduleQuery
import app.dao.ScheduleDao
import app.dao.StudyConfigurationVersionDao
import app.dao.StudyDaoBase
import app.dao.StudyEnvironmentSiteDao
import app.dao.SubjectDao
import app.dao.SubjectLookup
import app.database.migrations.AddScheduleOrdinalColumns
import app.database.migrations.AddStudyRegistrationColumns
import app.database.migrations.AddTrainingModeColumns
import app.database.migrations.AddUserOriginColumn
import app.database.migrations.AquilaMigration
import app.database.migrations.BabbageMigrationStep
import app.database.migrations.BabbageSchemaMigration
import app.database.migrations.BranchingRecordRepeatMigration
import app.database.migrations.CreateCaregiverTable
import app.database.migrations.DatabaseVersionWriter
import app.database.migrations.FieldVersionMigration
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration15To16
import app.database.migrations.Migration16To17
import app.database.migrations.Migration17To18
import app.database.migrations.Migration18To19
import app.database.migrations.Migration19To20
import app.database.migrations.Migration1To2
import app.database.migrations.Migration20To21
import app.database.migrations.Migration21To22
import app.database.migrations.Migration2To3
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import app.database.migrations.OrphanDataCleanup
import app.database.migrations.SkipFlagsMigration
import app.database.migrations.StudyLocaleSourceMigration
import app.database.migrations.SubjectSiteLocaleMigration
import app.forms.FileCopier
import app.util.convert.Mitosis
import app.network.ApiError
import androidx.room.migration.Migration
import app.json.JsonSerializer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/*
* Define the Room DB and the utilities for handling
* versioning/migrations.
* */
abstract class AquilaDB : RoomDatabase() {
	companion object {
		/**
		 * Volatile makes a write of Instance by one thread visible to other threads that read it
		 * outside the lock in getInstance.
		 */
		@Volatile
		private var Instance: AquilaDB? = null

		/*
        * The master function to get the single instance
        * of the Room DB.
        * */
		fun getInstance(): AquilaDB {
			// Double-checked locking: the unlocked read serves the common case, and the second
			// read inside synchronized stops two threads that both saw null from each opening the
			// database.
			return Instance ?: synchronized(this) {
				// The application context comes from Mitosis.requireInstance(), so that object
				// must be set up before the first call here.
				Instance ?: openAquilaDatabase(Mitosis.requireInstance().appContext).also {
					Instance = it
				}
			}
		}

		/*
		* The master function to access the Room DB.
		* If no Babbage DB exists on the device, it builds the Room DB
		* directly; otherwise it installs the bundled Room DB, migrates
		* the Babbage data into it and then builds the Room DB.
		* */
		private fun openAquilaDatabase(context: Context): AquilaDB {

			// Same file name Room uses below; in the Babbage branch this path holds the copied
			// asset that the legacy connection opens.
			val legacyDB: File = context.getDatabasePath("AquilaDB.sqlite3")

			// The presence of this file alone picks the branch; it lives in noBackupFilesDir,
			// which Android backup leaves out.
			val androidDB: File = File(context.noBackupFilesDir, "babbage.sqlite3")
			if (!androidDB.exists()) {
				// Room.build() returns without opening the file; the registered migrations run on
				// first database access, not here.
				val roomDB = Room.databaseBuilder(context,
					AquilaDB::class.java, "AquilaDB.sqlite3")
					.addTypeConverter(AppTypeConverters(JsonSerializer()))
					.addMigrations(*getMigrations())
					.build()
				Mitosis.logInfo("AquilaDB", "The Room migration is complete.")

				return roomDB
			} else {
				try {
					// Writes the bundled asset over AquilaDB.sqlite3, so whatever that path held
					// before is replaced by the asset's contents.
					copyBundledDatabase(context)
				} catch (ex: Exception) {
					val message = "The local Room DB (version 1) is not successfully copied to the device."
					Mitosis.handleFatalError(ApiError(message))
				}

				// A plain SQLite connection outside Room lets the Babbage steps run raw SQL on the
				// file before Room opens it.
				val dbLegacy: SQLiteDatabase = SQLiteDatabase.openDatabase(legacyDB.path, null,
					SQLiteDatabase.OPEN_READWRITE)
				try {
					// The absolute path is spliced into the SQL text, and the schema name
					// babbageDB lets statements on dbLegacy reach tables in both files.
					dbLegacy.execSQL("ATTACH DATABASE '" + androidDB.absolutePath + "' AS babbageDB")
				} catch (ex: Exception) {
					val message = "Cannot attach the Babbage DB to the Room DB"
					Mitosis.handleFatalError(ApiError(message))
				}

				// The version read through dbLegacy selects which steps runBabbageMigrations
				// executes.
				val version: Int = DatabaseVersionWriter.readVersion(dbLegacy)
				runBabbageMigrations(version, dbLegacy)

				try {
					// ATTACH is per connection, so this affects only dbLegacy; Room opens its own
					// connection afterwards.
					dbLegacy.execSQL("DETACH babbageDB")
				} catch (ex: Exception) {
					val message = "Cannot detach the Babbage DB version"
					Mitosis.handleFatalError(ApiError(message))
				}

				// Built on the file the Babbage steps just changed, with the same converters and
				// migrations as the direct branch, so Room can upgrade it further from whatever
				// version it now carries.
				val newRoomDB = Room.databaseBuilder(context,
					AquilaDB::class.java, "AquilaDB.sqlite3")
					.addTypeConverter(AppTypeConverters(JsonSerializer()))
					.addMigrations(*getMigrations())
					.build()

				// The Babbage file is deleted only when analytics is enabled; while it remains,
				// every new process takes this branch again and copies the asset over the migrated
				// database.
				if (Mitosis.isAnalyticsEnabled) {
					androidDB.delete()
					Mitosis.logInfo("AquilaDB", "The Babbage migration is complete.")
				}

				return newRoomDB
			}
		}

		/*
		* To install the bundled database from assets to the device,
		* then it can be queried by Room.
		* */
		@Throws(IOException::class)
		private fun copyBundledDatabase(context: Context) {
			val inputStream: InputStream = context.assets.open("AquilaDB.sqlite3")
			val outputFile: File
			// Creating and closing an empty database makes sure the databases directory and file
			// exist before getDatabasePath feeds the output stream.
			context.openOrCreateDatabase("AquilaDB.sqlite3", Context.MODE_PRIVATE, null).close()
			outputFile = context.getDatabasePath("AquilaDB.sqlite3")
			// FileOutputStream truncates the empty file and FileCopier fills it from the asset; an
			// IOException here reaches the catch in openAquilaDatabase.
			val outputStream = FileOutputStream(outputFile)
			FileCopier().copy(inputStream, outputStream)
		}

		/**
		 * Room picks entries by each Migration's start and end versions, not by array position;
		 * both builders get this same array so both branches upgrade alike.
		 */
		fun getMigrations(): Array<Migration> {

			return arrayOf(
				Migration1To2(),
				Migration2To3(),
				Migration3To4(),
				Migration4To5(),
				Migration5To6(),
				BranchingRecordRepeatMigration(),
				FieldVersionMigration(),
				Migration8To9(),
				Migration9To10(),
				AddUserOriginColumn(),
				AddScheduleOrdinalColumns(),
				Migration12To13(),
				Migration13To14(),
				Migration14To15(),
				Migration15To16(),
				Migration16To17(),
				Migration17To18(),
				Migration18To19(),
				Migration19To20(),
				Migration20To21(),
				Migration21To22()
			)
		}

		/*
		* To run the Babbage native migrations sequentially.
		* It always runs AquilaMigration at the end. */
		fun runBabbageMigrations(version: Int, aquilaDB: SQLiteDatabase) {
			// Accepts Babbage versions 15 to 24 inclusive; any other version reaches only the
			// fatal error below, and no step and no AquilaMigration runs.
			if (version in 15..24) {
				// Order matters: step i is tied to version i + 15, so the eight steps cover
				// versions 15 through 22.
				val steps: MutableList<BabbageMigrationStep> = ArrayList()
				steps.add(SkipFlagsMigration())
				steps.add(StudyLocaleSourceMigration())
				steps.add(SubjectSiteLocaleMigration())
				steps.add(BabbageSchemaMigration())
				steps.add(OrphanDataCleanup())
				steps.add(AddStudyRegistrationColumns())
				steps.add(AddTrainingModeColumns())
				steps.add(CreateCaregiverTable())

				// If version is already the latest, regular migrations are skipped, only the final step is executed.
				if (version < 24) {
					for (i in steps.indices) {
						// Example: version 18 skips the first three steps and runs indices 3 to 7,
						// five steps; version 23 matches no index, since the highest is 22, so
						// none run.
						val migrationIndex = i + 15
						if (migrationIndex >= version) {
							try {
								steps[i].migrate(aquilaDB)
							} catch (ex: Exception) {
								val message = "The Babbage migration fails when executing %s."
									.format(steps[i].javaClass.simpleName)
								Mitosis.handleFatalError(ApiError(message))
							}
						}
					}
				}

				// At the end, we run the last migration step.
				try {
					// Runs for every accepted version, including 23 and 24, where no numbered step
					// ran.
					AquilaMigration().migrate(aquilaDB)
				} catch (ex: Exception) {
					val migration = AquilaMigration()
					val message = "The Babbage migration fails when executing %s."
						.format(AquilaMigration::class.java.simpleName)
					Mitosis.handleFatalError(ApiError(message))
				}
			} else {
				val error = "The Babbage DB version is not supported, and should be between 15 and 23, inclusively."
				Mitosis.handleFatalError(ApiError(error))
			}
		}
	}

	/**
	 * Room generates the implementation of each abstract accessor; several accessor names differ
	 * from their return types, so the returned DAO type decides which queries a caller gets.
	 */
	abstract fun activityDiagnosticsDao(): ActivityDiagnosticDao
	abstract fun dictionaryResponseDao(): AbstractDictionaryResponseDao
	abstract fun dynamicListScheduleDao(): DynamicListScheduleDao
	abstract fun editCheckActionDao(): EditCheckActionDao
	abstract fun editCheckFieldTemplateDao(): EditCheckFieldTemplateDao
	abstract fun editCheckStepDao(): EditCheckStepDaoBase
	abstract fun fileBlobDao(): BaseFileBlobDao
	abstract fun notificationFormCompletionTemplateDao(): BaseNotificationTemplateDao
	abstract fun formAssignmentDao(): BaseAssignmentDao
	abstract fun userDiagnosticsDao(): NotificationScheduleQuery
	abstract fun formDao(): ScheduleDao
	abstract fun compositeFormDao(): FormQueryBuilder
	abstract fun notificationAnyTimeFormTemplateDao(): ConditionDao
	abstract fun settingsDao(): StudySettingsDao
	abstract fun branchingConditionDao(): AbstractEventDao
	abstract fun scaleFieldTemplateDao(): EmptyEntityDao
	abstract fun notificationFormAssignmentDao(): NotificationFormQuery
	abstract fun enrollmentDao(): EnrollmentDao
	abstract fun dynamicListFormTemplateDao(): AbstractSectionDao
	abstract fun logInfoDao(): LogInfoDao
	abstract fun editCheckDao(): EntityQueryDao
	abstract fun versionDao(): StudyConfigurationVersionDao
	abstract fun dateTimeFieldTemplateDao(): CommonDao
	abstract fun branchingConditionIdentifierDao(): EntityDaoBase
	abstract fun photoCaptureFieldTemplateDao(): AbstractPhotoResponseDao
	abstract fun fieldTemplateDao(): SubjectLookup
	abstract fun autoAdvanceTemplateDao(): AutoAdvanceTemplateDaoBase
	abstract fun photoCaptureFieldResponseDao(): PhotoCaptureFieldResponseDao
	abstract fun formScheduleTemplateDao(): AbstractFormScheduleTemplateDao
	abstract fun formScheduleDao(): FormScheduleDao
	abstract fun fieldDao(): FieldDao
	abstract fun formQueryDao(): FormQueryDao
	abstract fun caregiverDao(): CaregiverLookup
	abstract fun notificationScheduleFormTemplateDao(): NotificationScheduleFormTemplateDao
	abstract fun formTemplateDao(): FormTemplateDao
	abstract fun subjectDao(): SubjectDao
	abstract fun compositeFieldDao(): CompositeFieldDao
	abstract fun multiSelectOptionGroupRelationDao(): MultiSelectOptionGroupRelationDao
	abstract fun userDao(): ItemDao
	abstract fun studySiteDao(): StudyEnvironmentSiteDao
	abstract fun branchingActionDao(): BranchingActionDao
	abstract fun numericFieldTemplateDao(): NotificationDao
	abstract fun studyDao(): StudyDaoBase
	abstract fun localizedStringDao(): LocalizedStringDao
	abstract fun imageScaleDao(): ImageScaleTemplateDaoBase

}
