/*
 * Extension functions that read values from an ItemSource according to its subtype. Field and form
 * sources supply their own data, while a composite source yields null, an empty string or false.
 * getDisplayValue applies only to field sources and turns the stored response into display text by
 * field type, sometimes querying the field or dictionary repositories.
 */
package form.field

import app.repository.DictionaryResponseRepository
import app.repository.FieldRepository
import com.qualedex.mitosis.utilities.MDDateTime
import app.model.FieldType

fun ItemSource.getValueObject(): MDDateTime? {
        // This when lists the three subtypes with no else branch. Adding an ItemSource subtype
        // therefore breaks compilation here, and in the other else-free functions, until it is
        // handled.
        val objectField = when (this) {
            is ItemSource.FieldSource -> completedAt
            is ItemSource.FormSource -> completedAt
            is ItemSource.CompositeSource -> null
        }
        return objectField
    }


fun ItemSource.getStringValue(): String? {

        val stringField = when (this) {
            is ItemSource.FieldSource -> oid
            is ItemSource.FormSource -> oid
            is ItemSource.CompositeSource -> ""
        }
        return stringField
    }


/**
 * Returns true exactly when getValueObject would return a non-null value.
 */
fun ItemSource.hasValueObject(): Boolean {
        return when (this) {
            is ItemSource.FieldSource -> this.completedAt != null
            is ItemSource.FormSource -> this.completedAt != null
            is ItemSource.CompositeSource -> false
        }
    }


fun ItemSource.FieldSource.getDisplayValue(): String? {
        // This when has no else branch, so every FieldType value must appear in one of the groups
        // below.
        return when (this.fieldTypeValue) {
            FieldType.Text,
            FieldType.Numeric,
            FieldType.Bristol,
            FieldType.FacesPainScale,
            FieldType.ThreeFaces,
            FieldType.FourFaces,
            FieldType.FiveFaces,
            FieldType.NRSScale,
            FieldType.FormAvailability,
            FieldType.FourPointScale,
            FieldType.WongBaker,
            FieldType.BarcodeScanner,
            FieldType.VASBoxScale,
            FieldType.VASScale,
            FieldType.VASBoxScaleUpdated,
            FieldType.VASBoxScaleUpdatedV2,
            FieldType.BSS7 -> {
                this.responseAlt
            }
            FieldType.Comment -> {
                ""
            }
            // Only a response of exactly "1" is passed through; "0" or null both give null.
            FieldType.MultiSelectOption -> {
                var responseValue : String? = null
                if (this.responseAlt == "1") responseValue = this.responseAlt
                responseValue
            }
            // Built from the child fields that the field repository returns for this field's id,
            // not from responseAlt.
            FieldType.MultiSelectGroup ->
                FieldGroup.encodeOptions(FieldRepository.getInstance().findFields(this.fieldId))
            FieldType.DateTime -> {
                DateField.formatDate(this.responseAlt, dataFormatText)
            }
            FieldType.Timestamp -> {
                completedAt?.let { EditableFormField.formatValue(dataFormatText, completedAt) }
            }
            FieldType.Dictionary -> {
                // The response holds the numeric id of the dictionary entry
                val value = this.responseAlt?.toIntOrNull()
                // For example, a response of "12" looks up dictionary entry 12 and returns its
                // coded value. A non-numeric response, or an id the repository does not know,
                // gives null.
                if (value != null) {
                    DictionaryResponseRepository.getInstance().getResponse(value)?.codedValue
                } else {
                    null
                }
            }
            FieldType.DynamicList,
            FieldType.DynamicListEntry,
            FieldType.DynamicListEntryIdentifier,
            FieldType.PhotoCapture,
            FieldType.MultiFieldParent -> {
                null
            }
        }
    }

/**
 * Unlike the functions above, this one uses else, so a composite source or any added subtype
 * quietly gets null.
 */
fun ItemSource.getIntValue(): Int? {
        return when (this) {
            is ItemSource.FieldSource -> scheduleOrdinal
            is ItemSource.FormSource -> scheduleOrdinal
            else -> null
        }
    }

fun ItemSource.getRawValue(): String {
        return when (this) {
            is ItemSource.FieldSource -> folderPath
            is ItemSource.FormSource -> folderPath
            is ItemSource.CompositeSource -> folderPath
        }
    }

fun ItemSource.getNonNullText(): String {
        val  selectedOption =  when (this) {
            is ItemSource.FormSource -> uniqueRaveIdentifier
            is ItemSource.FieldSource -> uniqueRaveIdentifier
            else -> ""
        }
        // Falls back to an empty string both for a composite source and for a form or field source
        // whose identifier is null.
        return selectedOption ?: ""
    }
