/*
 * Looks up the user for the controller's current request id and returns the repository's result,
 * which may be null.
 */
package com.qualedex.aquila.controller.form

import app.model.User
import app.repository.UserRepository
import com.qualedex.aquila.UserController

internal class FormRefLoader : CoroutineFunction<Unit, User?> {
    override fun invokeTyped(): User? = UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())
}
