/*
 * Stores the display locale on disk. Each property reads or writes its own preference key on every
 * access, and nothing is cached in memory. The two flags are plain fields, so they last only as
 * long as the process. getSavedLocale rebuilds a Locale from the stored language and region only.
 */
package app.util.convert

import android.content.SharedPreferences
import app.model.LocaleSource
import java.util.Locale

/**
 * The locale the app shows, kept in the SDK preferences so it survives a restart: language,
 * region and script of the chosen locale, and where the choice came from.
 */
object LocaleSettings {
    private const val LANGUAGE_KEY = "LOCALE_LANGUAGE"
    private const val REGION_KEY = "LOCALE_REGION"
    private const val SCRIPT_KEY = "LOCALE_SCRIPT"
    private const val SOURCE_KEY = "LOCALE_SOURCE"

    /**
     * The preferences are looked up through Mitosis on every access, so the app context must be
     * available whenever a property is read or written.
     */
    private val preferences: SharedPreferences
        get() = Mitosis.getPreferences(Mitosis.getAppContext())

    /**
     * Writes use apply(), so they reach disk asynchronously. Writing null removes the key.
     */
    var language: String?
        get() = preferences.getString(LANGUAGE_KEY, null)
        set(value) = preferences.edit().putString(LANGUAGE_KEY, value).apply()

    var region: String?
        get() = preferences.getString(REGION_KEY, null)
        set(value) = preferences.edit().putString(REGION_KEY, value).apply()

    var script: String?
        get() = preferences.getString(SCRIPT_KEY, null)
        set(value) = preferences.edit().putString(SCRIPT_KEY, value).apply()

    /**
     * valueOf throws when the stored name is not a LocaleSource constant.
     */
    var source: LocaleSource?
        get() = preferences.getString(SOURCE_KEY, null)?.let { LocaleSource.valueOf(it) }
        set(value) = preferences.edit().putString(SOURCE_KEY, value?.name).apply()

    // Set while a locale chosen on this device must win over the enrollment's locale.
    var isForced: Boolean = false

    // Set when the locale changed and the next enrollment reset must recreate the activity.
    var isResetPending: Boolean = false

    /**
     * The stored locale, or null when none was ever chosen.
     */
    fun getSavedLocale(): Locale? = language?.let { Locale(it, region ?: "") }
}
