/*
 * Sends tracked events to two event-bus consumers and keeps four study-related UUID attributes on
 * the logging agent. dispatchEvents first posts a diagnostics event carrying the analytics user id
 * and the persistent attributes read from the analytics controller. It then posts a logging event
 * carrying the request id. pushAttributes loads an enrollment on an IO coroutine and lets
 * resolveAttributes look up the caregiver, subject, study and site records. It then sets the
 * resulting strings as attributes on the logging agent.
 */
package com.qualedex.aquila

import com.newrelic.agent.android.analytics.AnalyticsControllerImpl
import app.model.Enrollment
import app.model.RespondentType
import app.controller.EventBusFacade
import app.mapping.getRole
import app.mapping.resolveProfile
import app.event.DiagnosticsMonitoringEvent
import app.event.LoggingServiceActionEvent
import app.analytics.TrackedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.repository.CaregiverRepository
import app.repository.EnrollmentRepository
import app.repository.StudyRepository
import app.repository.StudySiteRepository
import app.telemetry.LoggingAgent

fun reportEvents(event: TrackedEvent) = dispatchEvents(event)

/**
 * Returns an empty string when the analytics controller instance or its userId attribute is
 * missing.
 */
fun getUserId(): String = AnalyticsControllerImpl.getInstance()?.getAttribute("userId")?.stringValue ?: ""

/**
 * Both posted events receive the same event and data map, and data defaults to null for calls
 * through reportEvents.
 */
fun dispatchEvents(event: TrackedEvent, data: HashMap<String, Any>? = null) {
    EventBusFacade.apply {
        post(
            DiagnosticsMonitoringEvent(
                actionEvent = event,
                attributes = data,
                userUUID = getUserId(),
                persistentAttributes = PersistentAttributes.readAttributes()
            )
        )
        post(
            LoggingServiceActionEvent(
                userId = UserController.getInstance().getRequestId(),
                actionEvent = event,
                attributes = data
            )
        )
    }
}

fun pushAttributes(enrollmentId: Int) {
    // Enrollment ids below 1 are ignored. Nothing runs if AppController or its scope is null. The
    // launch does not wait, so the attributes are set some time after this call returns.
    if (enrollmentId < 1) return
    AppController.getInstance()?.scope?.launch(Dispatchers.IO) {
        EnrollmentRepository.getInstance().getEnrollment(enrollmentId)
            ?.let { resolveAttributes(listOf(it)) }
            ?.let { attributes ->
                with(LoggingAgent) {
                    setAttribute("caregiverUUID", attributes.caregiverUUID)
                    setAttribute("subjectUUID", attributes.subjectUUID)
                    setAttribute("studyUUID", attributes.studyUUID)
                    setAttribute("siteUUID", attributes.siteUUID)
                }
            }
    }
}

// Joins the caregiver, subject, study and site UUIDs of all given enrollments, comma separated.
suspend fun resolveAttributes(list: List<Enrollment>?): PersistentAttributes {
    var attributes = PersistentAttributes(
        caregiverUUID = "",
        subjectUUID = "",
        studyUUID = "",
        siteUUID = ""
    )
    list ?: return attributes
    if (list.isEmpty()) return attributes
    // If AppController or its scope is null, this block is skipped and the four empty strings are
    // returned. The async on Dispatchers.IO is awaited at once, so the caller suspends until every
    // repository lookup finishes.
    AppController.getInstance()?.scope?.run {
        async(Dispatchers.IO) {
            // Only enrollments whose role is Caregiver and whose caregiver record is found add a
            // UUID, and the separator is chosen by list index.
            attributes = list.foldIndexed("", { index, total, enrollment ->
                enrollment.run {
                    if (enrollment.getRole() == RespondentType.Caregiver) {
                        caregiverId?.let {
                            CaregiverRepository.getInstance().findCaregiverById(it)
                        }?.let { caregiver ->
                            total + (if (index == 0) "" else ", ") + caregiver.uuid
                        } ?: total
                    } else total
                }
            }).let { caregiverUUID ->
                list.foldIndexed(Triple("", "", ""), { index, total, enrollment ->
                    val separator = if (index != 0) ", " else ""
                    // Every enrollment adds one slot to each of the three strings, left empty when
                    // its profile, study or site is not found, so the positions stay aligned.
                    // Example: with two enrollments where only the first has a site, siteUUID is
                    // the first site's UUID followed by ", ".
                    val profile = enrollment.resolveProfile()
                    val study = profile?.run {
                        StudyRepository.getInstance().findStudy(studyId)
                    }
                    val site = study?.run {
                        // Only the first site found for the study is used.
                        StudySiteRepository.getInstance().findFirstSite(id)
                    }

                    Triple(
                        total.first + separator + (profile?.uuid ?: ""),
                        total.second + separator + (study?.uuid ?: ""),
                        total.third + separator + (site?.uuid ?: "")
                    )
                }).let { childProperties ->
                    PersistentAttributes(
                        caregiverUUID = caregiverUUID,
                        subjectUUID = childProperties.first,
                        studyUUID = childProperties.second,
                        siteUUID = childProperties.third
                    )
                }
            }
        }.await()
    }

    return attributes
}
