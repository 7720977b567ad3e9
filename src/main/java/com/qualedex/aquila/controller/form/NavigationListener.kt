package com.qualedex.aquila.controller.form

import app.model.ResponseType
import com.qualedex.aquila.controller.field.FieldFragment
import form.field.BaseField

class NavigationListener internal constructor(private val action: FormActivity.NavigationAction, private val field: BaseField, private val activity: FormActivity) : FieldFragment.LoadListener {
    /**
     * Runs once the field fragment reports it has loaded.
     */
    override fun onLoaded() {
        // A forward step with a response problem on a non-final page re-enables input instead of navigating
        if (action == FormActivity.NavigationAction.FORWARD &&
                field.responseProblem.ordinal < ResponseType.None.ordinal &&
                !activity.formViewModel.isReviewPage) {
            activity.enableInput()
        } else {
            activity.dispatchNavigation(action)
        }
    }
}
