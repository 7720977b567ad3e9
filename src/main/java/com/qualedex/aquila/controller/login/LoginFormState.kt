/*
 * Holds the state of a two-step login form (username, then password) and derives Android
 * visibilities, string resource ids and validity flags from it. The derived getters are recomputed
 * on every read, so callers set step, editable and hasError first and then read the views' values.
 * Typed text is stored as entered and trimmed only when read.
 */
package com.qualedex.aquila.controller.login

import android.view.View
import app.resources.StringResourceIds

class LoginFormState {

    enum class LoginStep { USERNAME, PASSWORD }

    private var usernameInput: String = ""

    private var passwordInput: String = ""

    var hasError = false

    var isBusy = false

    var editable = true

    var isValid = true

    /**
     * The username field is hidden only when the form is locked (editable false) on the username
     * step; every other combination shows it.
     */
    val usernameVisibility: Int
        get() = if (!editable && step == LoginStep.USERNAME) View.GONE else View.VISIBLE

    val passwordVisibility: Int
        get() = if (!editable && step == LoginStep.PASSWORD) View.VISIBLE else View.GONE

    /**
     * Reads are trimmed, so "  ann " reads back as "ann", and whitespace-only input reads as empty
     * and fails the step checks.
     */
    var username: String
        get() = usernameInput.trim()
        set(value) {
            usernameInput = value
        }

    var password: String
        get() = passwordInput.trim()
        set(value) {
            passwordInput = value
        }

    val passwordFilled: Int
        get() = if (password.isNotEmpty()) 1 else 0

    val passwordGroupVisibility: Int
        get() = if (!editable && step == LoginStep.PASSWORD) View.GONE else View.VISIBLE

    val errorVisibility: Int
        get() = if (hasError) View.VISIBLE else View.GONE

    val labelRes: Int
        get() = if (step == LoginStep.USERNAME) StringResourceIds.usernameLabel else StringResourceIds.passwordLabel

    val hintRes: Int = StringResourceIds.defaultMessage

    /**
     * Because this depends on usernameVisibility, only a locked form on the username step gets the
     * single-field action.
     */
    val actionRes: Int
        get() = if (usernameVisibility == View.VISIBLE) StringResourceIds.defaultAction else StringResourceIds.singleFieldAction

    /**
     * Passes when the password group is hidden or the trimmed username is non-empty; for example,
     * with editable true and username "  " the group is visible and the username reads as "", so
     * this is false.
     */
    val isUsernameStepValid: Boolean
        get() = passwordGroupVisibility == View.GONE || username.isNotEmpty()

    val isPasswordStepValid: Boolean
        get() = usernameVisibility == View.GONE || password.isNotEmpty()

    val isFormValid: Boolean
        get() = isUsernameStepValid && isPasswordStepValid

    var step = LoginStep.USERNAME

    private var progressVisibility = View.GONE

    private var titleRes = StringResourceIds.usernameLabel

    private var selectedIndex = -1

    private var footerVisibility = View.GONE
}
