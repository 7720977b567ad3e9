/*
 * Keeps the app's language, region, script and locale source in the shared LocaleSettings object,
 * and turns them into Locale values and localized Android contexts. applyEnrollmentLocale either
 * writes an enrollment's three-letter codes, which lookupLocaleCodes converts to two-letter ones,
 * or falls back to the system locale. resolveLocale then builds a Locale from those settings, or
 * from the system locale when no language is stored. resolveRegionCode narrows the region to the
 * variants handled for each language. The match and selection checks compare LocaleSettings
 * against the system, an activity or an enrollment.
 */
@file:JvmName("LocaleUtilsKt")

package app.forms

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.Log
import app.model.Enrollment
import app.model.LocaleSource
import app.model.Subject
import app.model.User
import app.repository.EnrollmentRepository
import app.repository.SettingsRepository
import app.util.convert.LocaleSettings
import java.util.HashMap
import java.util.Locale
import java.util.MissingResourceException

/**
 * On API 24 and up, the first entry of the system configuration's locale list is used, falling
 * back to the JVM default when it is null.
 */
fun getSystemLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
    } else {
        Locale.getDefault()
    }
}

/**
 * Returns false when the activity has no locale. Otherwise language and region must both equal the
 * stored settings, so a stored null region never matches.
 */
fun isActivityLocaleMatch(activity: Activity): Boolean {
    val local =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.resources.configuration.locales?.get(0)
        } else {
            activity.resources.configuration.locale
        }

    return local != null &&
        LocaleSettings.language == local.language &&
        LocaleSettings.region == local.country
}

/**
 * With no stored language and region, the system locale is in use; a stored pair must match the
 * system's language and country.
 */
fun usesSystemLocale(): Boolean {
    return if (LocaleSettings.language == null && LocaleSettings.region == null) {
        true
    } else {
        LocaleSettings.language == getSystemLocale().language &&
            LocaleSettings.region == getSystemLocale().country
    }
}

/**
 * An enrollment without a language code or a country code counts as a match. Otherwise the codes
 * go through lookupLocaleCodes, for example fre and FRA become fr and FR, before being compared
 * with the stored settings.
 */
fun isEnrollmentLocaleMatch(enrollment: Enrollment): Boolean {
    val context =
        enrollment.languageCode
    return if (context != null && context.length > 0 && enrollment.countryCode != null) {
        val localePair = lookupLocaleCodes(
            context,
            enrollment.countryCode!!
        )
        LocaleSettings.language == localePair.first &&
            LocaleSettings.region == localePair.second
    } else {
        true
    }
}

/**
 * preferRegion makes Chinese with AU, NZ, SG, MY or US resolve to SG, so among Chinese variants
 * only CN itself returns true.
 */
fun isChinaLocale(): Boolean {
    return localeFor(false, true).country == "CN"
}

/**
 * && binds tighter than ||, so any one of three cases returns true: an enrollment-sourced locale
 * whose codes differ from the settings, a stored non-null source other than localeSource, or a
 * forced selection.
 */
fun needsLocaleSelection(enrollment: Enrollment, localeSource: LocaleSource?): Boolean {
    return localeSource == LocaleSource.SUBJECT_ENROLLMENT && !isEnrollmentLocaleMatch(enrollment) ||
        LocaleSettings.source != null && LocaleSettings.source !== localeSource ||
        LocaleSettings.isForced
}

fun isYiddish(): Boolean {
    return resolveLocale().language == "ji"
}

/**
 * This changes the locale and layout direction on the context's own configuration object. Above
 * API 24 a new configuration context is returned; otherwise the resources are updated in place and
 * the same context comes back.
 */
fun applyLocaleToContext(context: Context): Context {
    val configuration = context.resources.configuration
    val useLocale = localeFor(false, false)
    configuration.setLocale(useLocale)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        configuration.setLayoutDirection(useLocale)
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        return context.createConfigurationContext(configuration)
    } else {
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}

/**
 * The system's language and country are stored rather than cleared, so usesSystemLocale stays true
 * only while the system locale is unchanged.
 */
fun resetStoredLocale() {
    LocaleSettings.language = getSystemLocale().language
    LocaleSettings.region = getSystemLocale().country
    LocaleSettings.script = null
}

/**
 * With no user, or a user without enrollments, a null enrollment reaches applyEnrollmentLocale,
 * which resets to the system locale. A study with no app settings leaves everything unchanged.
 */
fun applyLocaleForSubject(subject: Subject, user: User?) {
    val userEnrollment = user?.let {
        EnrollmentRepository.getInstance().findEnrollments(user.id).firstOrNull()
    }
    SettingsRepository.getInstance().findAppSettings(subject.studyId)?.let {
        applyEnrollmentLocale(userEnrollment, it.localeSource)
    }
}

