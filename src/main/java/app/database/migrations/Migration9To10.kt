/*
 * Room migration 9 to 10 adds the smart-label flag to form templates and creates tables for log
 * entries and photo-capture templates and responses.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE FormTemplate ADD COLUMN \"isSmartLabelEnabled\" INTEGER NOT NULL DEFAULT 0")
		// IF NOT EXISTS keeps a rerun from failing when the table is already there.
		database.execSQL("CREATE TABLE IF NOT EXISTS LogInfo (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT, `uuid` TEXT NOT NULL, `logLevel` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `eventName` TEXT NOT NULL, `attributes` TEXT NOT NULL)")
		// Photo-capture templates are deleted with their field template; the next index covers
		// that foreign key.
		database.execSQL("CREATE TABLE IF NOT EXISTS PhotoCaptureFieldTemplate (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxNumberOfPhotos` INTEGER NOT NULL, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
		database.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldTemplate_fieldTemplateId` ON PhotoCaptureFieldTemplate (`fieldTemplateId`)")
		database.execSQL("CREATE TABLE IF NOT EXISTS PhotoCaptureFieldResponse (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER NOT NULL, `photoPath` TEXT, `photoSeriesNumber` TEXT NOT NULL, `createdAt` TEXT, `uploadedAt` TEXT, FOREIGN KEY(`fieldId`) REFERENCES `Field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
		// Responses likewise cascade from Field and get an index on fieldId.
		database.execSQL("CREATE INDEX IF NOT EXISTS `index_PhotoCaptureFieldResponse_fieldId` ON PhotoCaptureFieldResponse (`fieldId`)")
	}
}
