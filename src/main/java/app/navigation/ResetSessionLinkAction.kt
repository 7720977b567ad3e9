/*
 * A function object that logs the current user out through UserController on every invocation.
 */
package app.navigation

import com.qualedex.aquila.UserController

/**
 * Resets the session
 * @suppress
 */
internal object ResetSessionLinkAction : () -> Unit {
    override fun invoke() {
        UserController.getInstance().logOut(false)
    }
}
