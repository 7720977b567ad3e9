/*
 * Loads the enrollment whose id is the controller's current status, runs training-mode cleanup for
 * its resolved profile, and wraps the enrollment in a snapshot.
 */
package com.qualedex.aquila.controller.form

import app.forms.TrainingModeForms
import app.mapping.resolveProfile
import app.repository.EnrollmentRepository
import com.qualedex.aquila.UserController

internal class FormLoader : CoroutineFunction<Unit, FormSnapshot> {
    override fun invokeTyped(): FormSnapshot {
        val draft = EnrollmentRepository.getInstance().findEnrollmentById(UserController.getInstance().getStatus())
        // Cleanup is skipped when no enrollment is found or no profile resolves, and the snapshot
        // then still gets built.
        draft?.resolveProfile()?.let { TrainingModeForms().cleanupTrainingMode(it) }
        return FormSnapshot(draft)
    }
}
