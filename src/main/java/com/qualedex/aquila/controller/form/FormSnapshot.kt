/*
 * Pairs an enrollment draft with the user found for the current request id. The user lookup runs
 * once, when the snapshot is constructed.
 */
package com.qualedex.aquila.controller.form

import app.model.Enrollment
import app.model.User
import app.repository.UserRepository
import com.qualedex.aquila.UserController

class FormSnapshot internal constructor(val draft: Enrollment?) {
    val record: User? = UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())
}