/**
 * The given source is recorded in every case, null included.
 */
fun applyEnrollmentLocale(enrollment: Enrollment?, localeSource: LocaleSource?) {
    if (
        localeSource == LocaleSource.SUBJECT_ENROLLMENT &&
        enrollment?.languageCode != null &&
        enrollment.countryCode != null
    ) {
        applyLocaleCodes(
            enrollment.languageCode!!,
            enrollment.countryCode!!
        )
    } else {
        resetStoredLocale()
    }
    LocaleSettings.source = localeSource
}

fun applyLocaleCodes(languageCode: String, countryCode: String) {
    // When the lookup finds no language, nothing is written and the old region and script stay.
    // Otherwise both are replaced, and a null result clears them.
    lookupLocaleCodes(languageCode, countryCode).let { result ->
        result.first?.let { language ->
            LocaleSettings.language = language

            result.second?.let {
                LocaleSettings.region = it
            } ?: run {
                LocaleSettings.region = null
            }

            result.third?.let {
                LocaleSettings.script = it
            } ?: run {
                LocaleSettings.script = null
            }
        }
    }
}

/**
 * Applied after the scan in lookupLocaleCodes and keyed on the code exactly as passed, so an entry
 * here wins over whatever the scan found.
 */
private val isoLanguageAliases = HashMap<String, String>().apply {
    put("may", "ms")
    put("fij", "fj")
    put("sot", "st")
    put("xho", "xh")
    put("tsn", "tn")
    put("rum", "ro")
    put("ron", "ro")
    put("ces", "cs")
    put("cze", "cs")
    put("brp", "pt")
    put("spp", "pt")
    put("por", "pt")
    put("nya", "ny")
    put("nso", "nso")
    put("hat", "ht")
    put("hil", "hil")
    put("ilo", "ilo")
    put("pnb", "pa")
}

/**
 * Scans every available Locale and keeps the last one whose three-letter language starts with the
 * normalized input, and likewise for the country, so the prefix en also matches eng. Locales
 * without a three-letter code throw MissingResourceException and are logged and skipped. Results
 * stay null when nothing matches, and an empty country leaves the country null.
 */
fun lookupLocaleCodes(
    language: String,
    country: String
): Triple<String?, String?, String?> {
    var resultLanguage: String? = null
    var resultCountry: String? = null

    Locale.getAvailableLocales().forEach {
        try {
            if (it.isO3Language.lowercase(Locale.getDefault())
                    .startsWith(normalizeLanguageCode(language.lowercase(Locale.getDefault())))) {
                resultLanguage = it.language
            }

            if (country.isNotEmpty() &&
                it.isO3Country.lowercase(Locale.getDefault()).startsWith(country.lowercase(Locale.getDefault()))) {
                resultCountry = it.country
            }
        } catch (e: MissingResourceException) {
            Log.i("MissingResourceExp", e.message!!)
        }
    }

    isoLanguageAliases[language]?.let {
        resultLanguage = it
    }

    var resultScript: String? = null
    // Only a TW country adds a script, and which one depends on whether the language came as chi
    // or zho.
    if (language == "chi" && resultCountry == "TW") {
        resultScript = "Hant"
    } else if (language == "zho" && resultCountry == "TW") {
        resultScript = "Hans"
    }

    return Triple(resultLanguage, resultCountry, resultScript)
}

/**
 * Rewrites the listed codes to the forms Locale reports from isO3Language, for example fre to fra,
 * so the prefix test in lookupLocaleCodes can match them.
 */
fun normalizeLanguageCode(language: String): String {
    return when (language) {
        "alb" -> "sqi"
        "arm" -> "hye"
        "chi" -> "zho"
        "fre" -> "fra"
        "gre" -> "ell"
        "las" -> "spa"
        else -> language
    }
}

fun localeFor(languageOnly: Boolean = false, preferRegion: Boolean = false): Locale {
    return resolveLocale(languageOnly, preferRegion)
}

/**
 * Returns the system's three-letter language code, except that hye becomes arm and pan becomes pnb
 * unless the system country is IN.
 */
fun getIso3LanguageCode(): String {
    val locale = getSystemLocale().isO3Language

    return when (locale) {
        "hye" -> "arm"
        "pan" -> {
            return if (getSystemLocale().country == "IN") {
                "pan"
            } else {
                "pnb"
            }
        }

        else -> locale
    }
}

