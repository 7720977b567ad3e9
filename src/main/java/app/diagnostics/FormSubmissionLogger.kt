/*
 * Builds one form-submission diagnostic record per logSubmission call and inserts it into the user
 * diagnostics repository, tagged with the user id last given to setUserId. The record's title and
 * folder line come from repository lookups keyed by the form id, and each is left out when its
 * lookup returns null.
 */
package app.diagnostics

import app.forms.getSystemLocale
import app.model.ReportType
import app.model.UserDiagnostics
import app.repository.FormAssignmentRepository
import app.repository.FormRepository
import app.repository.UserDiagnosticsRepository
import java.text.SimpleDateFormat
import java.util.Calendar

class FormSubmissionLogger {
    private val repository = UserDiagnosticsRepository.getInstance()
    /**
     * Stays -1 until setUserId is called, so submissions logged earlier are stored under -1.
     */
    private var userId: Int = -1
    private val timestampFormat = SimpleDateFormat("MM-dd-yyyy'T'HH:mm:ss.SSSZ", getSystemLocale())

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    fun logSubmission(formId: Int, status: String) {
        val content = StringBuilder()
        val currentTime = timestampFormat.format(Calendar.getInstance().time)

        var formOIDValue: String? = null
        val formVersion = FormRepository.getInstance().getFormByVersion(formId)
        if (formVersion != null) {
            formOIDValue = "Form: ${formVersion.formOIDValue} (ID: $formId)"
        }

        // With no form version, -1 is passed as the assignment id; a null result just skips the
        // folder line.
        val folder = FormAssignmentRepository.getInstance().findAssignmentById(if (formVersion != null) formVersion.studyId else -1)
        folder?.let { f ->
            content.append(
                "Folder: ${f.folderPath} // Repeat: ${f.dataPageRepeat}\n"
            )
        }

        // Status is the last line and gets no trailing newline.
        content
            .append("Submitted at: $currentTime\n")
            .append("Status: $status")

        val userDiagnostic = UserDiagnostics(
            id = 0,
            userId = userId,
            diagnosticsType = ReportType.FormSubmission,
            content = content.toString(),
            formSubmissionTitle = formOIDValue,
            updatedAt = Calendar.getInstance()
        )

        repository.insert(userDiagnostic)
    }
}
