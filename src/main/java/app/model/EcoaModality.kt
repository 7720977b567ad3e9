package app.model

enum class EcoaModality(val code: String) {
    MyMedidataEcoa("MYMEDIDATA_ECOA"),
    MobileAppEcoa("MOBILE_APP_ECOA"),
    MyMedidataEcoaAndEcoaApp("MYMEDIDATA_ECOA_AND_ECOA_APP");

    companion object {
        /**
         * defaultModality returns this same constant, MobileAppEcoa.
         */
        val DEFAULT = MobileAppEcoa
        fun defaultModality(): EcoaModality = DEFAULT

        /**
         * The default as a quoted SQL text literal of its stored form, the constant's name.
         */
        fun defaultSqlValue(): String = "'${DEFAULT.name}'"
    }
}
