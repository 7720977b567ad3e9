/*
 * Stores per-device and per-user settings in the preference stores obtained through
 * Mitosis.helpers, and manages a device ID. The ID is read from one preferences store and then
 * from a second file whose name is built from the package name. When neither holds one, a new
 * random UUID is written synchronously to both, so later calls return the same value. Time zone
 * and upgrade flags are keyed per username, while the outage dates, the ODM validation flag and
 * the set of missing-data form IDs are shared by the whole device.
 */
package app.forms

import android.content.Context
import android.content.SharedPreferences
import app.util.convert.Mitosis
import java.util.LinkedHashSet
import java.util.UUID

object DevicePreferences
{
    // Exposes the singleton to Java callers as a static field, alongside getInstance().
    @JvmField
    val instance: DevicePreferences = this

    fun getInstance(): DevicePreferences = this

    // The first two keys get "_" plus the username appended, so the time zone for user1 is stored
    // as LAST_TIME_ZONE_user1 and each user keeps a separate value.
    private const val IS_UPGRADE_REQUIRED_KEY = "IS_UPGRADE_REQUIRED"
    private const val LAST_TIME_ZONE_KEY = "LAST_TIME_ZONE"
    private const val DEVICE_ID = "UniqueDeviceId"

    // Returns an empty string, not null, for a user with no saved time zone.
    fun getLastTimeZone(context: Context, username: String): String? = Mitosis.helpers.appPreferences(context).getString(LAST_TIME_ZONE_KEY + "_" + username, "")

    fun getDeviceId(context: Context): String = getOrCreateDeviceId(context, Mitosis.helpers.sharedPreferences(context))

    private fun getOrCreateDeviceId(context: Context, preferencesManager: SharedPreferences): String
    {
        // The main preference value wins, and the second file is read only when the key is absent.
        // An ID found there is returned without being copied back, so that lookup repeats on later
        // calls.
        val prefDeviceId = preferencesManager.getString(DEVICE_ID, null) ?: getStoredDeviceId(context)

        if (prefDeviceId.isEmpty())
        {
            //no need to set again if prefsDeviceId has something in (especially as we've only got it from the shared pref).
            val deviceId = UUID.randomUUID().toString()

            val editor = preferencesManager.edit()
            editor.putString(DEVICE_ID, deviceId)
            editor.commit() //force write

            // Now save the same device ID to telemetry via New Relic.
            saveDeviceId(context, deviceId)

            return deviceId
        }

        return prefDeviceId
    }

    // A user whose flag was never set reads as false.
    fun isUpgradeRequired(context: Context, username: String): Boolean = Mitosis.helpers.appPreferences(context).getBoolean(IS_UPGRADE_REQUIRED_KEY + "_" + username, false)

    fun setLastTimeZone(context: Context, username: String, timeZoneId: String)
    {
        Mitosis.helpers.appPreferences(context).edit().putString(LAST_TIME_ZONE_KEY + "_" + username, timeZoneId).apply()
    }

    fun setUpgradeRequired(context: Context, username: String, isUpgradeRequired: Boolean)
    {
        Mitosis.helpers.appPreferences(context).edit().putBoolean(IS_UPGRADE_REQUIRED_KEY + "_" + username, isUpgradeRequired).apply()
    }

    private const val OUTAGE_ALERT_START_DATE_KEY = "SCHEDULED_OUTAGE_ALERT_START_DATE"
    private const val OUTAGE_ALERT_END_DATE_KEY = "SCHEDULED_OUTAGE_ALERT_END_DATE"

    fun getOutageAlertStartDate(context: Context): String? = Mitosis.helpers.appPreferences(context).getString(OUTAGE_ALERT_START_DATE_KEY, null)

    fun getOutageAlertEndDate(context: Context): String? = Mitosis.helpers.appPreferences(context).getString(OUTAGE_ALERT_END_DATE_KEY, null)

    fun setOutageAlert(context: Context, alertStartDate: String, alertEndDate: String)
    {
        val appPreferences = Mitosis.helpers.appPreferences(context)
        // Start and end are written through two separate editors, each applied asynchronously in
        // order.
        appPreferences.edit().putString(OUTAGE_ALERT_START_DATE_KEY, alertStartDate).apply()
        appPreferences.edit().putString(OUTAGE_ALERT_END_DATE_KEY, alertEndDate).apply()
    }

    fun clearOutageAlert(context: Context)
    {
        val appPreferences = Mitosis.helpers.appPreferences(context)
        appPreferences.edit().remove(OUTAGE_ALERT_START_DATE_KEY).apply()
        appPreferences.edit().remove(OUTAGE_ALERT_END_DATE_KEY).apply()
    }

    fun isOdmValidationRequired(context: Context): Boolean = Mitosis.helpers.appPreferences(context).getBoolean(ODM_VALIDATION_REQUIRED_KEY, false)

    fun setOdmValidationRequired(context: Context, isRequired: Boolean)
    {
        Mitosis.helpers.appPreferences(context).edit().putBoolean(ODM_VALIDATION_REQUIRED_KEY, isRequired).apply()
    }

    private const val ODM_VALIDATION_REQUIRED_KEY = "ODM_VALIDATION_REQUIRED"
    private const val DOWNLOADED_xFB_MISSING_DATA_FORMS = "DOWNLOADED_XFB_MISSING_DATA_FORMS"

    fun addMissingDataForm(context: Context, formId: Int)
    {
        val appPreferences = Mitosis.helpers.appPreferences(context)

        // The platform's contract forbids changing the set that getStringSet returns, so it is
        // copied into a new mutable set before the ID is added.
        val dataFBMissingDataForms = appPreferences.getStringSet(DOWNLOADED_xFB_MISSING_DATA_FORMS, LinkedHashSet<String>())

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val newDataFBMissingDataForms = dataFBMissingDataForms?.toMutableSet()
        // The ID is stored as its decimal string, so 42 becomes "42"; adding the same ID twice
        // leaves one entry.
        newDataFBMissingDataForms?.add(formId.toString())
        appPreferences.edit().putStringSet(DOWNLOADED_xFB_MISSING_DATA_FORMS, newDataFBMissingDataForms).apply()
    }

    fun hasMissingDataForm(context: Context, formId: Int): Boolean
    {
        val appPreferences = Mitosis.helpers.appPreferences(context)
        // With the empty default set, a form that was never added reads as false.
        val dataFBMissingDataForms = appPreferences.getStringSet(DOWNLOADED_xFB_MISSING_DATA_FORMS, LinkedHashSet<String>())

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        return dataFBMissingDataForms?.contains(formId.toString())!!
    }

    // Writes synchronously with commit() under the key deviceId, the same file and key that
    // getStoredDeviceId reads.
    private fun saveDeviceId(context: Context, deviceId: String)
    {
        val preferences: SharedPreferences = context.getSharedPreferences("com.newrelic.android.agent.v1_" + context.packageName, Context.MODE_PRIVATE)
        preferences.edit().putString("deviceId", deviceId).commit()
    }

    // Gives an empty string when the file has no deviceId, and getOrCreateDeviceId then generates
    // a new one.
    fun getStoredDeviceId(context: Context): String = context.getSharedPreferences("com.newrelic.android.agent.v1_" + context.packageName, Context.MODE_PRIVATE).getString("deviceId", null) ?: ""
}
