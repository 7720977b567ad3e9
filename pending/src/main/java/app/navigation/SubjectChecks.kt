package app.navigation

import app.model.EcoaModality

/**
 * Checks on the subjects a user may switch to.
 */
object SubjectChecks {

    /**
     * True when the subject answers its forms only on the web (MyMedidata eCOA), not in this app.
     */
    fun isRestrictedModality(modality: EcoaModality?): Boolean = modality == EcoaModality.MyMedidataEcoa
}
