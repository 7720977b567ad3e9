/*
 * Finds the form for the given id and the current request's user. A null id or a null user is
 * handed to the lookup unchanged.
 */
package com.qualedex.aquila.controller.form

import app.navigation.findFormForUser
import app.repository.UserRepository
import com.qualedex.aquila.UserController

internal class PageLookupCoroutine(private val formId: Int?) : CoroutineFunction<Unit, Any?> {
    override fun invokeTyped(): Any? {
        val user = UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())
        return findFormForUser(formId, user)
    }
}
