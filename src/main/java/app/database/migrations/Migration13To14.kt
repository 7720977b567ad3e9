/*
 * Moves the schema from version 13 to 14 by adding nullable columns to User, Study and
 * PhotoCaptureFieldResponse, then creating the DateTimeFieldTemplate table and its index.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13, 14) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // The added columns are nullable TEXT with no default, so every existing row reads NULL in
        // them.
        database.execSQL("ALTER TABLE User ADD COLUMN \"iMedidataAccountNumber\" TEXT")

        database.execSQL("ALTER TABLE Study ADD COLUMN \"protocolId\" TEXT")

        database.execSQL("ALTER TABLE Study ADD COLUMN \"protocolName\" TEXT")

        database.execSQL("ALTER TABLE PhotoCaptureFieldResponse ADD COLUMN \"photoCapturedTimestamp\" TEXT")

        // New table for DateTimeFieldTemplate
        database.execSQL("CREATE TABLE `DateTimeFieldTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minDate` TEXT, `maxDate` TEXT, `fieldTemplateId` INTEGER NOT NULL, FOREIGN KEY(`fieldTemplateId`) REFERENCES `FieldTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

        // IF NOT EXISTS guards only the index; the CREATE TABLE above has no such guard and fails
        // if the table already exists.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DateTimeFieldTemplate_fieldTemplateId` ON `DateTimeFieldTemplate` (`fieldTemplateId`)")
    }
}
