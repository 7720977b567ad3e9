/*
 * Maps each submitter type to the string used for it on the wire.
 */
package app.model

enum class SubmitterType(val wireValue: String) {
  Clinician("clinician"),
  Patient("patient"),
  PatientOnSite("patient-onsite"),
  CaregiverAtHome("caregiver"),
  PatientOrCaregiverAtHome("patient-or-caregiver"),
  PatientOnSiteOrCaregiverAtHome("patient-onsite-or-caregiver");

  companion object {
    private val valueMap = entries.associateBy(SubmitterType::wireValue)
    /**
     * Unknown strings fall back to Patient; for example, "caregiver" gives CaregiverAtHome and
     * "doctor" gives Patient.
     */
    fun fromValue(type: String) = valueMap[type] ?: Patient
  }
}
