/*
 * A splash base class whose onCreate launches one coroutine on scope. The coroutine runs the
 * subclass's session loader on Dispatchers.IO and passes either the result or the caught exception
 * to the subclass's handler. It then starts LoginActivity and finishes, whether loading succeeded
 * or failed.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import com.qualedex.aquila.AppController
import com.qualedex.aquila.controller.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Base of the launcher: loads the current session in the background, hands the result to the
 * consumer on the main thread, then opens the login screen, which routes on to PIN or password
 * login and from there to the main screen.
 */
abstract class MDSplashActivity : MDActivity() {

    /**
     * Throws if AppController has no instance yet.
     */
    val appController: AppController
        get() = AppController.getInstance()!!

    abstract fun getSessionProvider(): SplashActivity.SessionLoader

    abstract fun getSessionConsumer(): SplashActivity.SessionResultHandler

    /**
     * RegistrationImporter leaves the lock file in filesDir while a sync cleanup is unfinished.
     */
    fun isSyncRequired(): Boolean = File(filesDir, "sync_cleanup.lock").exists()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.launch {
            var result: SplashActivity.SessionLoader.SessionResult? = null
            var error: Exception? = null
            try {
                // On failure, result stays null and error holds the exception. On success, error
                // stays null.
                result = withContext(Dispatchers.IO) { getSessionProvider().runSuspend(this) }
            } catch (e: Exception) {
                error = e
            }
            getSessionConsumer().onResult(result, error)
            LoginActivity.start(this@MDSplashActivity, true)
            // finish comes after the handler and the LoginActivity start, so both still see a live
            // activity.
            finish()
        }
    }
}
