/*
 * Holds a caregiver record tied to a subject through subjectId.
 */
package app.model

data class Caregiver(
  val id: Int = 0,
  val name: String? = null,
  val uuid: String,
  val personalRelationship: String? = null,
  val subjectId: Int,
)
