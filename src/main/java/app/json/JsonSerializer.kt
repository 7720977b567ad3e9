/*
 * Thin wrapper that holds one Gson instance for both directions.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns values into JSON text and back, on Gson. The database's type converters use it for the
 * columns that hold JSON.
 */
class JsonSerializer {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * The reified type becomes an anonymous TypeToken subclass, so a generic target such as
     * List<String> keeps its element type when Gson parses.
     */
    inline fun <reified T> fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {})

    fun <T> fromJson(json: String, type: TypeToken<T>): T = gson.fromJson(json, type.type)
}
