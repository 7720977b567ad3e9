/*
 * Removes babbageDB form and field rows left without parents, then records major version 20. It
 * nulls three link columns, then deletes form templates whose Dictionary or MultiSelectOption
 * field templates lack relation rows. Later passes run top-down so each level sees the deletions
 * above it: field templates and forms without a form template, then fields without a form.
 */
package app.database.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.model.FieldType

class OrphanDataCleanup : BabbageMigrationStep {

	override fun migrate(aquilaDB: SQLiteDatabase) {

		// Detach related rows, then delete form templates, field templates, forms and fields left without their parent data
		val cv = ContentValues()
		cv.putNull("FieldData_id")
		// A null where-clause updates every row in the table, not only orphans.
		aquilaDB.update("babbageDB.DictionaryResponseData", cv, null, null)
		// clear() keeps the previous column from being written into the next table.
		cv.clear()

		cv.putNull("childOptionField_id")
		aquilaDB.update("babbageDB.MultiSelectOptionGroupRelationData",cv, null, null)
		cv.clear()

		cv.putNull("FormData_id")
		aquilaDB.update("babbageDB.EditCheckData",cv, null, null)

		// A form template qualifies if any of its Dictionary field templates has no response row;
		// GROUP BY returns each template id once.
		var cursor = aquilaDB.rawQuery(
			"SELECT ft.id FROM babbageDB.FormTemplateData ft JOIN babbageDB.FieldTemplateData ftd ON ftd.FormTemplateData_id = ft.id WHERE ftd.fieldType = ? AND NOT EXISTS (SELECT 1 FROM babbageDB.DictionaryResponseData drd WHERE drd.FieldTemplateData_id = ftd.id) GROUP BY ft.id",
			arrayOf(FieldType.Dictionary.toString())
		)

		val multiSelectCursor = aquilaDB
			.rawQuery(
				"SELECT ft.id FROM babbageDB.FormTemplateData ft JOIN babbageDB.FieldTemplateData ftd ON ftd.FormTemplateData_id = ft.id WHERE ftd.fieldType = ? AND NOT EXISTS (SELECT 1 FROM babbageDB.MultiSelectOptionGroupRelationData mso WHERE mso.childOptionFieldTemplate_id = ftd.id) GROUP BY ft.id",
				arrayOf(FieldType.MultiSelectOption.toString())
			)
		while (cursor.moveToNext()) {
			aquilaDB.delete(
				"babbageDB.FormTemplateData",
				"id = ?",
				arrayOf(cursor.getInt(0).toString())
			)
		}
		cursor.close()

		while (multiSelectCursor.moveToNext()) {
			aquilaDB.delete(
				"babbageDB.FormTemplateData",
				"id = ?",
				arrayOf(multiSelectCursor.getInt(0).toString())
			)
		}
		multiSelectCursor.close()

		// Runs after the template deletes, so field templates of removed form templates are
		// caught.
		cursor = aquilaDB
			.rawQuery(
				"SELECT id FROM babbageDB.FieldTemplateData f WHERE NOT EXISTS (SELECT 1 FROM babbageDB.FormTemplateData ft WHERE ft.id = f.FormTemplateData_id)",
				null
			)
		while (cursor.moveToNext()) {
			aquilaDB.delete(
				"babbageDB.FieldTemplateData",
				"id = ?",
				arrayOf(cursor.getInt(0).toString())
			)
		}
		cursor.close()

		cursor = aquilaDB
			.rawQuery(
				"SELECT id FROM babbageDB.FormData f WHERE NOT EXISTS (SELECT 1 FROM babbageDB.FormTemplateData ft WHERE ft.id = f.FormTemplateData_id)",
				null
			)
		while (cursor.moveToNext()) {
			aquilaDB.delete("babbageDB.FormData", "id = ?", arrayOf(cursor.getInt(0).toString()))
		}
		cursor.close()

		// Runs after the form pass, so fields of forms just deleted are removed too.
		cursor = aquilaDB
			.rawQuery(
				"SELECT id FROM babbageDB.FieldData f WHERE NOT EXISTS (SELECT 1 FROM babbageDB.FormData fd WHERE fd.id = f.FormData_id)",
				null
			)
		while (cursor.moveToNext()) {
			aquilaDB.delete("babbageDB.FieldData", "id = ?", arrayOf(cursor.getInt(0).toString()))
		}
		cursor.close()

		DatabaseVersionWriter.writeVersion(20, aquilaDB)
	}
}
