/*
 * Maps verification methods to their wire strings.
 */
package app.model

enum class VerificationMethod(private val wireValue: String) {
  EMAIL("email"),
  PIN("pin");

  companion object {
    private val valueMap = entries.associateBy(VerificationMethod::wireValue)
    /**
     * Any unrecognised string defaults to EMAIL.
     */
    fun fromValue(type: String) = valueMap[type] ?: EMAIL
  }
}
