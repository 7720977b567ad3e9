package app.model

enum class EcoaModality(val code: String) {
    MyMedidataEcoa("MYMEDIDATA_ECOA"),
    MobileAppEcoa("MOBILE_APP_ECOA"),
    MyMedidataEcoaAndEcoaApp("MYMEDIDATA_ECOA_AND_ECOA_APP");

    companion object {
        /**
         * getDefault returns this same constant, MobileAppEcoa.
         */
        val DEFAULT = MobileAppEcoa
        fun getDefault(): EcoaModality = DEFAULT
    }
}
