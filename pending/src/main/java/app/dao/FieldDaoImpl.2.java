package app.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import app.convert.ModelConverters;
import app.model.FieldType;
import app.model.MarkerShape;
import app.model.Orientation;
import app.model.ResponseType;
import app.model.VerticalPosition;
import com.qualedex.mitosis.utilities.MDDateTime;
import form.field.FieldGroup;
import form.field.FourLabelField;
import form.field.ScaleField;

/**
 * Maps raw query results onto field models, one row per call. Columns are looked up by name, not
 * position, so a query may select any subset of columns in any order. A column it leaves out
 * becomes null for objects, false for flags and 0 for numbers, rather than causing a failure.
 */
public final class FieldDaoImpl extends FieldDao {
    private final androidx.room.RoomDatabase database;

    /**
     * Returns a FourLabelField built from the first row of the result, or null when the query
     * returns no rows. Rows after the first are ignored, so the query should select a single
     * field.
     */
    @Override
    public FourLabelField queryScaleLabels(Query query) {
        // Room's guard against running this blocking query while a suspending transaction is
        // active.
        database.assertNotSuspendingTransaction();
        Cursor cursor = CursorQueryUtil.query(database, query, false, null);
        FourLabelField fourLabelField = null;
        try {
            // A column index of -1 means the column is not part of the result.
            int column5 = CursorUtil.getColumnIndex(cursor, "labelOne");
            int column6 = CursorUtil.getColumnIndex(cursor, "labelTwo");
            int column7 = CursorUtil.getColumnIndex(cursor, "labelThree");
            int column8 = CursorUtil.getColumnIndex(cursor, "labelFour");
            int column9 = CursorUtil.getColumnIndex(cursor, "response");
            int column10 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
            int column11 = CursorUtil.getColumnIndex(cursor, "responseProblem");
            int column12 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
            int column13 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
            int column14 = CursorUtil.getColumnIndex(cursor, "visible");
            int column15 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
            int column16 = CursorUtil.getColumnIndex(cursor, "fieldId");
            int column17 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
            int column18 = CursorUtil.getColumnIndex(cursor, "formId");
            int column19 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            int column20 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
            int column21 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
            int column22 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
            int column23 = CursorUtil.getColumnIndex(cursor, "fieldType");
            int column24 = CursorUtil.getColumnIndex(cursor, "dataFormat");
            int column25 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
            int column26 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
            int column27 = CursorUtil.getColumnIndex(cursor, "fieldOID");
            int column28 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
            int column29 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
            int column30 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
            int column31 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
            int column32 = CursorUtil.getColumnIndex(cursor, "header");
            int column33 = CursorUtil.getColumnIndex(cursor, "label");
            // moveToFirst is false on an empty result, so the model stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                String labelOne = column5 == -1 ? null : cursor.getString(column5);
                String labelTwo = column6 == -1 ? null : cursor.getString(column6);
                String labelThree = column7 == -1 ? null : cursor.getString(column7);
                String labelFour = column8 == -1 ? null : cursor.getString(column8);
                // Responses are stored as encrypted blobs and decrypted here. When the column is
                // absent, decryption is skipped and the value is null.
                String response = column9 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column9));
                String fieldLastResponse = column10 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column10));
                ResponseType responseProblem = column11 == -1 ? null : ModelConverters.toResponseType(cursor.getString(column11));
                // Flags are stored as integers and any nonzero value means true, so 2 reads as
                // true just like 1.
                boolean skippedBySubject = column12 == -1 ? false : cursor.getInt(column12) != 0;
                MDDateTime subjectEnteredAt = column13 == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(column13));
                boolean visible = column14 == -1 ? false : cursor.getInt(column14) != 0;
                boolean initiallyVisible = column15 == -1 ? false : cursor.getInt(column15) != 0;
                int fieldId = column16 == -1 ? 0 : cursor.getInt(column16);
                int fieldTemplateId = column17 == -1 ? 0 : cursor.getInt(column17);
                int formId = column18 == -1 ? 0 : cursor.getInt(column18);
                boolean fieldSkipEnabled = column19 == -1 ? false : cursor.getInt(column19) != 0;
                boolean isBranchingField = column20 == -1 ? false : cursor.getInt(column20) != 0;
                // Unlike the other flags, this one has three states. It checks isNull, so a SQL
                // NULL stays null instead of collapsing to false, and an absent column is also
                // null. Callers must handle true, false and null.
                Boolean xfbEvaluatedVisibility = null;
                if (column21 != -1) {
                    Integer tmp = null;
                    if (!cursor.isNull(column21)) {
                        tmp = cursor.getInt(column21);
                    }
                    xfbEvaluatedVisibility = tmp == null ? null : tmp.intValue() != 0;
                }
                FieldType fieldType = column23 == -1 ? null : ModelConverters.toFieldType(cursor.getString(column23));
                String dataFormat = column24 == -1 ? null : cursor.getString(column24);
                String fieldNumber = column25 == -1 ? null : cursor.getString(column25);
                int fieldOrdinal = column26 == -1 ? 0 : cursor.getInt(column26);
                String fieldOID = column27 == -1 ? null : cursor.getString(column27);
                boolean isFieldLevelSkipEnabled = column28 == -1 ? false : cursor.getInt(column28) != 0;
                boolean requiresLandscapeOrientation = column29 == -1 ? false : cursor.getInt(column29) != 0;
                boolean isFieldReviewDisabled = column30 == -1 ? false : cursor.getInt(column30) != 0;
                String fieldVersion = column31 == -1 ? null : cursor.getString(column31);
                String header = column32 == -1 ? null : cursor.getString(column32);
                String label = column33 == -1 ? null : cursor.getString(column33);
                // The constructor takes many adjacent String and boolean arguments by position, so
                // swapping two of them (say labelTwo and labelThree) still compiles. Keep this
                // order matching the parameter list.
                fourLabelField = new FourLabelField(fieldId, fieldTemplateId, formId, fieldSkipEnabled, isBranchingField, xfbEvaluatedVisibility, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, header, label, response, responseProblem, skippedBySubject, subjectEnteredAt, visible, initiallyVisible, labelOne, labelTwo, labelThree, labelFour, isFieldLevelSkipEnabled, requiresLandscapeOrientation, isFieldReviewDisabled, fieldVersion, fieldLastResponse);
                // isEditCheckApplied is not a constructor argument, so it can only be set after
                // construction. When the column is absent, the model keeps whatever default its
                // constructor gives.
                if (column22 != -1) {
                    fourLabelField.setChanged(cursor.getInt(column22) != 0);
                }
            }
            // Returned inside try so that finally closes the cursor after the value is built.
            return fourLabelField;
        } finally {
            // Runs on every exit, including when a converter or decryption throws partway through
            // the row.
            cursor.close();
        }
    }

    /**
     * Same contract as queryScaleLabels, but builds a ScaleField: first row only, null when there
     * are no rows.
     */
    @Override
    public ScaleField queryScale(Query query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = CursorQueryUtil.query(database, query, false, null);
        ScaleField sliderField = null;
        try {
            int column5 = CursorUtil.getColumnIndex(cursor, "labelOne");
            int column6 = CursorUtil.getColumnIndex(cursor, "labelTwo");
            int column7 = CursorUtil.getColumnIndex(cursor, "labelThree");
            int column8 = CursorUtil.getColumnIndex(cursor, "labelFour");
            int column9 = CursorUtil.getColumnIndex(cursor, "orientation");
            int column10 = CursorUtil.getColumnIndex(cursor, "markerStyle");
            int column11 = CursorUtil.getColumnIndex(cursor, "labelPosition");
            int column12 = CursorUtil.getColumnIndex(cursor, "useGroupingLines");
            int column13 = CursorUtil.getColumnIndex(cursor, "response");
            int column14 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
            int column15 = CursorUtil.getColumnIndex(cursor, "responseProblem");
            int column16 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
            int column17 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
            int column18 = CursorUtil.getColumnIndex(cursor, "visible");
            int column19 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
            int column20 = CursorUtil.getColumnIndex(cursor, "maximumLabel");
            int column21 = CursorUtil.getColumnIndex(cursor, "medianLabel");
            int column22 = CursorUtil.getColumnIndex(cursor, "minimumLabel");
            int column23 = CursorUtil.getColumnIndex(cursor, "title");
            int column24 = CursorUtil.getColumnIndex(cursor, "subtitle");
            int column25 = CursorUtil.getColumnIndex(cursor, "footer");
            int column26 = CursorUtil.getColumnIndex(cursor, "tabletInstructionsAndQuestion");
            int column27 = CursorUtil.getColumnIndex(cursor, "phoneInstructions");
            int column28 = CursorUtil.getColumnIndex(cursor, "phoneQuestion");
            int column29 = CursorUtil.getColumnIndex(cursor, "fieldId");
            int column30 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
            int column31 = CursorUtil.getColumnIndex(cursor, "formId");
            int column32 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            int column33 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
            int column34 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
            int column35 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
            int column36 = CursorUtil.getColumnIndex(cursor, "fieldType");
            int column37 = CursorUtil.getColumnIndex(cursor, "dataFormat");
            int column38 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
            int column39 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
            int column40 = CursorUtil.getColumnIndex(cursor, "fieldOID");
            int column41 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
            int column42 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
            int column43 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
            int column44 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
            int column45 = CursorUtil.getColumnIndex(cursor, "header");
            int column46 = CursorUtil.getColumnIndex(cursor, "label");
            if (cursor.moveToFirst()) {
                String labelOne = column5 == -1 ? null : cursor.getString(column5);
                String labelTwo = column6 == -1 ? null : cursor.getString(column6);
                String labelThree = column7 == -1 ? null : cursor.getString(column7);
                String labelFour = column8 == -1 ? null : cursor.getString(column8);
                // Enum-like columns are stored as text and mapped through ModelConverters. An
                // absent column gives null without calling the converter.
                Orientation orientation = column9 == -1 ? null : ModelConverters.toOrientation(cursor.getString(column9));
                MarkerShape markerStyle = column10 == -1 ? null : ModelConverters.toMarkerShape(cursor.getString(column10));
                VerticalPosition labelPosition = column11 == -1 ? null : ModelConverters.toVerticalPosition(cursor.getString(column11));
                // Grouping lines default to off when the query does not select this column.
                boolean useGroupingLines = column12 == -1 ? false : cursor.getInt(column12) != 0;
                String response = column13 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column13));
                String fieldLastResponse = column14 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column14));
                ResponseType responseProblem = column15 == -1 ? null : ModelConverters.toResponseType(cursor.getString(column15));
                MDDateTime subjectEnteredAt = column16 == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(column16));
                boolean skippedBySubject = column17 == -1 ? false : cursor.getInt(column17) != 0;
                boolean visible = column18 == -1 ? false : cursor.getInt(column18) != 0;
                boolean initiallyVisible = column19 == -1 ? false : cursor.getInt(column19) != 0;
                String maximumLabel = column20 == -1 ? null : cursor.getString(column20);
                String medianLabel = column21 == -1 ? null : cursor.getString(column21);
                String minimumLabel = column22 == -1 ? null : cursor.getString(column22);
                String title = column23 == -1 ? null : cursor.getString(column23);
                String subtitle = column24 == -1 ? null : cursor.getString(column24);
                String footer = column25 == -1 ? null : cursor.getString(column25);
                String tabletInstructionsAndQuestion = column26 == -1 ? null : cursor.getString(column26);
                String phoneInstructions = column27 == -1 ? null : cursor.getString(column27);
                String phoneQuestion = column28 == -1 ? null : cursor.getString(column28);
                int fieldId = column29 == -1 ? 0 : cursor.getInt(column29);
                int fieldTemplateId = column30 == -1 ? 0 : cursor.getInt(column30);
                int formId = column31 == -1 ? 0 : cursor.getInt(column31);
                boolean fieldSkipEnabled = column32 == -1 ? false : cursor.getInt(column32) != 0;
                boolean isBranchingField = column33 == -1 ? false : cursor.getInt(column33) != 0;
                // Three-state like the other methods: NULL and an absent column both stay null
                // rather than becoming false.
                Boolean xfbEvaluatedVisibility = null;
                if (column34 != -1) {
                    Integer tmp = null;
                    if (!cursor.isNull(column34)) {
                        tmp = cursor.getInt(column34);
                    }
                    xfbEvaluatedVisibility = tmp == null ? null : tmp.intValue() != 0;
                }
                FieldType fieldType = column36 == -1 ? null : ModelConverters.toFieldType(cursor.getString(column36));
                String dataFormat = column37 == -1 ? null : cursor.getString(column37);
                String fieldNumber = column38 == -1 ? null : cursor.getString(column38);
                int fieldOrdinal = column39 == -1 ? 0 : cursor.getInt(column39);
                String fieldOID = column40 == -1 ? null : cursor.getString(column40);
                boolean isFieldLevelSkipEnabled = column41 == -1 ? false : cursor.getInt(column41) != 0;
                boolean requiresLandscapeOrientation = column42 == -1 ? false : cursor.getInt(column42) != 0;
                boolean isFieldReviewDisabled = column43 == -1 ? false : cursor.getInt(column43) != 0;
                String fieldVersion = column44 == -1 ? null : cursor.getString(column44);
                String header = column45 == -1 ? null : cursor.getString(column45);
                String label = column46 == -1 ? null : cursor.getString(column46);
                // The argument order differs from FourLabelField. Here subjectEnteredAt comes
                // before skippedBySubject, and the four label strings come near the end. An
                // argument list copied from the other constructor could still compile with values
                // in the wrong slots.
                sliderField = new ScaleField(fieldId, fieldTemplateId, formId, fieldSkipEnabled, isBranchingField, xfbEvaluatedVisibility, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, header, label, orientation, markerStyle, labelPosition, useGroupingLines, response, responseProblem, subjectEnteredAt, skippedBySubject, visible, initiallyVisible, maximumLabel, medianLabel, minimumLabel, title, subtitle, footer, tabletInstructionsAndQuestion, phoneInstructions, phoneQuestion, labelOne, labelTwo, labelThree, labelFour, isFieldLevelSkipEnabled, requiresLandscapeOrientation, isFieldReviewDisabled, fieldVersion, fieldLastResponse);
                // Set after construction because the constructor has no parameter for it. When the
                // column is absent, the constructor's default stands.
                if (column35 != -1) {
                    sliderField.setChanged(cursor.getInt(column35) != 0);
                }
            }
            return sliderField;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds a FieldGroup from the first row, or returns null when there are no rows. It reads no
     * visibility or label-text columns, since the FieldGroup constructor takes none.
     */
    @Override
    public FieldGroup queryChoiceWithLocale(Query query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = CursorQueryUtil.query(database, query, false, null);
        FieldGroup fieldGroup = null;
        try {
            int column5 = CursorUtil.getColumnIndex(cursor, "response");
            int column6 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
            int column7 = CursorUtil.getColumnIndex(cursor, "responseProblem");
            int column8 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
            int column9 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
            int column10 = CursorUtil.getColumnIndex(cursor, "fieldId");
            int column11 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
            int column12 = CursorUtil.getColumnIndex(cursor, "formId");
            int column13 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
            int column14 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
            int column15 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
            int column16 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
            int column17 = CursorUtil.getColumnIndex(cursor, "fieldType");
            int column18 = CursorUtil.getColumnIndex(cursor, "dataFormat");
            int column19 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
            int column20 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
            int column21 = CursorUtil.getColumnIndex(cursor, "fieldOID");
            int column22 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
            int column23 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
            int column24 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
            int column25 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
            int column26 = CursorUtil.getColumnIndex(cursor, "header");
            int column27 = CursorUtil.getColumnIndex(cursor, "label");
            if (cursor.moveToFirst()) {
                // An absent response column yields null without attempting decryption.
                String response = column5 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column5));
                String fieldLastResponse = column6 == -1 ? null : ModelConverters.decryptToString(cursor.getBlob(column6));
                ResponseType responseProblem = column7 == -1 ? null : ModelConverters.toResponseType(cursor.getString(column7));
                boolean skippedBySubject = column8 == -1 ? false : cursor.getInt(column8) != 0;
                MDDateTime subjectEnteredAt = column9 == -1 ? null : ModelConverters.toDateTimeValue(cursor.getString(column9));
                int fieldId = column10 == -1 ? 0 : cursor.getInt(column10);
                int fieldTemplateId = column11 == -1 ? 0 : cursor.getInt(column11);
                int formId = column12 == -1 ? 0 : cursor.getInt(column12);
                boolean fieldSkipEnabled = column13 == -1 ? false : cursor.getInt(column13) != 0;
                boolean isBranchingField = column14 == -1 ? false : cursor.getInt(column14) != 0;
                // Kept as a nullable Boolean so that a stored NULL stays distinct from a stored 0.
                Boolean xfbEvaluatedVisibility = null;
                if (column15 != -1) {
                    Integer tmp = null;
                    if (!cursor.isNull(column15)) {
                        tmp = cursor.getInt(column15);
                    }
                    xfbEvaluatedVisibility = tmp == null ? null : tmp.intValue() != 0;
                }
                FieldType fieldType = column17 == -1 ? null : ModelConverters.toFieldType(cursor.getString(column17));
                String dataFormat = column18 == -1 ? null : cursor.getString(column18);
                String fieldNumber = column19 == -1 ? null : cursor.getString(column19);
                int fieldOrdinal = column20 == -1 ? 0 : cursor.getInt(column20);
                String fieldOID = column21 == -1 ? null : cursor.getString(column21);
                boolean isFieldLevelSkipEnabled = column22 == -1 ? false : cursor.getInt(column22) != 0;
                boolean requiresLandscapeOrientation = column23 == -1 ? false : cursor.getInt(column23) != 0;
                boolean isFieldReviewDisabled = column24 == -1 ? false : cursor.getInt(column24) != 0;
                String fieldVersion = column25 == -1 ? null : cursor.getString(column25);
                String header = column26 == -1 ? null : cursor.getString(column26);
                String label = column27 == -1 ? null : cursor.getString(column27);
                fieldGroup = new FieldGroup(fieldId, fieldTemplateId, formId, fieldSkipEnabled, isBranchingField, xfbEvaluatedVisibility, fieldType, dataFormat, fieldNumber, fieldOrdinal, fieldOID, header, label, response, responseProblem, skippedBySubject, subjectEnteredAt, isFieldLevelSkipEnabled, requiresLandscapeOrientation, isFieldReviewDisabled, fieldVersion, fieldLastResponse);
                // Applied only after construction, and only when the query selects the column.
                if (column16 != -1) {
                    fieldGroup.setChanged(cursor.getInt(column16) != 0);
                }
            }
            return fieldGroup;
        } finally {
            cursor.close();
        }
    }
}
