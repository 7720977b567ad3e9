/*
 * Gathers the full user list from UserRepository and a deviceId from EnvironmentPrefs when
 * constructed.
 */
package com.qualedex.aquila.diagnostics.fragment

import app.model.User
import app.repository.UserRepository
import app.resources.EnvironmentPrefs

class PendingFormsState(fragment : DiagnosticQuickViewFragment) {
    val pendingForms : List<User>? = UserRepository.getInstance().findAllUsers()
    val deviceId = EnvironmentPrefs.getOverrideUrl(fragment.context)
}
