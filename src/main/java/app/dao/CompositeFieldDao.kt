/*
 * Builds one SELECT per field type and runs it through a Room raw query, which maps the columns by
 * name onto that type. Every query reads FROM Field, joins FieldTemplate and sometimes one
 * type-specific template table, and puts computed columns first. These are a skip flag from the
 * form's template, a branching flag from EditCheck, and localized strings that
 * LocalizedStringRepository builds for the locale. The companion helpers return bare text
 * fragments that work only inside such a Field query. Four finds return null for a missing row and
 * load items or options onto a found one.
 */
package app.dao

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.repository.FieldColumn
import app.repository.LocalizedStringRepository
import form.field.BarChartField
import form.field.EditableFormField
import form.field.FieldGroup
import form.field.FieldItem
import form.field.FiveLabelField
import form.field.FourLabelField
import form.field.DateField
import form.field.NeutralScaleField
import form.field.NumericField
import form.field.OptionLabelField
import form.field.PromptedField
import form.field.RangeBarChartField
import form.field.RatingScaleField
import form.field.ScaleField
import form.field.SelectField
import form.field.SevenDescriptionField
import form.field.SimpleField
import form.field.SimpleField2
import form.field.SliderBarChartField
import form.field.SliderField
import form.field.SliderField2
import form.field.TextField
import form.field.ThreeLabelField
import app.model.FieldTemplate2
import app.model.MultiSelectField

/**
 * Room implements the abstract raw-query methods; the find methods are ordinary code that
 * assembles the SQL and passes it to one of them.
 */
@Dao
abstract class CompositeFieldDao : EntityDao {

