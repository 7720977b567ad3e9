/*
 * Looks up the user for UserController's request id and the form for the intent's KEY_FORM_ID
 * extra, both once at construction, which SignatureActivity runs on a background scope; either
 * getter may return null.
 */
package com.qualedex.aquila.controller.signature

import app.model.User
import app.repository.FormRepository
import app.repository.UserRepository
import com.qualedex.aquila.UserController
import form.field.CompositeForm

class LoadedSignatureData(activity: SignatureActivity) {
    private val user: User? = UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())

    /**
     * If the KEY_FORM_ID extra is missing, -1 is passed to getFormByVersion.
     */
    private val form: CompositeForm? =
        FormRepository.getInstance().getFormByVersion(activity.intent.getIntExtra(SignatureActivity.KEY_FORM_ID, -1))

    fun getForm(): CompositeForm? {
        return form
    }

    fun getUser(): User? {
        return user
    }
}
