/*
 * Lets attribute values of any type go through kotlinx.serialization as plain strings. serialize
 * writes value.toString() and deserialize returns the raw String, so an Int 5 comes back as the
 * String "5".
 */
package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class AttributeSerializer : KSerializer<Any> {

    override val descriptor = PrimitiveSerialDescriptor("AttributeSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Any = decoder.decodeString()

    override fun serialize(encoder: Encoder, value: Any) {
        encoder.encodeString(value.toString())
    }

}