    /**
     * Helpers that only return SQL text; none runs a query, and each assumes the outer query reads
     * FROM Field.
     */
    companion object {

        /**
         * This correlated subquery reaches FormTemplate through the field's Form, so the outer
         * query must select FROM Field. It yields NULL when the Form or FormTemplate row is
         * missing.
         */
        private fun skipEnabledColumn(): String {
            // Two nested scalar lookups: the field's formId finds its Form, whose formTemplateId
            // finds the FormTemplate. Example: Field.formId 12 and Form 12 with formTemplateId 4
            // give FormTemplate 4's fieldSkipEnabled.
            return "(SELECT FormTemplate.fieldSkipEnabled FROM FormTemplate WHERE id = (SELECT Form.formTemplateId FROM Form WHERE id = Field.formId)) AS fieldSkipEnabled"
        }

        /**
         * Returns the table and ON clause without the JOIN keyword, so callers write " JOIN " in
         * front. Example: "FROM Field JOIN " plus this joins on Field.fieldTemplateId =
         * FieldTemplate.id.
         */
        private fun fieldTemplateJoin(): String {
            return "FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id"
        }

        /**
         * Shared prefix of most field queries: skip flag, branching flag, header and label. Every
         * piece correlates on Field, so it only works inside a query whose FROM includes Field.
         */
        private fun selectColumns(locale: String): String {
            // The order is skip flag, branching flag, header, label. There is no trailing comma,
            // so each caller adds ", " before its own columns.
            return skipEnabledColumn() +
                    ", " + branchingColumn() +
                    ", " + headerColumns(locale)
        }

        /**
         * Same shape as scaleFieldJoin: the JOIN keyword is left for the caller.
         */
        private fun imageScaleJoin(): String {
            return "ImageScaleTemplate ON Field.fieldTemplateId = ImageScaleTemplate.fieldTemplateId"
        }

        /**
         * Nine localized columns, all keyed by the field's template. The aliases from maximumLabel
         * to phoneQuestion are the names the mapped result type reads.
         */
        private fun scaleLabelColumns(locale: String): String {
            // Each call yields one select-list expression under the given alias, keyed by the
            // field's template id. The nine are joined with ", ", and the caller adds the comma
            // before the block.
            return LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleMaxValue, "maximumLabel", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleMedianValue, "medianLabel", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleMinValue, "minimumLabel", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleTitle, "title", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleSubtitle, "subtitle", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleFooter, "footer", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.TabletInstructionsAndQuestion, "tabletInstructionsAndQuestion", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.PhoneInstructions, "phoneInstructions", "Field.fieldTemplateId")+
            ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.PhoneQuestion, "phoneQuestion", "Field.fieldTemplateId")
        }

        /**
         * Keyed on the template id, so every field that shares a template joins the same
         * ScaleFieldTemplate row.
         */
        private fun scaleFieldJoin(): String {
            return "ScaleFieldTemplate ON Field.fieldTemplateId = ScaleFieldTemplate.fieldTemplateId"
        }

        /**
         * Builds three, four or five label columns. withFiveLabels wins when both flags are true.
         * With neither flag set, only labelOne to labelThree are returned.
         */
        private fun labelColumns(
            locale: String,
            withFiveLabels: Boolean,
            withFourLabels: Boolean
        ): String {
            // Every branch below replaces this starting value.
            var columns = ""
            val labelOne = LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleLabelOne, "labelOne", "Field.fieldTemplateId")
            val labelTwo = LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleLabelTwo, "labelTwo", "Field.fieldTemplateId")
            val labelThree = LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleLabelThree, "labelThree", "Field.fieldTemplateId")
            // Example: (true, true) and (true, false) give labelOne to labelFive, (false, true)
            // gives labelOne to labelFour, and (false, false) gives labelOne to labelThree.
            if (withFiveLabels) {
                columns =
                    labelOne + ", " + labelTwo + ", " + labelThree + ", " + LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleLabelFour, "labelFour", "Field.fieldTemplateId") + ", " + LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(
                        locale, FieldColumn.FieldScaleLabelFive, "labelFive", "Field.fieldTemplateId"
                )
            } else if (withFourLabels) {
                columns =
                    labelOne + ", " + labelTwo + ", " + labelThree + ", " + LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldScaleLabelFour, "labelFour", "Field.fieldTemplateId")
            } else {
                columns = labelOne + ", " + labelTwo + ", " + labelThree
            }
            return columns
        }

        /**
         * Seven columns, bss7DescriptionOne to bss7DescriptionSeven in that order; the last
         * separator has no space, which SQL ignores.
         */
        private fun bss7Columns(locale: String): String {
            return LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelOne, "bss7DescriptionOne", "Field.fieldTemplateId")+
                ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelTwo, "bss7DescriptionTwo", "Field.fieldTemplateId")+
                ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelThree, "bss7DescriptionThree", "Field.fieldTemplateId")+
                ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelFour, "bss7DescriptionFour", "Field.fieldTemplateId")+
                ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelFive, "bss7DescriptionFive", "Field.fieldTemplateId")+
                ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelSix, "bss7DescriptionSix", "Field.fieldTemplateId")+
                "," +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldBSS7DescriptionLabelSeven, "bss7DescriptionSeven", "Field.fieldTemplateId")
        }


        /**
         * Yields 1 when any EditCheck row exists for the form template of the field's form, else
         * 0. Every field in the same form gets the same value.
         */
        private fun branchingColumn(): String {
            // COUNT(*) always returns one row, so the flag is 0 and never NULL, even without a
            // Form row: the inner lookup then yields NULL, and no EditCheck row equals NULL.
            // Example: three EditCheck rows for the form's template give 1, and none give 0.
            return "(SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END " +
                    "FROM EditCheck WHERE EditCheck.formTemplateId = (SELECT Form.formTemplateId FROM Form WHERE id = Field.formId)) AS isBranchingField"
        }

        /**
         * Six label columns are aliased to the even option indexes 0, 2, 4, 6, 8 and 10. Room
         * matches these aliases by name, so renaming one breaks the mapping of that label.
         */
        private fun wongBakerColumns(locale: String): String {
            // Each pair holds a label source and its result alias, and the columns are written in
            // this array order.
            val labelColumns =
                arrayOf(
                    Pair(
                        FieldColumn.FieldWongBakerLabelOne,
                        "option0Label"
                    ),
                    Pair(
                        FieldColumn.FieldWongBakerLabelTwo,
                        "option2Label"
                    ),
                    Pair(
                        FieldColumn.FieldWongBakerLabelThree,
                        "option4Label"
                    ),
                    Pair(
                        FieldColumn.FieldWongBakerLabelFour,
                        "option6Label"
                    ),
                    Pair(
                        FieldColumn.FieldWongBakerLabelFive,
                        "option8Label"
                    ),
                    Pair(
                        FieldColumn.FieldWongBakerLabelSix,
                        "option10Label"
                    )
                )

            // Holds the six expressions, each followed by a separator, until the last separator is
            // trimmed.
            val sb = StringBuilder()

            // Each column is followed by ", ", and the trailing one is removed below. The array
            // always has six entries, so the result is never empty.
            for (result in labelColumns) {
                sb.append(
                    LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(
                        locale,
                        result.first,
                        result.second,
                        "Field.fieldTemplateId"
                    ) + ", "
                )
            }
            // Example: three entries would read "a, b, c, " here and "a, b, c" after the trim.
            val queryText = sb.toString()

            // drop the separator after the last column
            return queryText.removeSuffix(", ")
        }

        /**
         * The header-only queries use this alone, so their results carry no skip or branching
         * columns.
         */
        private fun headerColumns(locale: String): String {
            // Both strings are keyed by the field's template, so fields that share a template show
            // the same header and label.
            return LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldHeader, "header", "Field.fieldTemplateId")+
                    ", " +LocalizedStringRepository.FACTORY.buildLocalizedValueColumn(locale, FieldColumn.FieldLabel, "label", "Field.fieldTemplateId")
        }
    }

    abstract fun loadFieldIds(formId: Int): List<FieldIdWithType>

    @RawQuery
    @Transaction
    abstract fun queryText(query: SupportSQLiteQuery): FiveLabelField

    /**
     * Called only by findHeaderField, whose columns are header, label and the raw tables, with no
     * flags.
     */
    @RawQuery
    @Transaction
    abstract fun queryHeader(query: SupportSQLiteQuery): SimpleField2

    /**
     * Called only by findScaleLabelsField, whose column set holds no ScaleFieldTemplate columns.
     */
    @RawQuery
    @Transaction
    abstract fun queryScaleLabels(query: SupportSQLiteQuery): FourLabelField

    /**
     * Called only by findScaleField, the one query that pairs the nine scale labels with four
     * point labels.
     */
    @RawQuery
    @Transaction
    abstract fun queryScale(query: SupportSQLiteQuery): SliderField2

    /**
     * Nullable: when no row matches, null comes back and findChoiceFieldWithLocale skips
     * loadItems.
     */
    @RawQuery
    @Transaction
    abstract fun queryChoiceWithLocale(query: SupportSQLiteQuery): FieldGroup?

    @RawQuery
    @Transaction
    abstract fun queryChoice(query: SupportSQLiteQuery): FieldItem

    /**
     * Nullable, because the form and template pair may match no field.
     */
    @RawQuery
    @Transaction
    abstract fun queryChoiceInForm(query: SupportSQLiteQuery): FieldItem?

    @RawQuery
    @Transaction
    abstract fun queryScaleWithLabels(query: SupportSQLiteQuery): ScaleField

    /**
     * Called only by findNumericField, whose result includes the NumericFieldTemplate columns.
     */
    @RawQuery
    @Transaction
    abstract fun queryNumeric(query: SupportSQLiteQuery): NumericField

    /**
     * Shared by findPhotoField and findTextField: their SQL differs, but both map onto TextField.
     */
    @RawQuery
    @Transaction
    abstract fun queryPhoto(query: SupportSQLiteQuery): TextField

    /**
     * Called only by findOptionField; queryHeader maps the same SimpleField2 type from a different
     * column set.
     */
    @RawQuery
    @Transaction
    abstract fun queryOption(query: SupportSQLiteQuery): SimpleField2

    /**
     * Called only by findLabelledField, which selects three point labels.
     */
    @RawQuery
    @Transaction
    abstract fun queryLabelled(query: SupportSQLiteQuery): ThreeLabelField

    /**
     * Called only by findBssField, the one query with the seven bss7Description columns.
     */
    @RawQuery
    @Transaction
    abstract fun queryBss(query: SupportSQLiteQuery): SevenDescriptionField

    /**
     * Maps the header-only column set, so the result has no skip or branching columns to read.
     */
    @RawQuery
    @Transaction
    abstract fun queryHeaderOnly(query: SupportSQLiteQuery): EditableFormField

    /**
     * Called only by findWongBakerField; the labelled version goes through
     * queryWongBakerWithLabels.
     */
    @RawQuery
    @Transaction
    abstract fun queryWongBaker(query: SupportSQLiteQuery): SimpleField

    @RawQuery
    @Transaction
    abstract fun queryScaleWithOptions(query: SupportSQLiteQuery): BarChartField

    @RawQuery
    @Transaction
    abstract fun queryDefault(query: SupportSQLiteQuery): RatingScaleField

    @RawQuery
    @Transaction
    abstract fun queryScaleWithLabelsAndInstructions(query: SupportSQLiteQuery): SliderBarChartField


    @RawQuery
    @Transaction
    abstract fun querySimpleText(query: SupportSQLiteQuery): PromptedField

    @RawQuery
    @Transaction
    abstract fun queryHeaderScale(query: SupportSQLiteQuery): RangeBarChartField

    /**
     * Called only by findDateTimeField, whose left join can leave the DateTimeFieldTemplate
     * columns NULL.
     */
    @RawQuery
    @Transaction
    abstract fun queryDateTime(query: SupportSQLiteQuery): DateField

    @RawQuery
    @Transaction
    abstract fun queryScaleTitle(query: SupportSQLiteQuery): SliderField

    /**
     * Nullable: findExtendedField loads options only onto a returned row.
     */
    @RawQuery
    @Transaction
    abstract fun queryExtended(query: SupportSQLiteQuery): SelectField?

    @RawQuery
    @Transaction
    abstract fun queryWongBakerWithLabels(query: SupportSQLiteQuery): OptionLabelField

    /**
     * form.field also has a SimpleField, so the app.model result types are written with their
     * package to keep the two apart.
     */
    @RawQuery
    @Transaction
    abstract fun queryFormField(query: SupportSQLiteQuery): app.model.FieldTemplate2?

    @RawQuery
    @Transaction
    abstract fun queryFormFieldDetail(query: SupportSQLiteQuery): app.model.SimpleField

    /**
     * Nullable like queryFormField, because the inner join on Form drops the row when the Form is
     * missing.
     */
    @RawQuery
    @Transaction
    abstract fun queryParentFormField(query: SupportSQLiteQuery): app.model.MultiSelectField?

    @RawQuery
    @Transaction
    abstract fun queryImageScale(query: SupportSQLiteQuery): NeutralScaleField

    /**
     * Shared prefix plus labelOne to labelFive and no type-specific table, so any field with a
     * FieldTemplate row gives a row.
     */
    fun findFiveLabelField(fieldId: Int, locale: String): FiveLabelField {
        // The two literals join into "FROM Field JOIN FieldTemplate". The keyword survives the
        // split only because neither piece adds a space at the break. Field.id is aliased to
        // fieldId because FieldTemplate.* and Field.* both bring an id column, and the WHERE
        // clause filters on that alias. fieldId is an Int, so the interpolated value is always a
        // decimal number.
        return queryText(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        labelColumns(locale, true, false) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field J" +
                        "OIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Selects only header, label and the raw table columns. fieldSkipEnabled and isBranchingField
     * are absent from this result.
     */
    fun findHeaderField(fieldId: Int, locale: String): SimpleField2 {
        // The join uses an unqualified fieldTemplateId. Adding a table that also has a
        // fieldTemplateId column would make that name ambiguous.
        return queryHeader(
            SimpleSQLiteQuery(
                "SELECT " +
                        headerColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Adds labelOne to labelFour to the shared prefix. There is no ScaleFieldTemplate join, so no
     * scale template columns are returned.
     */
    fun findScaleLabelsField(fieldId: Int, locale: String): FourLabelField {
        // labelColumns(false, true) gives labelOne to labelFour; the other columns are the same as
        // in findFiveLabelField.
        return queryScaleLabels(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        labelColumns(locale, false, true) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Inner join on ScaleFieldTemplate, so a field without such a row returns no row. Selects the
     * scale labels together with four point labels.
     */
    fun findScaleField(fieldId: Int, locale: String): SliderField2 {
        // Column order: prefix, nine scale labels, four point labels, ScaleFieldTemplate,
        // FieldTemplate, Field. ScaleFieldTemplate is joined first, and with inner joins that
        // order does not change which rows come back.
        return queryScale(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        scaleLabelColumns(locale) +
                        ", " + labelColumns(locale, false, true) +
                        ", ScaleFieldTemplate.*" +
                        ", FieldTemplate.*" +
                        ", Field.id AS fieldId" +
                        ", Field.* " +
                        "FROM Field JOIN " +
                        scaleFieldJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }


    /**
     * Returns null when no row matches. Items are loaded with the same locale, and only for a
     * found field.
     */
    fun findChoiceFieldWithLocale(fieldId: Int, locale: String): FieldGroup? {
        // The select holds only the prefix and raw columns; the items come from the second load
        // below.
        val field = queryChoiceWithLocale(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*" +
                        ", Field.id AS fieldId" +
                        ", Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )

        // Runs after Room has mapped the row, and is skipped when the row is absent.
        field?.loadItems(locale)

        // Null when no row matched; otherwise the field after loadItems has run on it.
        return field
    }

    /**
     * Builds the same SQL as findOptionField, findWongBakerField, findDefaultField and
     * findSimpleTextField. Only the mapped result type differs.
     */
    fun findChoiceField(fieldId: Int, locale: String): FieldItem {
        // No type-specific join, so any field with a FieldTemplate row comes back, whatever its
        // type.
        return queryChoice(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Filters by template and form instead of by field id. Room maps only the first returned row,
     * and the query sets no order, so if a form holds several fields of one template, which one
     * comes back is not fixed.
     */
    fun findChoiceFieldInForm(formId: Int, fieldTemplateId: Int, locale: String): FieldItem? {
        // Example: formId 12 and fieldTemplateId 5 end the SQL with "WHERE fieldTemplateId = 5 AND
        // formId = 12". Both are Ints, so only digits are written into the text.
        return queryChoiceInForm(
            SimpleSQLiteQuery(
                "SELECT " + selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field " +
                        "JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldTemplateId = " + fieldTemplateId +
                        " AND formId = " + formId
            )
        )
    }

    /**
     * Same shape as findScaleField, but with five point labels instead of four.
     */
    fun findScaleFieldWithLabels(fieldId: Int, locale: String): ScaleField {
        // labelColumns(true, false) adds labelOne to labelFive after the nine scale labels.
        return queryScaleWithLabels(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        scaleLabelColumns(locale) +
                        ", " +
                        labelColumns(locale, true, false) +
                        ", ScaleFieldTemplate.*" +
                        ", FieldTemplate.*" +
                        ", Field.id AS fieldId" +
                        ", Field.* " +
                        "FROM Field JOIN " + scaleFieldJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Inner join on NumericFieldTemplate, so a field without a numeric template row returns no
     * row.
     */
    fun findNumericField(fieldId: Int, locale: String): NumericField {
        // Both joins are keyed on the field's template id, matched against
        // NumericFieldTemplate.fieldTemplateId and FieldTemplate.id.
        return queryNumeric(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", NumericFieldTemplate.*" +
                        ", FieldTemplate.*" +
                        ", Field.id AS fieldId" +
                        ", Field.* " +
                        "FROM Field JOIN NumericFieldTemplate ON Field.fieldTemplateId = NumericFieldTemplate.fieldTemplateId " +
                        "JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Inner join on PhotoCaptureFieldTemplate, so a field without that row returns no row.
     */
    fun findPhotoField(fieldId: Int, locale: String): TextField {
        // FieldTemplate is joined before PhotoCaptureFieldTemplate; with inner joins that order
        // does not change which rows match.
        return queryPhoto(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", PhotoCaptureFieldTemplate.*" +
                        ", FieldTemplate.*" +
                        ", Field.id AS fieldId" +
                        ", Field.* " +
                        "FROM Field JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "JOIN PhotoCaptureFieldTemplate ON Field.fieldTemplateId = PhotoCaptureFieldTemplate.fieldTemplateId " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * A text field, mapped as the photo field is: TextField's one length slot, read from the
     * maxNumberOfPhotos column, holds the length of the "$20" data format here.
     */
    fun findTextField(fieldId: Int, locale: String): TextField {
        // SQLite counts SUBSTR positions from 1, so SUBSTR(x, 2) drops the first character, and
        // CAST reads the leading digits. "$20" gives 20 and "$8" gives 8; text with no leading
        // digits gives 0, and a NULL format stays NULL. This find alone binds fieldId as an
        // argument rather than writing it into the text.
        return queryPhoto(
            SimpleSQLiteQuery(
                "SELECT " + selectColumns(locale) + ", FieldTemplate.*, " +
                        "CAST(SUBSTR(FieldTemplate.dataFormat, 2) AS INTEGER) AS maxNumberOfPhotos, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = ?", arrayOf<Any>(fieldId)
            )
        )
    }

    fun findOptionField(fieldId: Int, locale: String): SimpleField2 {
        // Same SQL as findChoiceField, mapped onto SimpleField2.
        return queryOption(
            SimpleSQLiteQuery(
                "SELECT " + selectColumns(locale) + ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Adds only the three point labels to the shared prefix.
     */
    fun findLabelledField(fieldId: Int, locale: String): ThreeLabelField {
        // labelColumns(false, false) reaches its last branch and gives labelOne to labelThree
        // only.
        return queryLabelled(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        labelColumns(locale, false, false) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Adds the seven bss7Description columns to the shared prefix.
     */
    fun findBssField(fieldId: Int, locale: String): SevenDescriptionField {
        // The seven description columns sit between the shared prefix and the raw FieldTemplate
        // and Field columns.
        return queryBss(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        bss7Columns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }


    /**
     * Builds the same SQL as findHeaderField. Only the mapped result type differs.
     */
    fun findHeaderOnlyField(fieldId: Int, locale: String): EditableFormField {
        // headerColumns takes the place of selectColumns, so fieldSkipEnabled and isBranchingField
        // are not selected.
        return queryHeaderOnly(
            SimpleSQLiteQuery(
                "SELECT " +
                        headerColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    fun findWongBakerField(fieldId: Int, locale: String): SimpleField {
        // Only the prefix and raw columns; the six WongBaker labels are selected only by
        // findWongBakerFieldWithLabels.
        return queryWongBaker(
            SimpleSQLiteQuery(
                "SELECT " + selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Builds the same SQL as findScaleWithLabelsAndInstructions, findHeaderScaleField and
     * findScaleTitleField. Only the mapped result type differs.
     */
    fun findScaleWithOptionsField(fieldId: Int, locale: String): BarChartField {
        // Nine scale labels and no point labels, unlike findScaleField and
        // findScaleFieldWithLabels.
        return queryScaleWithOptions(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        scaleLabelColumns(locale) +
                        ", ScaleFieldTemplate.*, FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN " + scaleFieldJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }

    fun findDefaultField(fieldId: Int, locale: String): RatingScaleField {
        // Same SQL as findChoiceField, mapped onto RatingScaleField.
        return queryDefault(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    fun findScaleWithLabelsAndInstructions(fieldId: Int, locale: String): SliderBarChartField {
        // The inner ScaleFieldTemplate join drops fields that have no scale row.
        return queryScaleWithLabelsAndInstructions(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        scaleLabelColumns(locale) +
                        ", ScaleFieldTemplate.*, FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN " + scaleFieldJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }


    fun findSimpleTextField(fieldId: Int, locale: String): PromptedField {
        // Same SQL as findChoiceField, mapped onto PromptedField.
        return querySimpleText(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }


    fun findHeaderScaleField(fieldId: Int, locale: String): RangeBarChartField {
        // Same scale query as findScaleWithOptionsField, mapped onto RangeBarChartField.
        return queryHeaderScale(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        scaleLabelColumns(locale) +
                        ", ScaleFieldTemplate.*, FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN " + scaleFieldJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * The LEFT JOIN keeps the field even without a DateTimeFieldTemplate row, and those columns
     * then map as NULL. FieldTemplate is still an inner join, so a missing template drops the row.
     */
    fun findDateTimeField(fieldId: Int, locale: String): DateField {
        // SQL keywords ignore case, so "Left JOIN" is an ordinary LEFT JOIN, placed before the
        // inner FieldTemplate join.
        return queryDateTime(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", DateTimeFieldTemplate.*, FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field Left JOIN DateTimeFieldTemplate ON Field.fieldTemplateId = DateTimeFieldTemplate.fieldTemplateId " +
                        "JOIN FieldTemplate ON Field.fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    fun findScaleTitleField(fieldId: Int, locale: String): SliderField {
        // Same scale query as findScaleWithOptionsField, mapped onto SliderField.
        return queryScaleTitle(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " + scaleLabelColumns(locale) +
                        ", ScaleFieldTemplate.*, FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN " + scaleFieldJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * Returns null when no row matches. Options are loaded with the same locale, and only for a
     * found field.
     */
    fun findExtendedField(fieldId: Int, locale: String): SelectField? {
        // Same SQL as findChoiceField; only the nullable result and the options load below differ.
        val field = queryExtended(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )

        field?.loadOptions(locale)

        return field
    }

    /**
     * Adds the six WongBaker label columns from wongBakerColumns to the shared prefix.
     */
    fun findWongBakerFieldWithLabels(fieldId: Int, locale: String): OptionLabelField {
        // Column order: prefix, option0Label to option10Label, then the FieldTemplate and Field
        // columns.
        return queryWongBakerWithLabels(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", " +
                        wongBakerColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field JOIN FieldTemplate ON fieldTemplateId = FieldTemplate.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }


    /**
     * Joins Form to add Form.formTemplateId, so a field whose Form row is missing yields null.
     * loadOptions then runs with the same locale.
     */
    fun findFormField(fieldId: Int, locale: String): FieldTemplate2? {
        // Form.formTemplateId is the only Form column here and comes after Field.*; the Form join
        // matches the field's formId.
        val field = queryFormField(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.*, " +
                        "Form.formTemplateId FROM Field JOIN " +
                        fieldTemplateJoin() +
                        " JOIN Form ON formId = Form.id " +
                        "WHERE fieldId = $fieldId"
            )
        )

        field?.loadOptions(locale)

        // Null when the field, its template or its Form row is missing.
        return field
    }

    /**
     * Builds the same SQL as findFormField, but maps to app.model.SimpleField and loads nothing
     * afterwards.
     */
    fun findFormFieldDetail(fieldId: Int, locale: String): app.model.SimpleField {
        return queryFormFieldDetail(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.*, " +
                        "Form.formTemplateId FROM Field JOIN " +
                        fieldTemplateJoin() +
                        " JOIN Form ON formId = Form.id " +
                        "WHERE fieldId = $fieldId"
            )
        )
    }

    /**
     * The Form open and close times are aliased parentFormOpenAt and parentFormCloseAt, so they
     * map under those names rather than openAt and closeAt. Options are loaded only when a row is
     * found.
     */
    fun findParentFormField(fieldId: Int, locale: String): MultiSelectField? {
        // Same joins as findFormField, with the two aliased Form times added before
        // Form.formTemplateId.
        val field = queryParentFormField(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.*, " +
                        "Form.openAt AS parentFormOpenAt, " +
                        "Form.closeAt AS parentFormCloseAt, " +
                        "Form.formTemplateId FROM Field JOIN " +
                        fieldTemplateJoin() +
                        " JOIN Form ON formId = Form.id " +
                        "WHERE fieldId = $fieldId"
            )
        )

        field?.loadOptions(locale)

        // Null unless Field, FieldTemplate and Form all join for this id.
        return field
    }

    /**
     * Inner join on ImageScaleTemplate, matched on fieldTemplateId like the scale joins. A field
     * without that row returns no row.
     */
    fun findImageScaleField(fieldId: Int, locale: String): NeutralScaleField {
        // Column order: prefix, ImageScaleTemplate, FieldTemplate, Field; the image scale join
        // comes before the template join.
        return queryImageScale(
            SimpleSQLiteQuery(
                "SELECT " +
                        selectColumns(locale) +
                        ", ImageScaleTemplate.*, FieldTemplate.*, " +
                        "Field.id AS fieldId, " +
                        "Field.* " +
                        "FROM Field " +
                        "JOIN " + imageScaleJoin() +
                        " JOIN " + fieldTemplateJoin() +
                        " WHERE fieldId = $fieldId"
            )
        )
    }
}
