/*
 * Persists scheduled alarms in shared preferences as one JSON string per preference key. Each
 * string maps an alarm type to a list of AlarmEntry records, each holding an id and a trigger
 * time. Every method reads the current string through readPrefs and parses it with Gson. If
 * parsing as the entry format throws, the method parses again as an older format that holds only
 * bare integer ids, and entries built from it get a trigger time of 0. addAlarmId rebuilds the
 * whole string through buildAlarmJson and writes it back, and an empty string means there are no
 * alarms.
 */
package com.qualedex.aquila

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.util.convert.Mitosis

object AlarmStorage {
    /**
     * Appends one entry under alarmType and saves the whole map. No check is made for an existing
     * id, so repeating a call stores a duplicate entry. If the stored data was in the id-only
     * format, the saved result is converted to the entry format for every type.
     */
    fun addAlarmId(
        context: Context,
        alarmType: Int,
        id: Int,
        prefKey: String,
        triggerAt: Long
    ) {
        val prefs = Mitosis.getPreferences(context)

        val json: String = buildAlarmJson(
            context = context,
            alarmType = alarmType,
            alarmId = id,
            prefKey = prefKey,
            time = triggerAt
        )

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following readPrefs call sees the new string.
        prefs.edit()
            .putString(prefKey, json)
            .apply()
    }

    /**
     * Flattens the entries of every alarm type into one list, with the order across types
     * following HashMap iteration. For example, stored {"1":[5,7]} in the id-only format yields
     * entries (5,0) and (7,0).
     */
    fun getAlarms(context: Context, prefKey: String): List<AlarmEntry> {
        val allAlarmList: ArrayList<AlarmEntry?> = ArrayList<AlarmEntry?>()
        val jsonPrefs = readPrefs(context, prefKey)

        if (!TextUtils.isEmpty(jsonPrefs)) {
            val gson: Gson? = Gson()
            try {
                // Gson writes Int map keys as JSON strings such as "1" and turns them back into
                // Int through the type token. Reading an id-only list against the entry type
                // throws, which sends control to the catch below. If that second parse also fails,
                // the exception propagates to the caller.
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    ListAllAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<AlarmEntry?>>

                for ((key, alarms) in alarmMap.entries) {
                    allAlarmList.addAll(alarms)
                }
            } catch (e: java.lang.Exception) {
                // Fall back to the format that stores only alarm ids
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    ListAllLegacyAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<Int>>

                for ((key, alarmIds) in alarmMap.entries) {
                    alarmIds.map { allAlarmList.add(AlarmEntry(it, 0L)) }
                }
            }
        }

        // filterNotNull drops list elements that were JSON null.
        return allAlarmList.filterNotNull()
    }

    /**
     * Returns only the entries stored under alarmType, or an empty list when the string is empty
     * or the map has no such key.
     */
    fun getAlarmsForForm(context: Context, alarmType: Int?, prefKey: String): List<AlarmEntry> {
        var alarmsForType = ArrayList<AlarmEntry?>()
        val jsonPrefs = readPrefs(context, prefKey)

        if (!TextUtils.isEmpty(jsonPrefs)) {
            val gson: Gson? = Gson()
            try {
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    GetAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<AlarmEntry?>>

                if (alarmMap.containsKey(alarmType)) {
                    alarmsForType = alarmMap[alarmType]!!
                }
            } catch (e: java.lang.Exception) {
                // Fall back to the format that stores only alarm ids
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    GetLegacyAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<Int>>

                if (alarmMap.containsKey(alarmType)) {
                    alarmMap[alarmType]?.map {
                        alarmsForType.add(AlarmEntry(it, 0L))
                    }
                }
            }
        }

        return alarmsForType.filterNotNull()
    }

    /**
     * Drops the whole list for one alarm type and writes the map back only if that type was
     * present. Unlike addAlarmId, the id-only path saves the map back in the id-only format, so
     * the other types keep their bare ids.
     */
    fun removeAlarmsForForm(context: Context, alarmType: Int?, prefKey: String) {
        val prefs = Mitosis.getPreferences(context)
        val jsonPrefs = readPrefs(context, prefKey)

        if (!TextUtils.isEmpty(jsonPrefs)) {
            val gson: Gson? = Gson()
            try {
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    RemoveAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<AlarmEntry?>>

                if (alarmMap.containsKey(alarmType)) {
                    alarmMap.remove(alarmType)
                    val json = GsonInstrumentation.toJson(gson, alarmMap)
                    prefs.edit()
                        .putString(prefKey, json)
                        .apply()
                }
            } catch (e: Exception) {
                // Fall back to the format that stores only alarm ids
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    RemoveLegacyAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<Int>>

                if (alarmMap.containsKey(alarmType)) {
                    alarmMap.remove(alarmType)
                    val json = GsonInstrumentation.toJson(gson, alarmMap)
                    prefs.edit()
                        .putString(prefKey, json)
                        .apply()
                }
            }
        }
    }

