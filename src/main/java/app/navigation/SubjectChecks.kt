package app.navigation

import app.model.EcoaModality
import app.model.SubjectWithStudy

/**
 * Checks on the subjects a user may switch to.
 */
object SubjectChecks {

    /**
     * True when the subject answers its forms only on the web (MyMedidata eCOA), not in this app.
     */
    fun isRestrictedModality(modality: EcoaModality?): Boolean = modality == EcoaModality.MyMedidataEcoa

    /**
     * True when none of the user's studies is on the current configuration version, so the
     * study is out of date.
     */
    fun hasSubjects(sites: List<SubjectWithStudy>): Boolean = sites.none { it.isValidConfig }
}
