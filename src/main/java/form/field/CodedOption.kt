/*
 * Holds one coded option whose equality and hash rest on code alone, so options with the same code
 * are equal.
 */
package form.field

class CodedOption(val code: Int, val codedValue: String, private val sortOrder: Int, val label: String?) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj !is CodedOption) false else code == obj.code
    }

    override fun hashCode(): Int {
        return code
    }
}
