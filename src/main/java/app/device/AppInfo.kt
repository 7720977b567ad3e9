/*
 * Exposes the host app's label, version name, version code and build environment, read from the
 * package manager through the logging agent's application context. The properties are set when the
 * object is first accessed, so LoggingAgent.instance must already hold a context by then. A failed
 * package lookup leaves placeholder text rather than null.
 */
package app.device

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.telemetry.LoggingAgent
import network.Environment

object AppInfo {

    var appName =
        LoggingAgent.instance.appContext.packageManager.getApplicationLabel(
            LoggingAgent.instance.appContext.applicationInfo
        ).toString()

    val versionName: String = getPackageInfo()?.versionName ?: "version_not_found"

    /**
     * From API 28 the long version code is read, which also carries the major-version bits; older
     * releases fall back to the int versionCode.
     */
    val versionCode: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        getPackageInfo()?.longVersionCode?.toString() ?: "version_code_not_found"
    } else {
        getPackageInfo()?.versionCode?.toString() ?: "version_code_not_found"
    }

    var environment: String = Environment.PRODUCTION.value

    private fun getPackageInfo(): PackageInfo? {
        var packageInfo: PackageInfo? = null
        try {
            // API 33 and later need the PackageInfoFlags overload; the int-flag overload is used
            // below that level.
            packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LoggingAgent.instance.appContext.packageManager.getPackageInfo(
                    LoggingAgent.instance.appContext.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                LoggingAgent.instance.appContext.packageManager.getPackageInfo(
                    LoggingAgent.instance.appContext.packageName,
                    0
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // callers fall back to the "not found" values
        }
        return packageInfo
    }

}
