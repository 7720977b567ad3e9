/*
 * Logs the current user out through UserController each time it is invoked.
 */
package app.navigation

import com.qualedex.aquila.UserController

/**
 * @suppress
 */
internal object ResetSessionAction : () -> Unit {
    override fun invoke() {
        UserController.getInstance().logOut(false)
    }
}
