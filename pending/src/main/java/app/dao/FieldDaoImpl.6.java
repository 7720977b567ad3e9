package app.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import com.qualedex.mitosis.utilities.MDDateTime;
import app.convert.ModelConverters;
import form.field.BarChartField;
import form.field.RatingScaleField;
import app.model.FieldType;
import app.model.MarkerShape;
import app.model.Orientation;
import app.model.ResponseType;
import app.model.ScaleType;
import app.model.TableBorderStyle;
import app.model.VerticalPosition;

/**
 * Maps single-row query results onto form field models. Every column is looked up by name and may
 * be missing, so one mapper serves any query that selects a subset of the columns. A missing
 * column leaves null, 0, 0.0 or false.
 */
public final class FieldDaoImpl extends BaseFieldDao {
  private final RowAdapter adapter;

  private final RoomDatabase database;

  @Override
  public BarChartField queryScaleWithOptions(final Query query) {
    // Room throws here, before any query runs, when the call comes from inside a suspending
    // transaction.
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = CursorQueryUtil.query(this.database, query, false, null);
    // Stays null unless the cursor has a first row.
    BarChartField barChartField = null;
    try {
      // Column lookups yield -1 when the query does not return that column.
      final int columnIndexOrThrow = CursorUtil.getColumnIndex(cursor, "barStyle");
      final int columnIndexOrThrow2 = CursorUtil.getColumnIndex(cursor, "display");
      final int columnIndexOrThrow3 = CursorUtil.getColumnIndex(cursor, "minimumResponse");
      final int columnIndexOrThrow4 = CursorUtil.getColumnIndex(cursor, "maximumResponse");
      final int columnIndexOrThrow5 = CursorUtil.getColumnIndex(cursor, "increment");
      final int columnIndexOrThrow6 = CursorUtil.getColumnIndex(cursor, "orientation");
      final int columnIndexOrThrow7 = CursorUtil.getColumnIndex(cursor, "markerStyle");
      final int columnIndexOrThrow8 = CursorUtil.getColumnIndex(cursor, "labelPosition");
      final int columnIndexOrThrow9 = CursorUtil.getColumnIndex(cursor, "useGroupingLines");
      final int columnIndexOrThrow10 = CursorUtil.getColumnIndex(cursor, "response");
      final int columnIndexOrThrow11 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int columnIndexOrThrow12 = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int columnIndexOrThrow13 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int columnIndexOrThrow14 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int columnIndexOrThrow15 = CursorUtil.getColumnIndex(cursor, "visible");
      final int columnIndexOrThrow16 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int columnIndexOrThrow17 = CursorUtil.getColumnIndex(cursor, "maximumLabel");
      final int columnIndexOrThrow18 = CursorUtil.getColumnIndex(cursor, "medianLabel");
      final int columnIndexOrThrow19 = CursorUtil.getColumnIndex(cursor, "minimumLabel");
      final int columnIndexOrThrow20 = CursorUtil.getColumnIndex(cursor, "title");
      final int columnIndexOrThrow21 = CursorUtil.getColumnIndex(cursor, "subtitle");
      final int columnIndexOrThrow22 = CursorUtil.getColumnIndex(cursor, "footer");
      final int columnIndexOrThrow23 = CursorUtil.getColumnIndex(cursor, "tabletInstructionsAndQuestion");
      final int columnIndexOrThrow24 = CursorUtil.getColumnIndex(cursor, "phoneInstructions");
      final int columnIndexOrThrow25 = CursorUtil.getColumnIndex(cursor, "phoneQuestion");
      final int columnIndexOrThrow26 = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int columnIndexOrThrow27 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int columnIndexOrThrow28 = CursorUtil.getColumnIndex(cursor, "formId");
      final int columnIndexOrThrow29 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int columnIndexOrThrow30 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int columnIndexOrThrow31 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int columnIndexOrThrow32 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int columnIndexOrThrow33 = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int columnIndexOrThrow34 = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int columnIndexOrThrow35 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int columnIndexOrThrow36 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int columnIndexOrThrow37 = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int columnIndexOrThrow38 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int columnIndexOrThrow39 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int columnIndexOrThrow40 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int columnIndexOrThrow41 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int columnIndexOrThrow42 = CursorUtil.getColumnIndex(cursor, "header");
      final int columnIndexOrThrow43 = CursorUtil.getColumnIndex(cursor, "label");
      // Starts false so that a stored 0 for isEditCheckApplied ends up as setChanged(false).
      boolean changed2 = false;
      // Never reassigned in this method; it only serves as the false default for skippedBySubject
      // and initiallyVisible when those columns are missing.
      boolean changed = false;
      // Only the first row is read and any further rows are ignored. With no rows the method
      // returns null, so callers must handle a null result.
      if (cursor.moveToFirst()) {
        TableBorderStyle contentType;
        if (columnIndexOrThrow == -1) {
          contentType = null;
        }
        else {
          // Enum-like columns are stored as text and parsed by ModelConverters. The converter
          // names do not match the column names, so the declared type on the left is the guide to
          // what each column becomes.
          contentType = ModelConverters.toContentType(cursor.getString(columnIndexOrThrow));
        }
        ScaleType reportPeriod;
        if (columnIndexOrThrow2 == -1) {
          reportPeriod = null;
        }
        else {
          reportPeriod = ModelConverters.toReportPeriod(cursor.getString(columnIndexOrThrow2));
        }
        // Missing scale values default to 0.0, so a query without minimumResponse and
        // maximumResponse yields a range from 0.0 to 0.0.
        double double1;
        if (columnIndexOrThrow3 == -1) {
          double1 = 0.0;
        }
        else {
          double1 = cursor.getDouble(columnIndexOrThrow3);
        }
        double double2;
        if (columnIndexOrThrow4 == -1) {
          double2 = 0.0;
        }
        else {
          double2 = cursor.getDouble(columnIndexOrThrow4);
        }
        double double3;
        if (columnIndexOrThrow5 == -1) {
          double3 = 0.0;
        }
        else {
          double3 = cursor.getDouble(columnIndexOrThrow5);
        }
        Orientation dataType;
        if (columnIndexOrThrow6 == -1) {
          dataType = null;
        }
        else {
          dataType = ModelConverters.toDataType(cursor.getString(columnIndexOrThrow6));
        }
        MarkerShape connectionType;
        if (columnIndexOrThrow7 == -1) {
          connectionType = null;
        }
        else {
          connectionType = ModelConverters.toConnectionType(cursor.getString(columnIndexOrThrow7));
        }
        VerticalPosition submissionStatus = null;
        if (columnIndexOrThrow8 != -1) {
          submissionStatus = ModelConverters.toSubmissionStatus(cursor.getString(columnIndexOrThrow8));
        }
        boolean useGroupingLines = false;
        if (columnIndexOrThrow9 != -1) {
          // Flags are stored as integers; any nonzero value counts as true.
          useGroupingLines = (cursor.getInt(columnIndexOrThrow9) != 0);
        }
        String decryptToString;
        if (columnIndexOrThrow10 == -1) {
          decryptToString = null;
        }
        else {
          // response is stored as a blob and becomes text only through decryptToString;
          // fieldLastResponse below is handled the same way.
          decryptToString = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow10));
        }
        String decryptToString2;
        if (columnIndexOrThrow11 == -1) {
          decryptToString2 = null;
        }
        else {
          decryptToString2 = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow11));
        }
        ResponseType r;
        if (columnIndexOrThrow12 == -1) {
          r = null;
        }
        else {
          r = ModelConverters.toResponseType(cursor.getString(columnIndexOrThrow12));
        }
        MDDateTime dateTimeValue;
        if (columnIndexOrThrow13 == -1) {
          dateTimeValue = null;
        }
        else {
          dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(columnIndexOrThrow13));
        }
        boolean skippedBySubject;
        if (columnIndexOrThrow14 == -1) {
          skippedBySubject = changed;
        }
        else {
          skippedBySubject = (cursor.getInt(columnIndexOrThrow14) != 0);
        }
        boolean visible;
        if (columnIndexOrThrow15 == -1) {
          visible = false;
        }
        else {
          visible = (cursor.getInt(columnIndexOrThrow15) != 0);
        }
        boolean initiallyVisible;
        if (columnIndexOrThrow16 == -1) {
          initiallyVisible = changed;
        }
        else {
          initiallyVisible = (cursor.getInt(columnIndexOrThrow16) != 0);
        }
        String maximumLabel;
        if (columnIndexOrThrow17 == -1) {
          maximumLabel = null;
        }
        else {
          maximumLabel = cursor.getString(columnIndexOrThrow17);
        }
        String medianLabel;
        if (columnIndexOrThrow18 == -1) {
          medianLabel = null;
        }
        else {
          medianLabel = cursor.getString(columnIndexOrThrow18);
        }
        String minimumLabel;
        if (columnIndexOrThrow19 == -1) {
          minimumLabel = null;
        }
        else {
          minimumLabel = cursor.getString(columnIndexOrThrow19);
        }
        String title;
        if (columnIndexOrThrow20 == -1) {
          title = null;
        }
        else {
          title = cursor.getString(columnIndexOrThrow20);
        }
        String subtitle;
        if (columnIndexOrThrow21 == -1) {
          subtitle = null;
        }
        else {
          subtitle = cursor.getString(columnIndexOrThrow21);
        }
        String footer;
        if (columnIndexOrThrow22 == -1) {
          footer = null;
        }
        else {
          footer = cursor.getString(columnIndexOrThrow22);
        }
        String tabletInstructionsAndQuestion;
        if (columnIndexOrThrow23 == -1) {
          tabletInstructionsAndQuestion = null;
        }
        else {
          tabletInstructionsAndQuestion = cursor.getString(columnIndexOrThrow23);
        }
        String phoneInstructions;
        if (columnIndexOrThrow24 == -1) {
          phoneInstructions = null;
        }
        else {
          phoneInstructions = cursor.getString(columnIndexOrThrow24);
        }
        String phoneQuestion;
        if (columnIndexOrThrow25 == -1) {
          phoneQuestion = null;
        }
        else {
          phoneQuestion = cursor.getString(columnIndexOrThrow25);
        }
        // fieldId, fieldTemplateId and formId default to 0 when absent, which cannot be told apart
        // from a stored 0.
        int int1;
        if (columnIndexOrThrow26 == -1) {
          int1 = 0;
        }
        else {
          int1 = cursor.getInt(columnIndexOrThrow26);
        }
        int int2;
        if (columnIndexOrThrow27 == -1) {
          int2 = 0;
        }
        else {
          int2 = cursor.getInt(columnIndexOrThrow27);
        }
        int int3;
        if (columnIndexOrThrow28 == -1) {
          int3 = 0;
        }
        else {
          int3 = cursor.getInt(columnIndexOrThrow28);
        }
        boolean fieldSkipEnabled;
        if (columnIndexOrThrow29 == -1) {
          fieldSkipEnabled = false;
        }
        else {
          fieldSkipEnabled = (cursor.getInt(columnIndexOrThrow29) != 0);
        }
        boolean isBranchingField;
        if (columnIndexOrThrow30 == -1) {
          isBranchingField = false;
        }
        else {
          isBranchingField = (cursor.getInt(columnIndexOrThrow30) != 0);
        }
        Boolean value;
        if (columnIndexOrThrow31 == -1) {
          value = null;
        }
        else {
          Integer value2;
          // xfbEvaluatedVisibility has three states. An absent column and an SQL NULL both give
          // null; only a stored number gives true or false, and any nonzero value is true. isNull
          // is checked before getInt so that a NULL cell stays null instead of being read as a
          // number.
          if (cursor.isNull(columnIndexOrThrow31)) {
            value2 = null;
          }
          else {
            value2 = cursor.getInt(columnIndexOrThrow31);
          }
          if (value2 == null) {
            value = null;
          }
          else {
            value = (value2 != 0);
          }
        }
        FieldType f;
        if (columnIndexOrThrow33 == -1) {
          f = null;
        }
        else {
          f = ModelConverters.toFieldType(cursor.getString(columnIndexOrThrow33));
        }
        String dataFormat;
        if (columnIndexOrThrow34 == -1) {
          dataFormat = null;
        }
        else {
          dataFormat = cursor.getString(columnIndexOrThrow34);
        }
        String fieldNumber;
        if (columnIndexOrThrow35 == -1) {
          fieldNumber = null;
        }
        else {
          fieldNumber = cursor.getString(columnIndexOrThrow35);
        }
        int int4;
        if (columnIndexOrThrow36 == -1) {
          int4 = 0;
        }
        else {
          int4 = cursor.getInt(columnIndexOrThrow36);
        }
        String fieldOID;
        if (columnIndexOrThrow37 == -1) {
          fieldOID = null;
        }
        else {
          fieldOID = cursor.getString(columnIndexOrThrow37);
        }
        boolean fieldLevelSkipEnabled;
        if (columnIndexOrThrow38 == -1) {
          fieldLevelSkipEnabled = false;
        }
        else {
          fieldLevelSkipEnabled = (cursor.getInt(columnIndexOrThrow38) != 0);
        }
        boolean requiresLandscapeOrientation;
        if (columnIndexOrThrow39 == -1) {
          requiresLandscapeOrientation = false;
        }
        else {
          requiresLandscapeOrientation = (cursor.getInt(columnIndexOrThrow39) != 0);
        }
        boolean fieldReviewDisabled;
        if (columnIndexOrThrow40 == -1) {
          fieldReviewDisabled = false;
        }
        else {
          fieldReviewDisabled = (cursor.getInt(columnIndexOrThrow40) != 0);
        }
        String fieldVersion;
        if (columnIndexOrThrow41 == -1) {
          fieldVersion = null;
        }
        else {
          fieldVersion = cursor.getString(columnIndexOrThrow41);
        }
        String header;
        if (columnIndexOrThrow42 == -1) {
          header = null;
        }
        else {
          header = cursor.getString(columnIndexOrThrow42);
        }
        String label;
        if (columnIndexOrThrow43 == -1) {
          label = null;
        }
        else {
          label = cursor.getString(columnIndexOrThrow43);
        }
        // Arguments are positional and many share a type (over a dozen Strings, many booleans,
        // three doubles), so a swapped pair still compiles. The order does not follow the column
        // order. barStyle and display come after the text labels, the three scale values
        // (minimumResponse, maximumResponse, increment) follow them, and fieldLastResponse is
        // last.
        barChartField = new BarChartField(int1, int2, int3, fieldSkipEnabled, isBranchingField, value, f, dataFormat, fieldNumber, int4, fieldOID, header, label, dataType, connectionType, submissionStatus, useGroupingLines, decryptToString, r, dateTimeValue, skippedBySubject, visible, initiallyVisible, maximumLabel, medianLabel, minimumLabel, title, subtitle, footer, tabletInstructionsAndQuestion, phoneInstructions, phoneQuestion, contentType, reportPeriod, double1, double2, double3, fieldLevelSkipEnabled, requiresLandscapeOrientation, fieldReviewDisabled, fieldVersion, decryptToString2);
        // isEditCheckApplied is the one column not passed to the constructor; it goes through
        // setChanged afterwards. When the column is absent, setChanged is never called and the
        // object keeps whatever the constructor set. When the column is present and holds 0,
        // setChanged(false) is still called.
        if (columnIndexOrThrow32 != -1) {
          if (cursor.getInt(columnIndexOrThrow32) != 0) {
            changed2 = true;
          }
          barChartField.setChanged(changed2);
        }
      }
    }
    finally {
      // Runs even when a converter or decryptToString throws, so the cursor is always closed. The
      // exception then propagates and no partly built field is returned.
      cursor.close();
    }
    return barChartField;
  }

  @Override
  public RatingScaleField queryDefault(final Query query) {
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = CursorQueryUtil.query(this.database, query, false, null);
    RatingScaleField ratingScaleField = null;
    try {
      final int columnIndexOrThrow = CursorUtil.getColumnIndex(cursor, "response");
      final int columnIndexOrThrow2 = CursorUtil.getColumnIndex(cursor, "fieldLastResponse");
      final int columnIndexOrThrow3 = CursorUtil.getColumnIndex(cursor, "responseProblem");
      final int columnIndexOrThrow4 = CursorUtil.getColumnIndex(cursor, "skippedBySubject");
      final int columnIndexOrThrow5 = CursorUtil.getColumnIndex(cursor, "subjectEnteredAt");
      final int columnIndexOrThrow6 = CursorUtil.getColumnIndex(cursor, "visible");
      final int columnIndexOrThrow7 = CursorUtil.getColumnIndex(cursor, "initiallyVisible");
      final int columnIndexOrThrow8 = CursorUtil.getColumnIndex(cursor, "fieldId");
      final int columnIndexOrThrow9 = CursorUtil.getColumnIndex(cursor, "fieldTemplateId");
      final int columnIndexOrThrow10 = CursorUtil.getColumnIndex(cursor, "formId");
      final int columnIndexOrThrow11 = CursorUtil.getColumnIndex(cursor, "fieldSkipEnabled");
      final int columnIndexOrThrow12 = CursorUtil.getColumnIndex(cursor, "isBranchingField");
      final int columnIndexOrThrow13 = CursorUtil.getColumnIndex(cursor, "xfbEvaluatedVisibility");
      final int columnIndexOrThrow14 = CursorUtil.getColumnIndex(cursor, "isEditCheckApplied");
      final int columnIndexOrThrow15 = CursorUtil.getColumnIndex(cursor, "fieldType");
      final int columnIndexOrThrow16 = CursorUtil.getColumnIndex(cursor, "dataFormat");
      final int columnIndexOrThrow17 = CursorUtil.getColumnIndex(cursor, "fieldNumber");
      final int columnIndexOrThrow18 = CursorUtil.getColumnIndex(cursor, "fieldOrdinal");
      final int columnIndexOrThrow19 = CursorUtil.getColumnIndex(cursor, "fieldOID");
      final int columnIndexOrThrow20 = CursorUtil.getColumnIndex(cursor, "isFieldLevelSkipEnabled");
      final int columnIndexOrThrow21 = CursorUtil.getColumnIndex(cursor, "requiresLandscapeOrientation");
      final int columnIndexOrThrow22 = CursorUtil.getColumnIndex(cursor, "isFieldReviewDisabled");
      final int columnIndexOrThrow23 = CursorUtil.getColumnIndex(cursor, "fieldVersion");
      final int columnIndexOrThrow24 = CursorUtil.getColumnIndex(cursor, "header");
      final int columnIndexOrThrow25 = CursorUtil.getColumnIndex(cursor, "label");
      boolean changed2 = false;
      if (cursor.moveToFirst()) {
        String decryptToString;
        if (columnIndexOrThrow == -1) {
          decryptToString = null;
        }
        else {
          // Same decryption as in queryScaleWithOptions: both response columns are read as blobs.
          decryptToString = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow));
        }
        String decryptToString2;
        if (columnIndexOrThrow2 == -1) {
          decryptToString2 = null;
        }
        else {
          decryptToString2 = ModelConverters.decryptToString(cursor.getBlob(columnIndexOrThrow2));
        }
        ResponseType r;
        if (columnIndexOrThrow3 == -1) {
          r = null;
        }
        else {
          r = ModelConverters.toResponseType(cursor.getString(columnIndexOrThrow3));
        }
        boolean skippedBySubject;
        // Here a missing flag defaults to a plain false literal; the result matches the bar-chart
        // mapper.
        if (columnIndexOrThrow4 == -1) {
          skippedBySubject = false;
        }
        else {
          skippedBySubject = (cursor.getInt(columnIndexOrThrow4) != 0);
        }
        MDDateTime dateTimeValue;
        if (columnIndexOrThrow5 == -1) {
          dateTimeValue = null;
        }
        else {
          dateTimeValue = ModelConverters.toDateTimeValue(cursor.getString(columnIndexOrThrow5));
        }
        boolean visible;
        if (columnIndexOrThrow6 == -1) {
          visible = false;
        }
        else {
          visible = (cursor.getInt(columnIndexOrThrow6) != 0);
        }
        boolean initiallyVisible;
        if (columnIndexOrThrow7 == -1) {
          initiallyVisible = false;
        }
        else {
          initiallyVisible = (cursor.getInt(columnIndexOrThrow7) != 0);
        }
        int int1;
        if (columnIndexOrThrow8 == -1) {
          int1 = 0;
        }
        else {
          int1 = cursor.getInt(columnIndexOrThrow8);
        }
        int int2;
        if (columnIndexOrThrow9 == -1) {
          int2 = 0;
        }
        else {
          int2 = cursor.getInt(columnIndexOrThrow9);
        }
        int int3;
        if (columnIndexOrThrow10 == -1) {
          int3 = 0;
        }
        else {
          int3 = cursor.getInt(columnIndexOrThrow10);
        }
        boolean fieldSkipEnabled;
        if (columnIndexOrThrow11 == -1) {
          fieldSkipEnabled = false;
        }
        else {
          fieldSkipEnabled = (cursor.getInt(columnIndexOrThrow11) != 0);
        }
        boolean isBranchingField;
        if (columnIndexOrThrow12 == -1) {
          isBranchingField = false;
        }
        else {
          isBranchingField = (cursor.getInt(columnIndexOrThrow12) != 0);
        }
        Boolean value;
        if (columnIndexOrThrow13 == -1) {
          value = null;
        }
        else {
          Integer value2;
          if (cursor.isNull(columnIndexOrThrow13)) {
            value2 = null;
          }
          else {
            value2 = cursor.getInt(columnIndexOrThrow13);
          }
          if (value2 == null) {
            value = null;
          }
          else {
            value = (value2 != 0);
          }
        }
        FieldType f;
        if (columnIndexOrThrow15 == -1) {
          f = null;
        }
        else {
          f = ModelConverters.toFieldType(cursor.getString(columnIndexOrThrow15));
        }
        String dataFormat;
        if (columnIndexOrThrow16 == -1) {
          dataFormat = null;
        }
        else {
          dataFormat = cursor.getString(columnIndexOrThrow16);
        }
        String fieldNumber;
        if (columnIndexOrThrow17 == -1) {
          fieldNumber = null;
        }
        else {
          fieldNumber = cursor.getString(columnIndexOrThrow17);
        }
        int int4;
        if (columnIndexOrThrow18 == -1) {
          int4 = 0;
        }
        else {
          int4 = cursor.getInt(columnIndexOrThrow18);
        }
        String fieldOID;
        if (columnIndexOrThrow19 == -1) {
          fieldOID = null;
        }
        else {
          fieldOID = cursor.getString(columnIndexOrThrow19);
        }
        boolean fieldLevelSkipEnabled;
        if (columnIndexOrThrow20 == -1) {
          fieldLevelSkipEnabled = false;
        }
        else {
          fieldLevelSkipEnabled = (cursor.getInt(columnIndexOrThrow20) != 0);
        }
        boolean requiresLandscapeOrientation;
        if (columnIndexOrThrow21 == -1) {
          requiresLandscapeOrientation = false;
        }
        else {
          requiresLandscapeOrientation = (cursor.getInt(columnIndexOrThrow21) != 0);
        }
        boolean fieldReviewDisabled;
        if (columnIndexOrThrow22 == -1) {
          fieldReviewDisabled = false;
        }
        else {
          fieldReviewDisabled = (cursor.getInt(columnIndexOrThrow22) != 0);
        }
        String fieldVersion;
        if (columnIndexOrThrow23 == -1) {
          fieldVersion = null;
        }
        else {
          fieldVersion = cursor.getString(columnIndexOrThrow23);
        }
        String header;
        if (columnIndexOrThrow24 == -1) {
          header = null;
        }
        else {
          header = cursor.getString(columnIndexOrThrow24);
        }
        String label;
        if (columnIndexOrThrow25 == -1) {
          label = null;
        }
        else {
          label = cursor.getString(columnIndexOrThrow25);
        }
        // Unlike BarChartField, this constructor takes skippedBySubject before dateTimeValue; both
        // lists end with fieldLastResponse.
        final RatingScaleField ratingScaleField2 = new RatingScaleField(int1, int2, int3, fieldSkipEnabled, isBranchingField, value, f, dataFormat, fieldNumber, int4, fieldOID, header, label, decryptToString, r, skippedBySubject, dateTimeValue, visible, initiallyVisible, fieldLevelSkipEnabled, requiresLandscapeOrientation, fieldReviewDisabled, fieldVersion, decryptToString2);
        // Same rule as in queryScaleWithOptions: isEditCheckApplied is applied after construction,
        // and only when the query returns that column.
        if (columnIndexOrThrow14 != -1) {
          if (cursor.getInt(columnIndexOrThrow14) != 0) {
            changed2 = true;
          }
          ratingScaleField2.setChanged(changed2);
        }
        // Assigned only after setChanged, so the returned object already carries the
        // isEditCheckApplied flag.
        ratingScaleField = ratingScaleField2;
      }
    }
    finally {
      cursor.close();
    }
    return ratingScaleField;
  }
}
