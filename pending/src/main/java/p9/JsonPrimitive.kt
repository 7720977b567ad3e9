package p9

import kotlinx.serialization.KSerializer

/**
 * Represents [JsonElement] which is not stored as tree, but
 * as plain primitive.
 */
public sealed class JsonPrimitive : JsonElement() {
    /**
     * Content of current element as string.
     */
    public abstract fun b(): String

    /**
     * Returns content of current element as string.
     */
    override fun toString(): String = b()

    /**
     * Exposes JsonPrimitiveSerializer, so the sealed class can be serialized through its
     * companion.
     */
    public companion object {
        public fun serializer(): KSerializer<JsonPrimitive> = JsonPrimitiveSerializer
    }
}
