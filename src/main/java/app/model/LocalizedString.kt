/*
 * One locale's text for a localization key of the owner given by ownerType and ownerId.
 */
package app.model

data class LocalizedString(
    val id: Int,
    val locale: String,
    val ownerType: String,
    val ownerId: Int,
    val localizationKey: String,
    val value: String
)
