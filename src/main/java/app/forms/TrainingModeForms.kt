/*
 * Sets up and tears down a training form for a subject. Preparation reads two bundled JSON assets,
 * puts the subject's name and site number into them, imports them as study and subject forms, and
 * looks up the form built from the training template. If the subject has no configuration version,
 * one is created first and the companion flag is set. Cleanup deletes the training forms, fields
 * and templates. It detaches and deletes that version only when the flag is set, so cleanup is
 * expected to follow preparation.
 */
package app.forms

import app.form.content.StudyFormImporter
import app.form.content.SubjectFormImporter
import app.model.StudyConfigurationVersion
import app.model.Subject
import app.repository.FieldRepository
import app.repository.FieldTemplateRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import app.repository.FormTemplateRepository
import app.repository.SubjectRepository
import app.repository.VersionRepository
import app.util.convert.Mitosis
import form.field.CompositeForm
import java.util.Locale

class TrainingModeForms {

    /**
     * Imports forms for training mode and returns the composite form of the training form.
     */
    fun prepareTrainingForm(initialSubject: Subject, locale: Locale) : CompositeForm? {
        var subject = initialSubject
        val versionRepository = VersionRepository.getInstance()
        val subjectRepository = SubjectRepository.getInstance()
        val helpers = Mitosis.helpers
        val FU = FileUtil()
        val formDefinitions = FU.readAssetText("training_mode/training_mode_form_definitions.json", helpers.getAppContext())
        val subjectForm = FileUtil().readAssetText("training_mode/training_mode_subject_form.json", helpers.getAppContext())
        // Placeholders are replaced in both assets before import; a missing site number becomes an
        // empty string.
        val replacedTextBase = formDefinitions.replace("{{subject-name}}", subject.name)
        val replacedText = replacedTextBase.replace("{{site--number}}", subject.studySiteNumber ?: "")
        val replacedSubjectTextBase = subjectForm.replace("{{subject-name}}", subject.name)
        val replacedSubjectText = replacedSubjectTextBase.replace("{{site-number}}", subject.studySiteNumber ?: "")

        //Create the study configuration version if necessary
        if (subject.studyConfigurationVersionId == null) {
            trainingSubjectCreated = true
            var newVersion = StudyConfigurationVersion(0, "101", subject.studyId)
            // insert returns the new row id, which is copied into the version used to update the
            // subject.
            newVersion = newVersion.copy(id = versionRepository.insert(newVersion))
            var subjectFromDB = subjectRepository.findSubject(subject.id)!!
            subjectFromDB = subjectFromDB.copy(studyConfigurationVersionId = newVersion.id)
            subjectRepository.update(subjectFromDB)
            // Re-reads the subject so later steps see the new studyConfigurationVersionId.
            subject = subjectRepository.findSubject(subjectFromDB.id)!!
        }

        StudyFormImporter().importForms(replacedText, "", subject, helpers.resolveLanguageCode(locale))
        SubjectFormImporter().parseSubjectForms(replacedSubjectText, subject, helpers.resolveLanguageCode(locale));
        val formTemplate = FormTemplateRepository.getInstance().findFormTemplateByOid(subject.studyConfigurationVersionId, "_MEDIDATA_TRAINING_MODE_FORM")
        // Takes the first of this subject's forms for the training template; if none is found, a
        // null id is passed on.
        val form = FormRepository2.getInstance().findFormsBySiteAndStudy(subject.id, formTemplate?.id).firstOrNull()
        return FormRepository.getInstance().getFormByVersion(form?.id, locale)
    }

    fun cleanupTrainingMode(subject: Subject) {
        val formTemplateRepository = FormTemplateRepository.getInstance()
        val fieldTemplateRepository = FieldTemplateRepository.getInstance()
        val formRepository = FormRepository2.getInstance()
        val fieldRepository = FieldRepository.getInstance()
        val versionRepository = VersionRepository.getInstance()
        val subjectRepository = SubjectRepository.getInstance()
        // Without a training template for the subject's version there is nothing to remove.
        val formTemplate = formTemplateRepository.findFormTemplateByOid(subject.studyConfigurationVersionId, "_MEDIDATA_TRAINING_MODE_FORM") ?: return

        val forms = formRepository.findFormsBySiteAndStudy(subject.id, formTemplate.id)
        for (form in forms) {
            // Each form's fields are removed before the form itself.
            fieldRepository.removeFieldsForForm(form.id)
            formRepository.deleteForm(form.id)
        }
        // Field templates are deleted by the form template id before the form template is deleted.
        fieldTemplateRepository.deleteFieldTemplate(formTemplate.id)
        formTemplateRepository.deleteFormTemplate(formTemplate.id)
        if (trainingSubjectCreated) {
            val subjectFromDB = subjectRepository.findSubject(subject.id)
            // If the subject is not found, the flag stays set.
            if (subjectFromDB != null) {
                trainingSubjectCreated = false
                subjectRepository.update(subjectFromDB.copy(studyConfigurationVersionId = null))
                // The version is looked up by the subject's id.
                val version = versionRepository.findVersion(subject.id)
                if(version != null) versionRepository.delete(version)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every TrainingModeForms instance, not
         * held per subject.
         */
        private var trainingSubjectCreated = false
    }
}
