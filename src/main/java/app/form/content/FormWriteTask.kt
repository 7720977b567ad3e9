/*
 * Packages the fourteen arguments for one SubjectFormImporter.scheduleFormsForDates call so the
 * work can run through Runnable, for example on a thread or executor. counter and visitedIds are
 * passed as the same object references, so changes the importer makes are visible to every other
 * holder of those objects.
 */
package app.form.content

import app.forms.FormScheduleCalculator
import app.model.FormScheduleTemplate
import app.model.FormTemplate
import app.model.Subject
import app.repository.FieldRepository
import app.repository.FileBlobRepository
import app.repository.FormRepository2
import kotlin.jvm.internal.Ref

class FormWriteTask(
    val contents: List<FormContent>,
    val context: FormScheduleCalculator,
    val scheduleRecord: FormScheduleTemplate,
    val studyId: String,
    val outputWriter: FormRepository2,
    val counter: Ref.IntRef,
    val pending: Set<Any>,
    val settings: FileBlobRepository,
    val visitedIds: HashSet<Any>,
    val retryCount: Int,
    val callback: Subject,
    val formRecord: FormTemplate,
    val extraRecords: List<Any>,
    val numericSettings: FieldRepository
) : Runnable {
    /**
     * Arguments are positional, so their order must keep matching the importer's parameter list.
     */
    override fun run() {
        SubjectFormImporter.scheduleFormsForDates(this.contents, this.context, this.scheduleRecord, this.studyId, this.outputWriter, this.counter, this.pending, this.settings, this.visitedIds, this.retryCount, this.callback, this.formRecord, this.extraRecords, this.numericSettings)
    }
}
