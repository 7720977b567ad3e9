/*
 * Holds the caregiver, subject, study and site UUID strings that dispatchEvents attaches to each
 * diagnostics event. readAttributes reads each value from the analytics controller instance. It
 * uses an empty string when the instance or that attribute is missing, so no field is ever null.
 */
package com.qualedex.aquila

import com.newrelic.agent.android.analytics.AnalyticsControllerImpl

data class PersistentAttributes(
    val caregiverUUID: String,
    val subjectUUID: String,
    val studyUUID: String,
    val siteUUID: String
) {
    companion object Factory {
        fun readAttributes() = PersistentAttributes(
            caregiverUUID = AnalyticsControllerImpl.getInstance()?.getAttribute("caregiverUUID")?.stringValue
                ?: "",
            subjectUUID = AnalyticsControllerImpl.getInstance()?.getAttribute("subjectUUID")?.stringValue
                ?: "",
            studyUUID = AnalyticsControllerImpl.getInstance()?.getAttribute("studyUUID")?.stringValue
                ?: "",
            siteUUID = AnalyticsControllerImpl.getInstance()?.getAttribute("siteUUID")?.stringValue
                ?: ""
        )
    }
}
