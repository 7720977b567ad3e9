/*
 * Checks which login screen the launcher path (splash, then the activity it starts) leads to,
 * depending on what the user registry holds in a fresh process with no server. Each test starts
 * from Screens.freshProcess, so no user from another test carries over.
 */
package com.qualedex.aquila.controller.login

import app.user.UserRegistry
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LaunchTest {

    @Before
    fun freshProcess() = Screens.freshProcess()

    // With no user the launcher leads to the login screen, which offers activation.
    @Test
    fun withNoUserTheLauncherShowsLogin() {
        val app = RuntimeEnvironment.getApplication() as App
        val screen = Screens.launch(app) as LoginActivity
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is LoginFragment)
    }

    // A signed-in user with a PIN is led to PIN login.
    @Test
    fun withASignedInUserAndPinTheLauncherShowsPinLogin() {
        val app = RuntimeEnvironment.getApplication() as App
        // Storing a logged-in user with a PIN straight into the registry before launch is enough
        // to choose PIN login, with no server or password login involved.
        UserRegistry(app).updateLoggedInUser("alice@example.com", "1357")
        val screen = Screens.launch(app) as LoginActivity
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is LoginWithPinFragment)
    }
}
