package app.form.content

/**
 * One field of a FormContent: the terms (OID, label…) by which the form's checksum and search
 * know it.
 */
class FieldContent(val searchableTerms: List<String?>)
