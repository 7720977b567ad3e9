/*
 * Lists the kinds of form field, each bound to a stored integer code, and maps codes back to kinds
 * through a lookup built once from all entries.
 */
package app.model

enum class FieldType(private val code: Int) {

    Text(0),
    Numeric(1),
    DateTime(2),
    Timestamp(3),
    Bristol(4),
    NRSScale(5),
    VASScale(6),
    VASBoxScale(7),
    WongBaker(8),
    Comment(9),
    Dictionary(10),
    MultiSelectGroup(11),
    MultiSelectOption(12),
    VASBoxScaleUpdated(13),
    DynamicList(14),
    DynamicListEntry(15),
    DynamicListEntryIdentifier(16),
    VASBoxScaleUpdatedV2(17),
    FormAvailability(18),
    ThreeFaces(19),
    FourFaces(20),
    FiveFaces(21),
    FourPointScale(22),
    BSS7(23),
    FacesPainScale(24),
    BarcodeScanner(25),
    PhotoCapture(26),
    MultiFieldParent(27);

    /**
     * True only for the ten listed kinds, so Bristol and BSS7 are not scales here.
     */
    fun isScale() = this in arrayOf(
        NRSScale,
        VASScale,
        VASBoxScale,
        VASBoxScaleUpdated,
        VASBoxScaleUpdatedV2,
        ThreeFaces,
        FourFaces,
        FiveFaces,
        FourPointScale,
        FacesPainScale
    )

    companion object {
        // Codes 0 to 27 are all distinct, so associateBy loses no entry.
        private val codeMap = values().associateBy(FieldType::code)
        // Unknown codes fall back to Text, e.g. fromCode(26) gives PhotoCapture but fromCode(99)
        // gives Text.
        fun fromCode(code: Int): FieldType = codeMap[code] ?: Text
    }
}
