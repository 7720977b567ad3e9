/*
 * Gson type token for the id-only alarm format in buildAlarmJson.
 */
package com.qualedex.aquila

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.HashMap

class WriteLegacyAlarmTypeToken : TypeToken<HashMap<Int, ArrayList<Int>>>()
