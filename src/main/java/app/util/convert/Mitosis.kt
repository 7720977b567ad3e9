package app.util.convert

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.analytics.AnalyticsTracker
import app.analytics.TrackedEvent
import app.forms.CryptoUtil
import app.forms.ConnectivityObserver
import app.forms.FormManager
import app.forms.Logger
import app.forms.localeFor
import app.model.LogAgentUserLog
import app.model.LogInfo
import app.network.ApiError
import app.network.EventTracker
import app.repository.VersionRepository
import app.telemetry.CloudEvent
import app.telemetry.LoggingAgent
import app.resources.EnvironmentPrefs
import com.qualedex.mitosis.database.AquilaDB
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * The Mitosis class is the primary entry point for dealing with the Mitosis SDK. It must only
 * be instantiated once.
 */
class Mitosis internal constructor(
    val appContext: Application,
    val loggerComponent: Logger?,
    private val settingsStore: ConnectivityObserver?,
    private val formManager: FormManager?
) {
    // Components created lazily on first use.
    val eventTracker: EventTracker by lazy {
        // settingsStore may be null and is passed through as is.
        EventTracker(appContext, settingsStore)
    }

    val repository by lazy {
        AnalyticsTracker(appContext)
    }

    val logger get() = loggerComponent

    /**
     * Creates a new instance of the Mitosis class.
     */
    init {
        // Construction fails while an instance exists; only shutdown() clears it. The instance is
        // assigned before the crypto steps below run.
        if (instance != null) {
            throw RuntimeException("Mitosis cannot be instantiated more than once.")
        }

        instance = this

        // Initialize encryption
        CryptoUtil.generateAesKeys(appContext)
        // Runs after key generation and before the two migrations, all on the constructing thread.
        CryptoUtil.loadMasterKey(appContext)
        CryptoUtil.migratePublicKeyFile(appContext)
        CryptoUtil.migratePasswords(appContext)
    }

    fun flushPendingEvents() {
        VersionRepository.getInstance().clearAll()
    }

    fun clearStudyData(): Boolean {
        val db = AquilaDB.getInstance()
        // The statements run one by one. A failure returns false, but deletes already done stay
        // done.
        return try {
            val database = db.openHelper.writableDatabase
            database.execSQL("DELETE from Study")
            database.execSQL("DELETE FROM LocalizedString")
            // Resets AUTOINCREMENT counters for the cleared tables, but keeps the sequence rows of
            // User, LogInfo and ActivityDiagnostics. Those tables keep issuing ids after their
            // last one.
            database.execSQL("DELETE FROM sqlite_sequence  WHERE name != \"User\" AND name != \"LogInfo\" AND name != \"ActivityDiagnostics\"")
            true
        } catch (e: Exception) {
            false
        }
    }

    fun clearSequenceTable(): Boolean {
        val db = AquilaDB.getInstance()
        return try {
            db.close()
            // Removes every row of sqlite_sequence, so every AUTOINCREMENT table restarts its ids.
            // Any exception is reported only as false.
            db.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * refresh hands the stored environment to the logging agent, which tags events with it and
     * picks the log service host by it.
     */
    class Preferences(private val context: Context) {
        fun refresh() {
            LoggingAgent.setAttribute("environment", EnvironmentPrefs.getCurrentEnvironment(context).toString())
        }
    }

    /** Internal static data members  */
    companion object helpers {
        private var instance: Mitosis? = null

        /**
         * Get the version of the database schema. This should be updated if the schema undergoes
         * an update.
         *
         * @return A string representation of the database schema that Mitosis is running
         */
        val dbVersion: String
            get() = "MitosisDBVersion/22"

        var isUploadsPaused = false
        var isDebugLogging = false

        /**
         * Mitosis SDK test mode. Default is false.
         */
        var isTestMode: Boolean = false
        var isAnalyticsEnabled = true
        /**
         * Insertion order is kept, so iteration follows the order items were added.
         */
        val activeSessions: MutableSet<Any> = LinkedHashSet()
        val allowedEvents = LinkedHashSet<Any>()
        var studyId: Int? = null
        var formId: Int? = null
        var locale: String = ""
        // mapping to convert Android locale tags to language codes
        private val languageCodeMap = mapOf(
            "ar" to "ara","cs" to "cze","da" to "dan","nl" to "nld","de" to "deu","en" to "eng","fr" to "fre","he" to "heb","hu" to "hun",
            "ga" to "gle","it" to "ita","ja" to "jpn","pl" to "pol","ru" to "rus","ko" to "kor","es" to "spa","sv" to "swe","sw" to "swa","bg" to "bul",
            "nb" to "nob","pt" to "por","sk" to "slo","tr" to "tur","zh" to "chi","hi" to "hin","fi" to "fin","th" to "tha","el" to "gre","ro" to "ron",
            "uk" to "ukr","ms" to "may","sr" to "srp","fil" to "fil","lt" to "lit","et" to "est","hr" to "hrv","lv" to "lav","bs" to "bos","ca" to "cat",
            "ka" to "geo","be" to "bel","is" to "ice","id" to "ind","kk" to "kaz","mk" to "mac","mt" to "mlt","sl" to "slv","en-JM" to "jae","es-US" to "spa",
            "en-GB" to "enm","fr-CA" to "fra","en-IE" to "gle","en-GB-IE" to "gle","ga-IE" to "gle","vi-VN" to "vie","en-IL" to "ise","ru-IL" to "isr",
            "de-AT" to "aug","fr-BE" to "bef","en-BE" to "bee","en-CA" to "cae","es-CO" to "col","es-DO" to "drs","fr-CH" to "swf","de-CH" to "swg",
            "en-CH" to "swn","it-CH" to "swi","en-AU" to "aus","pt-BR" to "brp","en-IN" to "ine","es-MX" to "mes","es-ES" to "sps","sv-FI" to "fis",
            "ar-EG" to "ega","ar-DZ" to "ala","ar-MA" to "moa","ar-BH" to "baa","en-ZA" to "soe","af-ZA" to "afr","en-SG" to "sie","ta-SG" to "tam",
            "ms-SG" to "sim","en-NZ" to "nee","ta-MY" to "mat","bs-HR" to "crb","hr-BA" to "boc","sr-BA" to "srb","bg-MD" to "mob","uk-MD" to "mou",
            "ro-MD" to "mor","nl-BE" to "bed","bn-IN" to "inb","gu-IN" to "guj","kn-IN" to "kan","ml-IN" to "mal","mr-IN" to "mar","pa-IN" to "pan",
            "te-IN" to "tel","ur-IN" to "inu","or-IN" to "ori","as-IN" to "asm","pa-PK" to "pnb","ur-PK" to "urd","bn-BD" to "ben","ceb-PH" to "ceb",
            "gl-ES" to "glg","tn-ZA" to "sos","st-ZA" to "sot","xh-ZA" to "xho","zu-ZA" to "zul","lg-ZA" to "lug","ny-ZA" to "nya","sn-ZA" to "sna",
            "hi-BD" to "bah","ru-LT" to "lir","ru-BY" to "ber","de-BE" to "beg","ru-EE" to "esr","hi-FJ" to "fih","es-GT" to "gus","es-HN" to "hos",
            "en-HK" to "hoe","ta-IN" to "int","ar-IA" to "ira","ko-JP" to "jak","ar-JO" to "joa","ru-KZ" to "kar","ru-MD" to "mru","ar-KW" to "kua",
            "en-KW" to "kue","ru-LV" to "lar","ru-UA" to "uru","hy-AM" to "arm","ar-LB" to "lea","en-LB" to "lee","fr-LB" to "lef","ar-LY" to "lia",
            "en-MY" to "mae","en-PH" to "phe","ar-MR" to "maa","fr-MA" to "mof","hi-NP" to "neh","fr-NL" to "nef","ar-OM" to "oma","hi-PK" to "pah",
            "ar-PS" to "paa","es-PA" to "pas","ar-QA" to "qaa","ar-SA" to "saa","en-SA" to "sae","pt-ES" to "spp","ar-SD" to "sua","ar-SY" to "sya",
            "en-TW" to "tae","ar-TN" to "tua","fr-TN" to "tuf","ar-AE" to "uaa","ar-EH" to "wsa","ar-YE" to "yea","es-BR" to "brs","es-AR" to "ars",
            "es-CL" to "chs","es-PR" to "pus","es-PE" to "pes","es-419-BR" to "brs","es-419-AR" to "ars","es-419-CL" to "chs","es-419-PR" to "pus","es-419-PE" to "pes",
            "en-MX" to "mee","ru-GE" to "gru","iw" to "heb","zh-CN" to "zho","zh-TW" to "tat","zh-Hant-TW" to "tat","zh-AU" to "auc","zh-SG" to "sis",
            "zh-HK" to "hkt","zh-US" to "usc","zh-Hans-TW" to "tsc","zh-MY" to "mas","en-GR" to "gen","sn-ZW" to "shz","pt-MZ" to "pom","ny-MW" to "ncm",
            "ny-ZM" to "nyz","tn-BW" to "bsw","es-CR" to "crs","nso" to "nso","bem" to "bem","sw-KE" to "ksw","es-UY" to "usp","luo" to "luo","ht" to "hat",
            "ja-US" to "uja","en-NI" to "nen","en-ES" to "sen","fr-HT" to "hfr","zh-NZ" to "nch","es-EC" to "esp","es-NI" to "nsp","es-VE" to "vsp",
            "en-ru" to "rue","en-th" to "the","en-pr" to "pue","hil" to "hil","lt-NL" to "nli","en-QA" to "qae","en-AE" to "uae","en-KR" to "koe",
            "en-BW" to "bse","en-ZW" to "zie","en-MW" to "mle","lg-UG" to "ugl","az-AZ" to "aza","ml-PK" to "pam","en-KE" to "kee","en-NG" to "nie",
            "en-SE" to "see","sq" to "alb","ilo" to "ilo","en-AM" to "are","ru-AM" to "arr","vi-US" to "uvi","es-PY" to "psa","ha" to "nih",
            "ta-LK" to "srt","si-LK" to "srk","ak-GH" to "ghk","ji-US" to "usy","km-US" to "usk","en-TR" to "tue","nb-SE" to "swb","ar-TR" to "tar",
            "ig-NG" to "ibo","fa-AF" to "fas","en-GH" to "ghe","en-OM" to "ome","am-IL" to "amh","cy-GB" to "cym","ps-GB" to "gbp","ps-PK" to "ppu",
            "so-SO" to "som")

        /**
         * Returns the current repository instance
         */
        fun getRepository(): AnalyticsTracker? = instance?.repository

        /**
         * Log agent events come first, then tracker events, with no sorting between them. With no
         * instance, only log agent events are returned.
         */
        fun getLogs(userUUID: String, startDate: Calendar, endDate: Calendar) = getUserEvents(userUUID, startDate, endDate)

        fun getUserEvents(userUUID: String, startDate: Calendar, endDate: Calendar): MutableList<LogAgentUserLog> {
            val out = mutableListOf<LogAgentUserLog>()

            // Log agent events are stored in a separate database
            val logAgentEvents: List<LogAgentUserLog> = LoggingAgent.getLogsBetween(userUUID, startDate, endDate).map {
                    logEvent ->
                val eventAttributes = try {
                    // The stored attributes are a JSON object whose "eventAttributes" entry holds
                    // the value kept. Unparsable JSON or a missing key yields "".
                    JSONObject(logEvent.eventAttributes).getString("eventAttributes")
                } catch (e: JSONException) {
                    ""
                }
                LogAgentUserLog(
                    logEvent.id,
                    logEvent.name,
                    eventAttributes,
                    logEvent.userId,
                    logEvent.timestamp
                )
            }

            // tracker events are stored in a different database
            val trackerEvents: List<LogAgentUserLog>? = getRepository()?.loadEvents(userUUID, startDate, endDate)?.map {
                var eventType =""
                var attributes=""
                // If "ActionEventName" is read but "NewRelicAttributes" is missing, the event name
                // is kept and attributes stay "". If the JSON itself fails, both stay "".
                try {
                    val myMap = JSONObject(it.attributes)
                    eventType = myMap.getString("ActionEventName")
                    attributes = myMap.getString("NewRelicAttributes")
                }catch (e:JSONException) {
                }

                // A null createdAt becomes an empty timestamp rather than dropping the event.
                LogAgentUserLog(
                    it.id,
                    eventType,
                    attributes,
                    it.uuid,
                    it.createdAt?.originalIsoString ?: ""
                )
            }

            // combine the 2 and return the results
            out.addAll(logAgentEvents)
            trackerEvents?.let{
                out.addAll(it)
            }
            return out
        }


        /**
         * Interface to allow the SDK to start tracking data and sending logs and events.
         *
         * @param enabled Enables logging
         */
        fun setTrackingEnabled(enabled: Boolean) {
            // This and the form calls below do nothing when there is no instance or the component
            // was passed as null.
            instance?.settingsStore?.setConnected(enabled)
        }

        fun handleFatalError(exception: ApiError) {
            // Analytics stays disabled after this until isAnalyticsEnabled is set back, even if no
            // instance or form manager handles the error.
            isAnalyticsEnabled = false
            instance?.formManager?.onMigrationFailed(exception)
        }


        /**
         * Logs an error through the logger component
         */
        fun logError(tag: String, log: String, exception: Exception? = null) {
            instance?.loggerComponent?.logError(tag, log, exception)
        }

        fun logInfo(tag: String, log: String) {
            instance?.loggerComponent?.logMessage(tag, log)
        }

        fun logWarning(tag: String, log: String) = logInfo(tag, log)
        fun logMessage(tag: String, log: String) = logInfo(tag, log)
        fun log(tag: String, log: String) = logInfo(tag, log)
        fun logException(tag: String, log: String, exception: Exception? = null) = logError(tag, log, exception)
        fun report(exception: ApiError) = handleFatalError(exception)

        /** A database migration finished; it is logged like the SDK's other messages. */
        fun complete() = logInfo("Mitosis", "Database migration completed")

        /**
         * The document changed: the form manager reports a page change.
         */
        fun refreshDocument() {
            instance?.formManager?.onPageChanged()
        }

        /**
         * The forms shown by executed branching actions are reported as made visible.
         */
        fun runActions(formIds: List<Any>) {
            instance?.formManager?.onFormsMadeVisible(formIds.filterIsInstance<Int>())
        }

        /**
         * A form hidden by a branching action.
         */
        fun removeForm(formId: Int) {
            instance?.formManager?.onFormVisibilityHiddn(formId)
        }

        fun setUploadsPaused(paused: Boolean?) {
            isUploadsPaused = paused == true
        }

        fun setStudyId(id: Int) {
            studyId = id
        }

        /**
         * Shuts down the Mitosis SDK and sets the singleton instance back to null.
         */
        fun release() = shutdown()

        fun shutdown() {
            // Reading eventTracker creates it through lazy if it was never used, so shutdown may
            // build an EventTracker only to shut it down. Clearing instance afterwards is what
            // lets a new Mitosis be constructed.
            instance?.eventTracker?.shutdown()
            instance = null
        }

        /**
         * Throws instead of returning null. getAppContext relies on this, so it fails before
         * construction or after shutdown.
         */
        val INSTANCE: Mitosis
            get() = instance ?: throw RuntimeException("Mitosis must be instantiated before using.")

        fun requireInstance() = INSTANCE
        fun getInstance() = INSTANCE
        val mitosisLibInstance get() = INSTANCE

        fun logEvent(event: CloudEvent) {
            instance?.loggerComponent?.logEvent(event)
        }

        /**
         * Logs an action event with the given metadata.
         *
         * @param actionEvent A TrackedEvent constant of pre-defined action events.
         * @param actionEventMetaData
         */
        fun logActionEvent(actionEvent: TrackedEvent, actionEventMetaData: HashMap<*, *>?) {
            @Suppress("UNCHECKED_CAST")
            instance?.loggerComponent?.logAction(actionEvent, actionEventMetaData as HashMap<String, Any>?)
        }

        /**
         * Get the app version from the outside package
         *
         * @param context The context of the application
         * @return The build version of the application using the SDK
         */
        fun getAppVersion(context: Context): String = try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            pInfo.versionName ?: "version_not_found"
        } catch (e: PackageManager.NameNotFoundException) {
            // Logs through logError, which does nothing without an instance, and still returns the
            // fallback string.
            logError("appVersion", "unable to find package", e)
            "version_not_found"
        }

        /**
         * Convenience method to provide application context to those classes that cannot retrieve it
         * on their own.
         */
        fun getAppContext(): Application = INSTANCE.appContext
        fun getApplication() = getAppContext()
        fun context() = getAppContext()
        @get:JvmName("appContextProperty") val appContext get() = getAppContext()

        /**
         * Get the quick access backup shared preferences
         *
         * @return The SharedPreferences object used for backup storage and retrieval
         */
        fun getBackupPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("BackupKeyValues", Context.MODE_PRIVATE)
        fun sharedPreferences(context: Context) = getBackupPreferences(context)

        /**
         * This is a separate file from the "BackupKeyValues" preferences; values written to one
         * are not visible in the other.
         */
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("mitosis", Context.MODE_PRIVATE)
        fun appPreferences(context: Context) = getPreferences(context)

        /**
         * The SDK's view of the app's stored settings, read again on refresh.
         */
        fun getPreferences() = Preferences(getAppContext())
        fun getMitosisPreferences(context: Context) = getPreferences(context)

        fun getAndroidId(context: Context): String? {
            val contentResolver = context.contentResolver
            // Settings.Secure.getString may itself return null, so callers must handle null either
            // way.
            return if (contentResolver != null) Settings.Secure.getString(
                contentResolver, Settings.Secure.ANDROID_ID
            ) else null
        }

        /**
         * Builds language, then script, then region, each joined by "-" and skipped when empty. A
         * locale with language "zh", script "Hant" and region "TW" gives "zh-Hant-TW", matching
         * the script-bearing keys in the map. A null locale uses the device default.
         */
        fun getLocaleTag(locale: Locale?): String {
                val l = locale ?: Locale.getDefault()
                val lang = l.language
                val script = l.script.let { if (it.isEmpty()) "" else "-$it" }
                val region = l.country.let { if (it.isEmpty()) "" else "-$it" }
                return "$lang$script$region"
        }

        /**
         * Tries the whole tag first, then cuts at the first "-" and tries only the bare language,
         * so middle parts are never tried alone. "zh-Hans-CN" misses, then "zh" gives "chi";
         * "en-US" falls to "en" and gives "eng"; an empty tag or an unknown language gives "eng".
         */
        private fun resolveLanguage(localeTag: String): String{
            var workingTag = localeTag
            var hasNext = true
            while(hasNext){
                // Keys are matched ignoring case, so "en-RU" hits the "en-ru" entry. This is a
                // linear scan over all keys on each attempt.
                languageCodeMap.keys.find { key -> key.equals(workingTag, ignoreCase = true) }?.let {
                    return languageCodeMap[it] as String
                }
                val delimiter = "-"
                val delimitedLocale = workingTag.indexOf(delimiter, 0)
                if(delimitedLocale > -1 ) { workingTag = workingTag.substring(0, delimitedLocale) }
                else hasNext = false
            }
            // fall back to English if there's no mapping
            return "eng"
        }

        fun resolveLanguageCode(locale: Locale): String = resolveLanguage(getLocaleTag(locale))
        fun localeCode(locale: Locale) = resolveLanguageCode(locale)

        /**
         * Constructs the user agent to be used in the HTTP headers. The expected format per the
         * HTTP spec is as follows:
         *
         * User-Agent: <product> / <product-version> <comment>
         *
         * @param context A context object
         * @return A string containing the user agent
         */
        fun getUserAgent(context: Context): String {

            val deviceLocale: Locale = localeFor(true)

            var versionName: String
            var packageName: String
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName, 0
                )
                packageName = packageInfo.packageName
                versionName = packageInfo.versionName ?: "version_not_found"
            } catch (e: PackageManager.NameNotFoundException) {
                logError("mitosisVersion", "unable to find package", e)
                // Both fallbacks are set together, so the header always has all its fields even
                // when the package lookup fails.
                packageName = "package_not_found"
                versionName = "version_not_found"
            }
            // Yields "PatientCloud/<package>/<version> MitosisDBSchemaVersion/22
            // (brand/device/model/build id; SDK int/release/incremental; locale)". The schema
            // number here is a separate literal from dbVersion, so the two must be changed
            // together.
            return String.format(
                "%s/%s/%s %s (%s/%s/%s/%s; %s/%s/%s; %s)",
                "PatientCloud", packageName, versionName, "MitosisDBSchemaVersion/22", Build.BRAND, Build.DEVICE,
                Build.MODEL, Build.ID, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                Build.VERSION.INCREMENTAL, deviceLocale
            )
        }

    }
}
