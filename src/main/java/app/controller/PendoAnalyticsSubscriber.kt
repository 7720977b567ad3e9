/*
 * Mirrors login, logout and action events into Pendo sessions and tracking, each handled on a
 * background thread.
 */
package app.controller

import app.event.LogOutCompletedEvent
import app.event.LoggingServiceActionEvent
import app.event.LoginCompletedEvent
import app.model.User
import app.repository.UserRepository
import app.resources.EnvironmentPrefs
import app.util.convert.Mitosis
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.pendo.io.Pendo
import java.util.Locale

class PendoAnalyticsSubscriber : BaseController() {

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoginCompletedEvent) {
        val environment =
            EnvironmentPrefs.getCurrentEnvironment(Mitosis.getAppContext()).toString().lowercase(Locale.ENGLISH)
        val user = event.response.data as User?
        val userId = user?.id ?: -1
        val participant = UserRepository.getInstance().findUser(userId)
        // With no user, userId falls back to -1, and a participant that is not found leaves the
        // uuid empty. The visitor id is then just the environment name followed by a hyphen.
        val participantUuid = participant?.uuid ?: ""
        // Both trailing maps are empty, so no extra visitor or account data is sent.
        Pendo.startSession(
            "$environment-$participantUuid",
            "Patient Cloud Android",
            hashMapOf<String, Any>(),
            hashMapOf<String, Any>()
        )
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LogOutCompletedEvent) {
        Pendo.endSession()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoggingServiceActionEvent) {
        // Action names and attributes go to Pendo unchanged, the same events
        // LoggingEventSubscriber sends to its tracker.
        Pendo.track(event.actionEvent.name, event.attributes)
    }

    companion object {
    }
}
