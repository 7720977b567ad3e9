/*
 * Resolves localized field definitions for a form: each per-type method turns a Locale into a
 * language code with Mitosis.resolveLanguageCode and passes it, with a field template id, to one
 * CompositeFieldDao query. fieldOfType picks the per-type method from a FieldType. loadFields
 * walks the id/type pairs that loadFieldIds returns for an id, fetches each one through
 * fieldOfType and sorts the result by sortOrder. The class holds no state beyond the DAO passed to
 * its constructor and BaseRepository.
 */
package app.repository

import app.dao.CompositeFieldDao
import app.forms.localeFor
import app.model.FieldTemplate2
import app.model.FieldType
import app.model.MultiSelectField
import app.model.SimpleField
import app.util.convert.Mitosis
import com.qualedex.mitosis.database.AquilaDB
import form.field.BaseField
import form.field.FieldGroup
import java.util.Locale

/**
 * Looks up field templates by field type. Every lookup converts the requested Locale through
 * Mitosis.resolveLanguageCode before querying the DAO.
 */
class CompositeFieldFactory(private val compositeFieldDao: CompositeFieldDao) : BaseRepository(compositeFieldDao) {

    /**
     * Every accessor here calls create, so each call builds a new factory around a fresh
     * compositeFieldDao() from AquilaDB.getInstance(); none of them caches an instance.
     */
    companion object Factory {
        fun getInstance() = create()
        fun getFactory() = create()
        /**
         * The JvmName makes Java callers see this getter as instance(); a default getter would be
         * named getInstance() and clash with the function of that name above.
         */
        @get:JvmName("instance") val instance get() = create()
        fun create() = CompositeFieldFactory(AquilaDB.getInstance().compositeFieldDao())
    }

    fun textField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findTextField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun threeFacesField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findLabelledField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun timestampField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findHeaderOnlyField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun vasBoxScaleField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findScaleWithOptionsField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun vasBoxScaleUpdatedField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findScaleWithLabelsAndInstructions(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun vasBoxScaleUpdatedV2Field(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findHeaderScaleField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun vasScaleField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findScaleTitleField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun wongBakerField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findWongBakerFieldWithLabels(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun bss7Field(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findBssField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun barcodeScannerField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findWongBakerField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun bristolField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findDefaultField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun commentField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findSimpleTextField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun dateTimeField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findDateTimeField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun dictionaryField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findExtendedField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    /**
     * A null fieldTemplateId returns null through ?.let without querying the DAO; the two methods
     * below behave the same way.
     */
    fun dynamicListEntryField(fieldTemplateId: Int?, locale: Locale) : FieldTemplate2? =
        fieldTemplateId?.let {
            compositeFieldDao.findFormField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))
        }

    fun dynamicListEntryIdentifierField(fieldTemplateId: Int?, locale: Locale): SimpleField? {
        return fieldTemplateId?.let{
            compositeFieldDao.findFormFieldDetail(fieldTemplateId, Mitosis.resolveLanguageCode(locale))
        }
    }

    fun dynamicListField(fieldTemplateId: Int?, locale: Locale): MultiSelectField? {
        return fieldTemplateId?.let{
            compositeFieldDao.findParentFormField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))
        }
    }

