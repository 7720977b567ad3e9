/*
 * Collects a user's diagnostics when constructed: the first enrollment and its first study site,
 * the user's visible forms, and the data-pull and form-push records found by uuid. The fragment
 * reads these fields after construction.
 */
package com.qualedex.aquila.diagnostics.fragment

import app.navigation.visibleForms
import app.navigation.enrollmentSites
import app.model.SubjectWithStudy
import app.model.User
import app.repository.ActivityDiagnosticsRepository
import app.repository.StudySiteRepository
import form.field.CompositeForm

class SyncSnapshot(user : User, repo : ActivityDiagnosticsRepository) {
    /**
     * first() throws when enrollmentSites is empty, so construction fails for such users.
     */
    val study : SubjectWithStudy = user.enrollmentSites.first()
    val site  =  StudySiteRepository.getInstance().findFirstSite(study.study.id)
    val subjects :List<CompositeForm> =  user.visibleForms
    val pullRecord = repo.findStartedDataPull(user.uuid)
    val pushRecord = repo.findCompletedOrFailedDataPull(user.uuid)
    val latestRecord = repo.findStartedFormPush(user.uuid)
    val lastRecord = repo.findCompletedOrFailedFormPush(user.uuid)
}
