/*
 * Carries a user's id together with account, protocol and site details.
 */
package form.field

data class UserStudyProtocolsDetails(
    val userUUID: String,
    val accountNumber: String?,
    val protocolName: String?,
    val protocolId: String?,
    val siteName: String,
    val sitId: String?,
) {}
