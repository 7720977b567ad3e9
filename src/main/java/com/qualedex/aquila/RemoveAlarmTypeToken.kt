/*
 * Gson type token for alarm-type maps of AlarmEntry lists, used by removeAlarmsForForm.
 */
package com.qualedex.aquila

import com.google.gson.reflect.TypeToken
import com.qualedex.aquila.AlarmStorage.AlarmEntry
import java.util.ArrayList
import java.util.HashMap

class RemoveAlarmTypeToken : TypeToken<HashMap<Int, ArrayList<AlarmEntry>>>()
