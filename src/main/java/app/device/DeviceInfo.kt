/*
 * Gathers device descriptors as companion properties that are recomputed on every read: build
 * fields, OS level, form factor and connection type. It also holds agentName and agentId, which
 * callers assign. The private constructor on an abstract class means no instance can exist, so all
 * access goes through the companion.
 */
package app.device

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.telemetry.LoggingAgent

internal abstract class DeviceInfo private constructor() {

    companion object {
        var agentName: String = ""
        var agentId: String = ""

        val manufacturer: String
            get() = Build.MANUFACTURER

        val model: String
            get() = Build.MODEL

        val deviceName: String
            get() = Build.DEVICE

        val osName: String
            get() = "Android"

        val osVersion: String
            get() = "${Build.VERSION.SDK_INT}"

        val formFactor: String
            get() {
                val mTelephonyManager =
                    LoggingAgent.instance.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A telephony type of PHONE_TYPE_NONE, as on a Wi-Fi-only device, is reported as
                // "Tablet", and any radio makes it "Phone".
                val formFactor = if (mTelephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                    "Tablet"
                } else "Phone"
                return formFactor
            }

        val connectionType: String
            get() = NetworkMonitor.networkType

    }
}
