/*
 * Resolves the profile of the enrollment for the current status and chooses a source form. It then
 * builds a PageState from the study id, the profile and that form.
 */
package com.qualedex.aquila.controller.form

import app.mapping.resolveProfile
import app.repository.EnrollmentRepository
import app.repository.FormRepository
import app.resources.AppUtils
import com.qualedex.aquila.FormController
import com.qualedex.aquila.UserController
import form.field.CompositeForm

internal class PageStateLoader(private val formVersion: Int) : CoroutineFunction<Unit, PageState> {
    override fun invokeTyped(): PageState {
        val pageRef = EnrollmentRepository.getInstance().getEnrollment(UserController.getInstance().getStatus())?.resolveProfile()
        // A missing enrollment or profile gives study id -1. That value goes both to the product
        // check and to PageState's study lookup.
        val studyId = pageRef?.studyId ?: -1
        // Product-enabled studies use the controller's current form; others load the form by version
        val source: CompositeForm? = if (AppUtils.isProductEnabled(studyId)) FormController.getInstance().getCurrentForm() else FormRepository.getInstance().getFormByVersion(formVersion)
        return PageState(studyId, pageRef, source)
    }
}
