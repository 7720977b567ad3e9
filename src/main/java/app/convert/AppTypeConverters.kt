/*
 * Converts map columns to and from JSON text through the given serializer, and null passes through
 * as null. @ProvidedTypeConverter means Room must be handed this instance.
 */
package app.convert

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.JsonSerializer

/**
 * Type converters that need an instance: the JSON text columns go through the serializer given
 * to the database builder.
 */
@ProvidedTypeConverter
class AppTypeConverters(private val jsonSerializer: JsonSerializer) {

    @TypeConverter
    fun toStringMap(json: String?): HashMap<String, String>? = json?.let { jsonSerializer.fromJson(it) }

    @TypeConverter
    fun stringMapToJson(map: HashMap<*, *>?): String? = map?.let { jsonSerializer.toJson(it) }
}
