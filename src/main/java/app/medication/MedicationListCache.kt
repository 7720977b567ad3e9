/*
 * Holds the current study, subject and schedule in process-wide state. It keeps each subject's
 * selected medication codes in a private shared preferences file. storeStudy must run first,
 * because until those values are set the readers and writers return null, zero or nothing.
 * loadMedications uses schedule dates and unsigned diaries from repositories to decide whether the
 * schedule is active.
 */
package app.medication

import android.content.Context
import android.content.SharedPreferences
import com.qualedex.mitosis.utilities.getUTCTimeFromLocalTime
import form.field.CodedOption
import form.field.CompositeForm
import app.forms.DiaryScheduleBuilder
import java.util.Calendar
import app.model.Subject
import app.model.User
import app.repository.DictionaryResponseRepository
import app.repository.DynamicListFormTemplateRepository
import app.repository.DynamicListScheduleRepository

/**
 * Keeps the selected medications of the current subject.
 */
object MedicationListCache {
    private var studyName: String? = null
    private var subjectId: String? = null
    private var scheduleId: Int? = null
    /**
     * Called in registration order by saveSelectedMedications when fireUpdate is set; duplicates
     * are allowed, so a listener added twice is called twice.
     */
    private val listeners = ArrayList<MedicationChangeListener>()

    @JvmField
    val instance: MedicationListCache = this

    fun getInstance(): MedicationListCache = this

    /**
     * Per-subject key: study "s1" and subject "42" give "s1_42".
     */
    private val storageKey: String
        get() = "${studyName}_$subjectId"

    private fun preferencesFile(context: Context): SharedPreferences {
        return context.getSharedPreferences("MedicationListFile", Context.MODE_PRIVATE)
    }

    fun storeStudy(subject: Subject, user: User?) {
        // A null user leaves the study name null, which makes isSubjectUnset true.
        this.studyName = user?.userName
        this.subjectId = subject.name
        this.scheduleId = subject.id
    }

    fun getSelectedMedications(context: Context, allMedications: List<CodedOption>, fireUpdate: Boolean): ArrayList<CodedOption>? {
        if (isSubjectUnset()) {
            return null
        }

        val preferences = preferencesFile(context)
        val medications = ArrayList<CodedOption>()
        val existing = preferences.getStringSet(storageKey, null)
        // Stored codes count only when the returned set is a HashSet; otherwise nothing is
        // selected.
        val codedValues = if (existing is HashSet<String>) existing else null

        allMedications.forEach { m ->
            if (codedValues?.contains(m.codedValue) == true) {
                medications.add(m)
            }
        }

        // Writes back only the matched codes, dropping stored codes absent from allMedications:
        // stored {A, C} with options A and B returns [A] and stores {A}.
        saveSelectedMedications(context, medications, fireUpdate)
        return medications
    }

    fun getMedicationCount(context: Context): Int {
        if (isSubjectUnset()) {
            return 0
        }

        val preferences = preferencesFile(context)
        val existing = preferences.getStringSet(storageKey, null)
        val codedValues = if (existing is HashSet<String>) existing else null
        return codedValues?.size ?: 0
    }

    fun loadMedications(context: Context): Pair<Boolean, List<CompositeForm>> {
        if (scheduleId != null) {
            val scheduleName = DynamicListFormTemplateRepository.getInstance().getTemplateByFormId(scheduleId!!)?.entryFormOID
            val items = DictionaryResponseRepository.getInstance().getDictionaryResponses(scheduleName, scheduleId!!)

            if (items.isEmpty()) {
                return Pair(false, emptyList())
            }

            val builder = DiaryScheduleBuilder()
            val diaries = builder.getDynamicListDiaries(scheduleId!!, Calendar.getInstance()).filter { it.signatureState == null }

            val scheduleRepository = DynamicListScheduleRepository.getInstance()
            val scheduleStart = scheduleRepository.getScheduleStart(scheduleId!!)
            val scheduleEnd = scheduleRepository.getScheduleEnd(scheduleId!!)
            val now = getUTCTimeFromLocalTime(Calendar.getInstance())

            // Active means now lies strictly inside whichever schedule bounds exist; with no
            // bounds, it falls back to having an unsigned diary or any stored medication.
            var active = if (scheduleEnd != null && scheduleStart != null) {
                now.after(scheduleStart) && now.before(scheduleEnd)
            } else if (scheduleStart != null) {
                now.after(scheduleStart)
            } else if (scheduleEnd != null) {
                now.before(scheduleEnd)
            } else {
                diaries.isNotEmpty() || getMedicationCount(context) > 0
            }

            // When inactive, the first unsigned diary keeps it active until that diary's close
            // time, provided the diary starts on the calendar day the schedule ends.
            if (!active && diaries.isNotEmpty()) {
                val diary = diaries[0]
                val diaryStart = diary.startTime
                val diaryEnd = diary.closeAt
                if (diary.signatureState == null &&
                    scheduleEnd != null &&
                    diaryStart != null &&
                    diaryEnd != null &&
                    isSameDay(diaryStart, scheduleEnd)
                ) {
                    active = now.before(diaryEnd)
                }
            }

            // Diaries come back only with true; an inactive result always carries an empty list.
            return Pair(active, if (active) diaries else emptyList())
        } else {
            return Pair(false, emptyList())
        }
    }

    fun saveSelectedMedications(context: Context, medications: List<CodedOption>, fireUpdate: Boolean) {
        if (isSubjectUnset()) {
            return
        }

        val preferences = preferencesFile(context)
        // The key is cleared in one edit and the new set is written in a second; both use apply,
        // so the disk writes are asynchronous.
        preferences.edit().apply {
            remove(storageKey)
            apply()
        }

        val codedValues = medications.map { m -> m.codedValue }
        // Duplicate codes collapse to one entry.
        val set = codedValues.toHashSet()

        preferencesFile(context).edit().apply {
            putStringSet(storageKey, set)
            apply()
        }

        if (fireUpdate) {
            listeners.forEach { l -> l.onMedicationChanged() }
        }
    }

    fun getScheduleEvents(): List<CodedOption>? {
        // Null when no schedule id is stored; unlike the other readers, this one does not require
        // a study or a subject.
        return scheduleId?.let {
            val scheduleName = DynamicListFormTemplateRepository.getInstance().getTemplateByFormId(it)?.entryFormOID
            val items = DictionaryResponseRepository.getInstance().getDictionaryResponses(scheduleName, it)
            items
        }
    }

    fun addListener(listener: MedicationChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MedicationChangeListener) {
        listeners.remove(listener)
    }

    private fun isSameDay(x: Calendar, y: Calendar): Boolean {
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) &&
                x.get(Calendar.MONTH) == y.get(Calendar.MONTH) &&
                x.get(Calendar.DAY_OF_MONTH) == y.get(Calendar.DAY_OF_MONTH)
    }

    private fun isSubjectUnset(): Boolean {
        // Blank names count as unset just as null names do; scheduleId only needs to be non-null.
        return studyName === null || studyName!!.isBlank() ||
                subjectId === null || subjectId!!.isBlank() ||
                scheduleId === null
    }

    interface MedicationChangeListener {
        fun onMedicationChanged()
    }
}
