/*
 * Supplies Room's column type converters: most map an enum constant to its name and back, while
 * others turn ISO date text, a Calendar, a string map and encrypted text into storable values.
 * Room picks each converter by its parameter and return types, so every pair must stay symmetric:
 * whatever one side writes, the other must read back. The nullable converters pass null straight
 * through, whereas the non-null ones (modality, log level, sync status, select option) expect the
 * column always to hold a value. Encryption and decryption share one key and IV pair, loaded
 * lazily on first use.
 */
package app.convert

import androidx.room.TypeConverter
import app.analytics.TrackedEvent
import app.forms.CryptoUtil
import app.model.BranchingAction
import app.model.BranchingCondition
import app.model.DateComparison
import app.model.EcoaModality
import app.model.FieldType
import app.model.FormType
import app.model.LocaleSource
import app.model.LogLevel
import app.model.MarkerShape
import app.model.Orientation
import app.model.ReportType
import app.model.ResponseType
import app.model.ScaleType
import app.model.SelectOptionAction
import app.model.SubmitterType
import app.model.SyncStatus
import app.model.TableBorderStyle
import app.model.VerificationMethod
import app.model.VerticalPosition
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar
import org.json.JSONObject

abstract class ModelConverters {
  companion object {
    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for a stored name that no
     * constant matches, so renaming an enum constant breaks reading rows written before the
     * rename.
     */
    @TypeConverter @JvmStatic
    fun toStudyEnvironmentSiteModality(value: String): EcoaModality = EcoaModality.valueOf(value)

    @TypeConverter @JvmStatic
    fun studyEnvironmentSiteModalityToString(studyEnvironmentSiteModality: EcoaModality): String =
        studyEnvironmentSiteModality.name

    /**
     * s?.run skips the lookup for a null column, so a stored null becomes a null property rather
     * than an exception.
     */
    @TypeConverter @JvmStatic
    fun toConsentStatus(s: String?): TrackedEvent? = s?.run { TrackedEvent.valueOf(this) }

    @TypeConverter @JvmStatic
    fun consentStatusToString(b: TrackedEvent?): String? = b?.run { name }

    @TypeConverter @JvmStatic
    fun toContentType(s: String?): TableBorderStyle? = s?.run { TableBorderStyle.valueOf(this) }

    @TypeConverter @JvmStatic
    fun contentTypeToString(c: TableBorderStyle?): String? = c?.run { name }

    /**
     * The pair round-trips through parseIsoString and originalIsoString, so both must agree on the
     * text format.
     */
    @TypeConverter @JvmStatic
    fun toDateTimeValue(s: String?): MDDateTime? = s?.run { MDDateTime.parseIsoString(this) }

    @TypeConverter @JvmStatic
    fun dateTimeValueToString(b: MDDateTime?): String? = b?.run { originalIsoString }

    @TypeConverter @JvmStatic
    fun toDataType(s: String?): Orientation? = s?.run { Orientation.valueOf(this) }

    @TypeConverter @JvmStatic
    fun dataTypeToString(e1: Orientation?): String? = e1?.run { name }

    @TypeConverter @JvmStatic
    fun toEventType(s: String?): BranchingAction.BranchingType? = s?.run { BranchingAction.BranchingType.valueOf(this) }

    @TypeConverter @JvmStatic
    fun eventTypeToString(a: BranchingAction.BranchingType?): String? = a?.run { name }

    /**
     * Only epoch milliseconds are stored; the calendar's time zone is not kept.
     */
    @TypeConverter @JvmStatic
    fun calendarToLong(calendar: Calendar?): Long? = calendar?.timeInMillis

    @TypeConverter @JvmStatic
    fun longToCalendar(l: Long?): Calendar? {
      if (l == null)
        return null
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = l
      return calendar
    }

    @TypeConverter @JvmStatic
    fun encryptToBytes(s: String?): ByteArray? =
        s
            ?.let {
              CryptoUtil
                  .encryptGcm(it.toByteArray(), cipher.first, cipher.second)
                  .let { cipher -> cipher.first + cipher.second }
            }

    @TypeConverter @JvmStatic
    fun decryptToString(bs: ByteArray?): String? =
        bs
            ?.let {
              CryptoUtil
                  .decryptGcm(it, cipher.first, cipher.second)
                  .let { bytes -> String(bytes) }
            }

    @TypeConverter @JvmStatic
    fun toReportPeriod(s: String?): ScaleType? = s?.run { ScaleType.valueOf(this) }

    @TypeConverter @JvmStatic
    fun reportPeriodToString(m: ScaleType?): String? = m?.run { name }

    @TypeConverter @JvmStatic
    fun toSyncDirection(s: String?): BranchingCondition.ExecuteUpon? = s?.run { BranchingCondition.ExecuteUpon.valueOf(this) }

    @TypeConverter @JvmStatic
    fun syncDirectionToString(a: BranchingCondition.ExecuteUpon?): String? = a?.run { name }

    @TypeConverter @JvmStatic
    fun toAuditAction(s: String?): FieldType? = s?.run { FieldType.valueOf(this) }

    @TypeConverter @JvmStatic
    fun auditActionToString(c: FieldType?): String? = c?.run { name }

    @TypeConverter @JvmStatic
    fun toLogFormat(s: String?): SubmitterType? = s?.run { SubmitterType.valueOf(this) }

    @TypeConverter @JvmStatic
    fun logFormatToString(j: SubmitterType?): String? = j?.run { name }

    @TypeConverter @JvmStatic
    fun toErrorCode(s: String?): FormType? = s?.run { FormType.valueOf(this) }

    @TypeConverter @JvmStatic
    fun errorCodeToString(l: FormType?): String? = l?.run { name }

    @TypeConverter @JvmStatic
    fun toSubmissionStatus(s: String?): VerticalPosition? = s?.run { VerticalPosition.valueOf(this) }

    @TypeConverter @JvmStatic
    fun submissionStatusToString(o: VerticalPosition?): String? = o?.run { name }

    @TypeConverter @JvmStatic
    fun toPriority(s: String?): LocaleSource? = s?.run { LocaleSource.valueOf(this) }

    @TypeConverter @JvmStatic
    fun priorityToString(p: LocaleSource?): String? = p?.run { name }

    /**
     * Takes a non-null String, so a null from the column fails Kotlin's parameter check instead of
     * mapping to null.
     */
    @TypeConverter @JvmStatic
    fun toLogLevel(value: String): LogLevel = LogLevel.valueOf(value)

    @TypeConverter @JvmStatic
    fun logLevelToString(logLevel: LogLevel): String = logLevel.name

    @TypeConverter @JvmStatic
    fun toSyncMode(s: String?): BranchingCondition.Operator? = s?.run { BranchingCondition.Operator.valueOf(this) }

    @TypeConverter @JvmStatic
    fun syncModeToString(b: BranchingCondition.Operator?): String? = b?.run { name }

    @TypeConverter @JvmStatic
    fun toSyncStatus(value: String): SyncStatus = SyncStatus.valueOf(value)

    @TypeConverter @JvmStatic
    fun syncStatusToString(syncStatus: SyncStatus): String = syncStatus.name

    @TypeConverter @JvmStatic
    fun toFrequency(s: String?): ResponseType? = s?.run { ResponseType.valueOf(this) }

    @TypeConverter @JvmStatic
    fun frequencyToString(a0: ResponseType?): String? = a0?.run { name }

    @TypeConverter @JvmStatic
    fun toUserRole(s: String?): VerificationMethod? = s?.run { VerificationMethod.valueOf(this) }

    @TypeConverter @JvmStatic
    fun userRoleToString(h1: VerificationMethod?): String? = h1?.run { name }

    @TypeConverter @JvmStatic
    fun toConnectionType(s: String?): MarkerShape? = s?.run { MarkerShape.valueOf(this) }

    @TypeConverter @JvmStatic
    fun connectionTypeToString(u: MarkerShape?): String? = u?.run { name }

    @TypeConverter @JvmStatic
    fun toMultiselectDisplayOption(value: String): SelectOptionAction = SelectOptionAction.valueOf(value)

    @TypeConverter @JvmStatic
    fun multiselectDisplayOptionToString(multiselectDisplayOption: SelectOptionAction): String = multiselectDisplayOption.name

    @TypeConverter @JvmStatic
    fun toValidationState(s: String?): DateComparison? = s?.run { DateComparison.valueOf(this) }

    @TypeConverter @JvmStatic
    fun validationStateToString(v: DateComparison?): String? = v?.run { name }

    @TypeConverter @JvmStatic
    fun toVisitStatus(s: String?): ReportType? = s?.run { ReportType.valueOf(this) }

    /**
     * Parses the column as a flat JSON object and copies each key with its value read through
     * getString; malformed text makes JSONObject throw, and "{}" yields an empty map. Example:
     * {"a":"1","b":"2"} becomes a map with a→1 and b→2.
     */
    @TypeConverter @JvmStatic
    fun toStringMap(s: String?): HashMap<String, String>? =
        s?.let {
          val map = hashMapOf<String, String>()
          val json = JSONObject(it)
          for (key in json.keys()) {
            val value = json.getString(key)
            map[key] = value
          }
          map
        }

    /**
     * JSONObject(map) serialises the entries so toStringMap can read them back; key order in the
     * text may vary because HashMap is unordered.
     */
    @TypeConverter @JvmStatic
    fun stringMapToJson(map: HashMap<String, String>?): String? = map?.run { JSONObject(this).toString() }

    /**
     * Pairs with toVisitStatus above, writing the constant name that valueOf reads back.
     */
    @TypeConverter @JvmStatic
    fun visitStatusToString(y: ReportType?): String? = y?.run { name }

    // Read on first use, while the SDK is up: a failed class initialiser would poison the class.
    private val cipher by lazy { CryptoUtil.getAesKeyAndIv() }
  }
}