    fun facesPainScaleField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findImageScaleField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun fiveFacesField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findFiveLabelField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun formAvailabilityField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findHeaderField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun fourFacesField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findScaleLabelsField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun fourPointScaleField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findScaleField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun multiSelectGroupField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findChoiceFieldWithLocale(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun multiSelectOptionField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findChoiceField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    /**
     * Unlike the other lookups, the locale arrives as a String and goes to the DAO unchanged, with
     * no Mitosis conversion, and the DAO receives studyId before fieldTemplateId.
     */
    fun fieldForLocaleTag(fieldTemplateId: Int, studyId: Int, locale: String) = compositeFieldDao.findChoiceFieldInForm(studyId, fieldTemplateId, locale)

    fun nrsScaleField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findScaleFieldWithLabels(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    fun numericField(fieldTemplateId: Int, locale: Locale) = compositeFieldDao.findNumericField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    /**
     * When no locale is given, the default comes from localeFor(true), the same default that
     * loadFields uses.
     */
    fun photoCaptureField(fieldTemplateId: Int, locale: Locale = localeFor(true)) = compositeFieldDao.findPhotoField(fieldTemplateId, Mitosis.resolveLanguageCode(locale))

    /**
     * The when is used as an expression with no else branch, so it must name every FieldType, and
     * adding an enum value won't compile until a branch is added here. Each branch returns the DAO
     * result as it is, so a null from the DAO passes straight through. MultiFieldParent shares the
     * comment lookup.
     */
    fun fieldOfType(id: Int, type: FieldType, locale: Locale): BaseField? = with(type) {
        when (this) {
            FieldType.Bristol -> bristolField(id, locale)
            FieldType.Comment -> commentField(id, locale)
            FieldType.BSS7 -> bss7Field(id, locale)
            FieldType.DateTime -> dateTimeField(id, locale)
            FieldType.Dictionary -> dictionaryField(id, locale)
            // A non-null Int is passed where the DynamicList methods accept Int?, so their null
            // short-circuit is never taken from here.
            FieldType.DynamicList -> dynamicListField(id, locale)
            FieldType.FiveFaces -> fiveFacesField(id, locale)
            FieldType.FourFaces -> fourFacesField(id, locale)
            FieldType.ThreeFaces -> threeFacesField(id, locale)
            FieldType.FourPointScale -> fourPointScaleField(id, locale)
            FieldType.MultiSelectGroup -> multiSelectGroupField(id, locale)
            FieldType.MultiSelectOption -> multiSelectOptionField(id, locale)
            FieldType.NRSScale -> nrsScaleField(id, locale)
            FieldType.Numeric -> numericField(id, locale)
            FieldType.Text -> textField(id, locale)
            FieldType.BarcodeScanner -> barcodeScannerField(id, locale)
            FieldType.PhotoCapture -> photoCaptureField(id, locale)
            FieldType.VASBoxScale -> vasBoxScaleField(id, locale)
            FieldType.VASBoxScaleUpdated -> vasBoxScaleUpdatedField(id, locale)
            FieldType.VASBoxScaleUpdatedV2 -> vasBoxScaleUpdatedV2Field(id, locale)
            FieldType.VASScale -> vasScaleField(id, locale)
            FieldType.WongBaker -> wongBakerField(id, locale)
            FieldType.FacesPainScale -> facesPainScaleField(id, locale)
            FieldType.Timestamp -> timestampField(id, locale)
            FieldType.FormAvailability -> formAvailabilityField(id, locale)
            FieldType.DynamicListEntryIdentifier -> dynamicListEntryIdentifierField(id, locale)
            FieldType.DynamicListEntry -> dynamicListEntryField(id, locale)
            FieldType.MultiFieldParent -> commentField(id, locale)
        }
    }

    /**
     * Ids for which fieldOfType returns null are dropped, so the returned list can be shorter than
     * the list from loadFieldIds plus the group items.
     */
    fun loadFields(id: Int, locale: Locale = localeFor(true)) : List<BaseField> {
        val idAndTypes = compositeFieldDao.loadFieldIds(id);
        val fields = mutableListOf<BaseField>()
        for (idType in idAndTypes) {
            when (idType.fieldType) {
                // options are added through their group
                FieldType.MultiSelectOption -> continue
                // The group itself goes in first, followed by every entry of its items, but only
                // when the result is a FieldGroup. A group that comes back null adds nothing,
                // because null is not a FieldGroup.
                FieldType.MultiSelectGroup -> {
                    val field = fieldOfType(idType.id, idType.fieldType, locale)
                    if (field != null) {
                        fields.add(field)
                    }
                    if (field is FieldGroup) {
                        fields.addAll(field.items)
                    }
                    continue
                }
                else -> {
                    val field = fieldOfType(idType.id, idType.fieldType, locale)
                    if (field != null) {
                        fields.add(field)
                    }
                }
            }
        }
        // sortedWith is stable, so fields with equal sortOrder keep their insertion order; a group
        // and its two items that all have sortOrder 3 stay as group, item, item. The result is a
        // new list, and the mutable one is not exposed.
        return fields.sortedWith(FieldComparator())
    }

    /**
     * Orders by sortOrder in ascending order, so a field with sortOrder 1 comes before one with 2.
     */
    class FieldComparator : Comparator<BaseField> {
        override fun compare(field1: BaseField, field2: BaseField) = compareValues(field1.sortOrder, field2.sortOrder)
    }
}
