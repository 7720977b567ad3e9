/*
 * Converts JsonObject to and from JSON by treating it as a map from String keys to JsonElement
 * values, with the values going through JsonElementSerializer. Both directions first check that
 * the encoder or decoder belongs to the JSON format. The descriptor copies the map descriptor's
 * structure but reports JsonObject's own serial name.
 */
package p9

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.verifyJsonEncoder()
        // The JsonObject is handed over as the map itself, so its entries are written by the map
        // serializer.
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.verifyJsonDecoder()
        // The decoded plain map is wrapped so callers get a JsonObject rather than a Map.
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    @OptIn(ExperimentalSerializationApi::class)
    private object JsonObjectDescriptor : SerialDescriptor {
        // Delegates everything but the serial name to the map descriptor
        private val a = MapSerializer(String.serializer(), JsonElementSerializer).descriptor
        /**
         * Only this name differs: every other property forwards to a, so kind and elements match a
         * String-to-JsonElement map.
         */
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
        override val isNullable: Boolean get() = a.isNullable
        override fun getElementIndex(name: String): Int = a.getElementIndex(name)
        override val elementsCount: Int get() = a.elementsCount
        override fun getElementName(index: Int): String = a.getElementName(index)
        override fun getElementAnnotations(index: Int): List<Annotation> = a.getElementAnnotations(index)
        override val annotations: List<Annotation> get() = a.annotations
        override val kind: SerialKind get() = a.kind
        override fun getElementDescriptor(index: Int): SerialDescriptor = a.getElementDescriptor(index)
        override val isInline: Boolean get() = a.isInline
        override fun isElementOptional(index: Int): Boolean = a.isElementOptional(index)
    }
}
