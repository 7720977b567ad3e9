/*
 * Turns one navigation action into a single form controller call and returns that call's result.
 * It passes in the activity's form state, read at the moment of the call.
 */
package com.qualedex.aquila.controller.form

import com.qualedex.aquila.FormController
import form.field.CompositeForm

internal class NavigationCoroutine(private val action: FormActivity.NavigationAction, private val activity: FormActivity, private val form: CompositeForm?) : CoroutineFunction<Unit, Boolean?> {
    override fun invokeTyped(): Boolean? {
        val controller = FormController.getInstance()
        // The when covers all four actions, so it needs no else branch. Only SUBMIT passes the
        // constructor's form, which may be null, to the controller.
        return when (action) {
            FormActivity.NavigationAction.FORWARD -> {
                controller.stepForm(activity.formViewModel.getFormState())
            }
            FormActivity.NavigationAction.BACK -> {
                controller.completeForm(activity.formViewModel.getFormState())
            }
            FormActivity.NavigationAction.CLOSE -> {
                controller.closeForm(activity.formViewModel.getFormState())
            }
            FormActivity.NavigationAction.SUBMIT -> {
                controller.switchForm(activity.formViewModel.getFormState(), form)
            }
        }
    }
}