/**
 * The base uses the stored language and region, only the language when no region is stored, or the
 * system locale when no language is stored; languageOnly returns that base unchanged. Otherwise
 * the region goes through resolveRegionCode: a system es-MX with nothing stored gives es-US, and a
 * stored fr with CH gives plain fr.
 */
fun resolveLocale(languageOnly: Boolean = false, preferRegion: Boolean = false): Locale {
    val langSetting = LocaleSettings.language
    val regionSetting = LocaleSettings.region
    val scriptSetting = LocaleSettings.script
    val baseLocale = if (!langSetting.isNullOrEmpty() && !regionSetting.isNullOrEmpty()) {
        Locale.Builder().setLanguage(langSetting)
            .setRegion(regionSetting)
            .setScript(scriptSetting)
            .build()
    } else if (!langSetting.isNullOrEmpty()) {
        Locale.Builder().setLanguage(langSetting)
            .setScript(scriptSetting)
            .build()
    } else {
        getSystemLocale()
    }

    // return if the region code is not needed
    if (languageOnly) {
        return baseLocale
    }

    // A stored region is passed only alongside a stored language. The empty string lets languages
    // outside resolveRegionCode's table end up with no region.
    val resolvedRegion = resolveRegionCode(
        if (!langSetting.isNullOrEmpty() && !regionSetting.isNullOrEmpty()) regionSetting else "",
        baseLocale,
        preferRegion
    )

    return Locale.Builder().setLanguage(baseLocale.language)
        .setRegion(resolvedRegion)
        .setScript(scriptSetting)
        .build()
}

/**
 * Turkish places the sign first, so 50 gives "%50", while any other stored language gives "50%".
 */
fun formatPercent(percent: Int): String {
    return if (LocaleSettings.language == "tr") {
        "%$percent"
    } else {
        "$percent%"
    }
}

/**
 * This works on a copy of the configuration, so the context's own configuration object is left as
 * it was.
 */
fun wrapContextWithLocale(baseContext: Context): Context {
    val config = Configuration(baseContext.resources.configuration)
    config.setLocale(localeFor(false, false))
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        return baseContext
    } else {
        return baseContext.createConfigurationContext(config)
    }
}

/**
 * Languages not listed return regionCode unchanged, while listed ones choose from the locale's
 * country alone. nl, fr, pt and pa keep only their listed countries and otherwise drop the region.
 * es maps anything but ES to US. zh maps CN to CN; AU, NZ, SG, MY and US to CN, or SG with
 * preferRegion; and the rest to TW. ar maps EH, EG, DZ, TN, MA, LY, MR and SD to EG and all others
 * to LB.
 */
fun resolveRegionCode(regionCode: String, originalLocale: Locale, preferRegion: Boolean): String {
    var returnRegionCode = regionCode
    when (originalLocale.language) {
        "nl" -> {
            when (originalLocale.country) {
                "BE" -> returnRegionCode = "BE"
                else -> returnRegionCode = ""
            }
        }
        "fr" -> {
            when (originalLocale.country) {
                "BE" -> returnRegionCode = "BE"
                "CA" -> returnRegionCode = "CA"
                else -> returnRegionCode = ""
            }
        }
        "es" -> {
            when (originalLocale.country) {
                "ES" -> returnRegionCode = ""
                else -> returnRegionCode = "US"
            }
        }
        "pt" -> {
            when (originalLocale.country) {
                "BR" -> returnRegionCode = "BR"
                else -> returnRegionCode = ""
            }
        }
        "zh" -> {
            when (originalLocale.country) {
                "CN" -> returnRegionCode = "CN"
                "AU", "NZ", "SG" -> returnRegionCode = if (!preferRegion) {
                    "CN"
                } else {
                    "SG"
                }
                "MY" -> returnRegionCode = if (!preferRegion) {
                    "CN"
                } else {
                    "SG"
                }
                "US" -> returnRegionCode = if (!preferRegion) {
                    "CN"
                } else {
                    "SG"
                }
                else -> returnRegionCode = "TW"
            }
        }
        "pa" -> {
            when (originalLocale.country) {
                "PK" -> returnRegionCode = "PK"
                else -> returnRegionCode = ""
            }
        }
        "ar" -> {
            when (originalLocale.country) {
                "LB" -> returnRegionCode = "LB"
                "EH" -> returnRegionCode = "EG"
                "EG" -> returnRegionCode = "EG"
                "DZ" -> returnRegionCode = "EG"
                "TN" -> returnRegionCode = "EG"
                "MA" -> returnRegionCode = "EG"
                "LY" -> returnRegionCode = "EG"
                "MR" -> returnRegionCode = "EG"
                "SD" -> returnRegionCode = "EG"
                else -> returnRegionCode = "LB"
            }
        }
    }
    return returnRegionCode
}
