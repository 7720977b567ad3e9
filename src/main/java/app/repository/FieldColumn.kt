/*
 * Maps each localized text column to the owner type and key its translated strings are filed
 * under. Every key is the owner type, a dot and the column's own name, so FieldLabel is stored as
 * fieldTemplate.label; a new column should keep that pattern. Owner types group the columns: form
 * and form template entries, many field template labels, notification messages and dictionary
 * response values.
 */
package app.repository

/**
 * A localized text column: the ownerType and localizationKey under which its LocalizedString rows
 * are stored. Keys are "<ownerType>.<name>", the form the Babbage migration copies them in.
 */
enum class FieldColumn(val ownerType: String, val localizationKey: String) {
    /**
     * The only column owned by form itself; form templates have their own name key below.
     */
    FormName("form", "form.name"),
    FormTemplateName("formTemplate", "formTemplate.name"),
    FormTemplateSignatureLabel("formTemplate", "formTemplate.signatureLabel"),
    ContentHashValue("formTemplate", "formTemplate.contentHash"),
    FieldHeader("fieldTemplate", "fieldTemplate.header"),
    FieldLabel("fieldTemplate", "fieldTemplate.label"),
    FieldScaleTitle("fieldTemplate", "fieldTemplate.scaleTitle"),
    FieldScaleSubtitle("fieldTemplate", "fieldTemplate.scaleSubtitle"),
    FieldScaleFooter("fieldTemplate", "fieldTemplate.scaleFooter"),
    FieldScaleMinValue("fieldTemplate", "fieldTemplate.scaleMinValue"),
    FieldScaleMedianValue("fieldTemplate", "fieldTemplate.scaleMedianValue"),
    FieldScaleMaxValue("fieldTemplate", "fieldTemplate.scaleMaxValue"),
    TabletInstructionsAndQuestion("fieldTemplate", "fieldTemplate.tabletInstructionsAndQuestion"),
    PhoneInstructions("fieldTemplate", "fieldTemplate.phoneInstructions"),
    PhoneQuestion("fieldTemplate", "fieldTemplate.phoneQuestion"),
    /**
     * The generic scale labels stop at five entries.
     */
    FieldScaleLabelOne("fieldTemplate", "fieldTemplate.scaleLabelOne"),
    FieldScaleLabelTwo("fieldTemplate", "fieldTemplate.scaleLabelTwo"),
    FieldScaleLabelThree("fieldTemplate", "fieldTemplate.scaleLabelThree"),
    FieldScaleLabelFour("fieldTemplate", "fieldTemplate.scaleLabelFour"),
    FieldScaleLabelFive("fieldTemplate", "fieldTemplate.scaleLabelFive"),
    /**
     * The Wong-Baker labels run to six entries.
     */
    FieldWongBakerLabelOne("fieldTemplate", "fieldTemplate.wongBakerLabelOne"),
    FieldWongBakerLabelTwo("fieldTemplate", "fieldTemplate.wongBakerLabelTwo"),
    FieldWongBakerLabelThree("fieldTemplate", "fieldTemplate.wongBakerLabelThree"),
    FieldWongBakerLabelFour("fieldTemplate", "fieldTemplate.wongBakerLabelFour"),
    FieldWongBakerLabelFive("fieldTemplate", "fieldTemplate.wongBakerLabelFive"),
    FieldWongBakerLabelSix("fieldTemplate", "fieldTemplate.wongBakerLabelSix"),
    /**
     * The BSS7 description labels run to seven entries.
     */
    FieldBSS7DescriptionLabelOne("fieldTemplate", "fieldTemplate.bss7DescriptionLabelOne"),
    FieldBSS7DescriptionLabelTwo("fieldTemplate", "fieldTemplate.bss7DescriptionLabelTwo"),
    FieldBSS7DescriptionLabelThree("fieldTemplate", "fieldTemplate.bss7DescriptionLabelThree"),
    FieldBSS7DescriptionLabelFour("fieldTemplate", "fieldTemplate.bss7DescriptionLabelFour"),
    FieldBSS7DescriptionLabelFive("fieldTemplate", "fieldTemplate.bss7DescriptionLabelFive"),
    FieldBSS7DescriptionLabelSix("fieldTemplate", "fieldTemplate.bss7DescriptionLabelSix"),
    FieldBSS7DescriptionLabelSeven("fieldTemplate", "fieldTemplate.bss7DescriptionLabelSeven"),
    /**
     * Each notification template type is its own owner type with a single message key.
     */
    NotificationAnyTimeFormTemplate("notificationAnyTimeFormTemplate", "notificationAnyTimeFormTemplate.message"),
    NotificationScheduleFormTemplate("notificationScheduleFormTemplate", "notificationScheduleFormTemplate.message"),
    /**
     * The only entry whose owner type is dictionaryResponse.
     */
    DictionaryUserValue("dictionaryResponse", "dictionaryResponse.userValue")
}