    /**
     * Stores an empty string rather than removing the key, and every reader here treats an empty
     * value as having no alarms.
     */
    fun removeAlarms(context: Context, prefKey: String) {
        Mitosis.getPreferences(context)
            .edit()
            .putString(prefKey, "")
            .apply()
    }

    /**
     * Returns an empty string when the key is missing or holds null, so callers only need the
     * TextUtils.isEmpty check.
     */
    private fun readPrefs(context: Context, prefKey: String): String {
        return Mitosis.getPreferences(context)
            .getString(prefKey, "") ?: ""
    }

    /**
     * Returns the JSON the key should hold after adding the entry, without writing it, because
     * addAlarmId does the write. Example: an empty store and (type 2, id 9, time 1000) give
     * {"2":[{"alarmId":9,"triggerTime":1000}]}.
     */
    private fun buildAlarmJson(
        context: Context,
        alarmType: Int,
        alarmId: Int,
        prefKey: String,
        time: Long
    ): String {
        val jsonPrefs = readPrefs(context, prefKey)
        val gson: Gson? = Gson()
        var json = ""

        if (TextUtils.isEmpty(jsonPrefs)) {
            val idList = ArrayList<AlarmEntry?>()
            idList.add(AlarmEntry(alarmId, time))

            val alarmMap = HashMap<Int, ArrayList<AlarmEntry?>?>()
            alarmMap[alarmType] = idList

            json = GsonInstrumentation.toJson(gson, alarmMap)
        } else {
            try {
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    WriteAlarmTypeToken().getType()
                ) as HashMap<Int?, ArrayList<AlarmEntry?>?>

                if (alarmMap.containsKey(alarmType)) {
                    val alarmList = alarmMap[alarmType]!!
                    alarmList.add(AlarmEntry(alarmId, time))

                    alarmMap[alarmType] = alarmList
                } else {
                    val alarmList = ArrayList<AlarmEntry?>()
                    alarmList.add(AlarmEntry(alarmId, time))

                    alarmMap[alarmType] = alarmList
                }

                json = GsonInstrumentation.toJson(gson, alarmMap)
            } catch (e: java.lang.Exception) {
                // Fall back to the format that stores only alarm ids and convert it
                val alarmMap = GsonInstrumentation.fromJson(
                    gson,
                    jsonPrefs,
                    WriteLegacyAlarmTypeToken().getType()
                ) as HashMap<Int, ArrayList<Int>>

                // Every type in the id-only data is converted to entries with trigger time 0, so
                // the saved JSON is fully in the entry format. Example: stored {"2":[5]} plus
                // (type 2, id 9, time 1000) gives type 2 the entries (5,0) and (9,1000).
                val newMap = HashMap<Int?, ArrayList<AlarmEntry?>?>()
                val alarmList = ArrayList<AlarmEntry?>()

                for (every in alarmMap.entries) {
                    val key = every.key
                    val convertedAlarms = ArrayList<AlarmEntry?>()
                    every.value.map { convertedAlarms.add(AlarmEntry(it, 0L)) }
                    newMap[key] = convertedAlarms
                }

                if (alarmMap.containsKey(alarmType)) {
                    val legacyAlarms = newMap[alarmType]!!
                    legacyAlarms.add(AlarmEntry(alarmId, time))
                    newMap[alarmType] = legacyAlarms
                } else {
                    alarmList.add(AlarmEntry(alarmId, time))
                    newMap[alarmType] = alarmList
                }

                json = GsonInstrumentation.toJson(gson, newMap)
            }
        }

        return json
    }

    /**
     * Value type for one stored alarm. equals and hashCode compare both alarmId and triggerTime,
     * so the same id with a different time counts as a different entry. Gson fills instances from
     * the JSON fields alarmId and triggerTime.
     */
    class AlarmEntry(val alarmId: Int, val triggerTime: Long) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlarmEntry) return false

            if (alarmId != other.alarmId) return false
            if (triggerTime != other.triggerTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = alarmId
            result = 31 * result + triggerTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "AlarmWithTriggerTime(alarmId=$alarmId, triggerTime=$triggerTime)"
        }
    }
}
