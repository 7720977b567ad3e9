/*
 * Immutable description of app, SDK and device; only sdkVersion may be null.
 */
package app.log

data class HeaderDetails(
    val appName: String,
    val appVersion: String,
    val sdkVersion: String?,
    val deviceInfo: String
)
