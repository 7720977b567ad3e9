package app.model

enum class FormType(private val value: String) {
    DynamicList("dynamiclist"),
    DynamicListEntry("dynamiclistentry"),
    None("none");

    companion object FormTypeLookup {
        /**
         * Keyed by the lowercase string value, not the enum constant name.
         */
        private val valueMap = values().associateBy(FormType::value)

        // Unknown type strings fall back to None
        fun fromValue(type: String) = valueMap[type] ?: None
    }
}
