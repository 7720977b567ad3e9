/*
 * Runs the splash-time session lookup and applies the enrolled subject's locale. If the activity
 * reports that a sync is required, SessionLoader first flushes pending events and posts an
 * analytics event. It then finds the current form and loads that study's settings, posting them as
 * a sticky event when present. SessionResult turns the settings and subject into an optional
 * enrollment and a locale source. SessionResultHandler applies that locale once a result arrives.
 */
package com.qualedex.aquila.controller

import app.analytics.SyncCleanupLockFoundEvent
import com.qualedex.aquila.AppController
import app.event.CurrentStudySettingsEvent
import app.forms.applyEnrollmentLocale
import kotlinx.coroutines.CoroutineScope
import app.controller.EventBusFacade
import app.model.StudySettings
import app.model.Enrollment
import app.model.LocaleSource
import app.model.Subject
import app.model.VerificationMethod
import app.repository.EnrollmentRepository
import app.repository.SettingsRepository
import app.util.convert.Mitosis
import analytics.events.EventDispatcher

class SplashActivity : MDSplashActivity() {

    override fun getSessionProvider(): SessionLoader {
        // Each call builds a new loader bound to this activity and its appController.
        return SessionLoader(this, appController)
    }

    override fun getSessionConsumer(): SessionResultHandler {
        return SessionResultHandler(this)
    }

    class SessionLoader(
        private val activity: SplashActivity, 
        private val appController: AppController) {
        
        /**
         * Returns null when no current form is found; a non-null result may still carry null
         * settings.
         */
        suspend fun runSuspend(scope: CoroutineScope): SessionResult? {
            if (activity.isSyncRequired()) {
                // The flush comes before the event is posted, so pending events go out first.
                Mitosis.getInstance().flushPendingEvents()
                EventDispatcher.post(SyncCleanupLockFoundEvent())
            }
            val result = appController.findCurrentForm()
            if (result != null) {
                val settings = SettingsRepository.getInstance().findAppSettings(result.studyId)
                // The event is posted only when settings exist; null settings are still passed on
                // to SessionResult.
                settings?.let { setting ->  EventBusFacade.postSticky(CurrentStudySettingsEvent(setting)) }
                return SessionResult(settings, result)
            }
            return null
        }

        class SessionResult internal constructor(appInstance: StudySettings?, subject: Subject) {
            /**
             * The enrollment is looked up only for the PIN registration flow; null settings or any
             * other flow leave session null.
             */
            val session: Enrollment? = if (appInstance?.registrationFlow == VerificationMethod.PIN) {
                EnrollmentRepository.getInstance().findEnrollmentBySubjectId(subject.id)
            } else null
            /**
             * For example, null settings or a null localeSource both fall back to DEVICE_OS.
             */
            val authMethod: LocaleSource = appInstance?.localeSource ?: LocaleSource.DEVICE_OS
        }
    }

    class SessionResultHandler(private val activity: SplashActivity) {
        fun onResult(result: SessionLoader.SessionResult?, error: Exception?) {
            // Only a non-null result is applied; the error argument is not read here.
            if (result != null) {
                applyEnrollmentLocale(result.session, result.authMethod)
            }
        }
    }
}
