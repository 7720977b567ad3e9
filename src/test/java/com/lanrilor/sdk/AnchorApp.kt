/*
 * Plays the anchor app's side of the SDK inside Robolectric. install registers the package with
 * its signing certificate, publishes an SDK service component for the service action, and makes
 * binds to it return the Binder below. Each binder call the SDK makes is answered by transaction
 * code from the public fields. What the app sends is recorded for the tests to read. The companion
 * object reaches SDKManager's private static fields by reflection, to clear its binding and to
 * read the certificates it accepts.
 */
package com.lanrilor.sdk

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.util.Base64
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the device-management ("anchor") app, a host program that can't be had here: an
 * installed package signed with the given certificate whose SDK service (action
 * com.lanrilor.sdk.ILanriLorSDKService) answers the SDK's binder calls as the anchor app's service
 * does, and keeps what the app hands it.
 */
class AnchorApp(val packageName: String, private val certificate: ByteArray) {
    /**
     * Returned for code 68. Tests overwrite it to change what the SDK reads as the app
     * configuration.
     */
    var configuration = """{"configuration":[{"name":"studyEnvironment","value":"training"}]}"""
    /**
     * Returned for code 57.
     */
    var loggingSettings = """{"consoleEnabled":true,"level":3}"""
    /**
     * Set by code 69 to the package name the app sends.
     */
    var sentPackageName: String? = null
    /**
     * Each string sent with code 49, in arrival order.
     */
    val settingRequests = mutableListOf<String>()
    /**
     * Each Bundle sent with code 88.
     */
    val operationalData = mutableListOf<Bundle>()
    /**
     * Descriptors sent with code 56 that have not been read yet. Guarded by the AnchorApp monitor,
     * as the binder thread adds to it.
     */
    private val submittedFiles = mutableListOf<ParcelFileDescriptor>()
    /**
     * Texts already read from submittedFiles, kept so that each file is read only once.
     */
    private val readLogs = mutableListOf<String>()

    /**
     * The log files handed over so far. Robolectric lets a file sent through a Parcel be read only
     * once the sender has closed its side, so each is read on the first call after that.
     */
    val submittedLogs: List<String>
        @Synchronized get() {
            // A file whose read fails stays in the list and is tried again on the next call.
            submittedFiles.removeAll { file ->
                runCatching { ParcelFileDescriptor.AutoCloseInputStream(file).reader().readText() }
                    .onSuccess { readLogs.add(it) }.isSuccess
            }
            return readLogs.toList()
        }

    val service = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Throws when the caller's interface token differs, so only calls for the SDK service
            // interface are answered.
            data.enforceInterface("com.lanrilor.sdk.ILanriLorSDKService")
            // The no-exception header is written before the result, as callers read the reply in
            // that order.
            reply!!.writeNoException()
            when (code) {
                // A fixed integer reply for code 1.
                1 -> reply.writeInt(5)
                4 -> reply.writeInt(SdkResultCode.SDK_RES_SUCCESS.code)
                // Records the requested name and replies 1.
                49 -> settingRequests.add(data.readString()!!).also { reply.writeInt(1) }
                56 -> {
                    synchronized(this@AnchorApp) {
                        // readInt first skips the int written ahead of the parcelable, which is
                        // then read as a ParcelFileDescriptor.
                        submittedFiles.add(ParcelFileDescriptor.CREATOR.createFromParcel(data.also { it.readInt() }))
                    }
                    reply.writeInt(SdkResultCode.SDK_RES_SUCCESS.code)
                }
                // The payload comes after the header written above.
                57 -> reply.writeString(loggingSettings)
                68 -> reply.writeString(configuration)
                // No value follows the header here.
                69 -> sentPackageName = data.readString()
                88 -> operationalData.add(Bundle.CREATOR.createFromParcel(data.also { it.readInt() }))
                else -> return false
            }
            return true
        }
    }

    /**
     * Sets up the package, its service and its intent filter in the shadow PackageManager. Binds
     * to the component then return service, with onServiceConnected called straight away instead
     * of later. Returns this, so a test can chain construction and install.
     */
    fun install(app: Application): AnchorApp {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.applicationInfo = ApplicationInfo().also { info -> info.packageName = packageName }
            it.signatures = arrayOf(Signature(certificate))
        })
        // The service's class name is always the package name followed by ".SdkService".
        val component = ComponentName(packageName, "$packageName.SdkService")
        packages.addOrUpdateService(ServiceInfo().also {
            it.packageName = packageName
            it.name = component.className
        })
        packages.addIntentFilterForService(component, IntentFilter("com.lanrilor.sdk.ILanriLorSDKService"))
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        return this
    }

    companion object {
        /** A new process has no binding to an anchor app yet: the SDK's static state is cleared. */
        fun unbound() {
            // Each field is nulled as a static field, so a renamed field fails with
            // NoSuchFieldException.
            for (name in listOf("service", "instance", "context")) {
                SDKManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
        }

        /** The first of the signing certificates the SDK accepts for an anchor app. */
        fun acceptedCertificate(): ByteArray {
            // Reads SDKManager's static anchorCertificates array and decodes its first Base64
            // entry into certificate bytes.
            val certificates = SDKManager::class.java.getDeclaredField("anchorCertificates")
                .apply { isAccessible = true }.get(null) as Array<*>
            return Base64.decode(certificates[0] as String, Base64.DEFAULT)
        }
    }
}
