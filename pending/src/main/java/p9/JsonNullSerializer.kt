/*
 * Reads and writes JsonNull as a bare JSON null and refuses to run outside the JSON format. On
 * input, any token other than null is rejected before the null is consumed.
 */
package p9

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

/**
 * Serializer for [JsonNull], which writes and expects a `null` literal.
 * Can be used only with [Json] format.
 */
public object JsonNullSerializer : KSerializer<JsonNull> {
    /**
     * Contextual kind under the JsonNull serial name, with no elements.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonNull",
        SerialKind.CONTEXTUAL
    )

    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.verifyJsonEncoder()
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.verifyJsonDecoder()
        // decodeNotNullMark is true for any token other than null, so input such as 0 or "null"
        // fails here instead of becoming JsonNull.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal")
        decoder.decodeNull()
        return JsonNull
    }
}
