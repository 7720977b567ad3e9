/*
 * Builds a form's submission as a single-record Avro container, seals it in an encrypted Avro
 * envelope, and saves the envelope as a private app file. serializeForm gathers the subject,
 * study, assignment and template from repository singletons, maps them and the form's answered
 * fields into the submission record, and returns the encoded bytes, or null if a lookup fails.
 * saveEncryptedSubmission calls serializeForm, encrypts the bytes with a fresh AES-GCM key, wraps
 * that key with the recipient public key, writes the envelope, then points the subject's file blob
 * at the new file. The instance's random uuid names the envelope file and fills its uuid field.
 * Progress and failures are reported through analytics events.
 */
package com.qualedex.mitosis.utilities

import android.content.Context

import app.analytics.FormAvailabilityFieldResponseEvent
import app.analytics.FormFolderInfoOnFormSubmitEvent
import app.analytics.OdmFormEncodedEvent
import app.analytics.OdmFormFailureEvent
import app.analytics.OdmFormFileBlobUpdatedEvent
import app.analytics.OdmFormSavedToDisk
import app.analytics.EncodedFormEmpty
import app.analytics.FieldDatumEmpty

import app.forms.CryptoUtil
import app.forms.DevicePreferences
import app.forms.FileUtil
import app.forms.sha256

import app.model.FieldType
import app.model.User

import app.repository.CompositeFieldFactory
import app.repository.FileBlobRepository
import app.repository.FormAssignmentRepository
import app.repository.FormTemplateRepository
import app.repository.StudyRepository
import app.repository.SubjectRepository

import app.util.convert.Mitosis

import form.field.CompositeForm

import org.apache.avro.Schema
import org.apache.avro.file.DataFileWriter
import org.apache.avro.generic.GenericData
import org.apache.avro.generic.GenericDatumWriter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.PublicKey
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Record field names shared with the schema in serializeForm; a mismatch with the schema names
 * makes put fail.
 */
const val ANYTIME_ENABLED_FIELD = "anytimeEnabled"
const val SUBMITTER_URI_FIELD = "submitterURI"
const val SUBMITTER_TYPE_FIELD = "submitterType"

/**
 * One instance handles one submission: the form, the user recorded as submitter, and the recipient
 * key that wraps the symmetric key.
 */
class FormSubmissionSerializer(private val form: CompositeForm, private val submitter: User, private val publicKey: PublicKey) {
    /**
     * Fixed per instance, so getFileName gives the same name when the envelope is written, when
     * its size is measured and when the file blob is updated; a new instance gives a new file.
     */
    private val uuid: UUID = UUID.randomUUID()
    private val dateFormat: SimpleDateFormat = getFormatterForRaveSubmission()

    @Throws(IOException::class)
    fun serializeForm(deviceID: String): ByteArray? {
        // Schema of the plain submission. Every field is a non-nullable string, int, boolean or
        // array, so each must be set with a non-null value before the record is written.
        val avroJsonScheme =
                """{"type":"record","name":"EPROFormSubmission","namespace":"com.qualedex.babbage.avro","fields":[{"name":"anytimeEnabled","type":"boolean","doc":"Whether the form is an Anytime form"},{"name":"subjectName","type":"string","doc":"The Rave Subject Name."},{"name":"logLine","type":"int","doc":"The Rave Log Line"},{"name":"signatureDateTimeEntered","type":"string","doc":"The ISO 8601 date time string "},{"name":"folderOID","type":"string","doc":"The OID of the Rave Folder"},{"name":"folderPath","type":"string","doc":"The path of the Rave Folder"},{"name":"formOID","type":"string","doc":"The OID of this Rave Form"},{"name":"siteOID","type":"string","doc":"The OID of this Site"},{"name":"signatureOID","type":"string","doc":"The OID of the Signature Field"},{"name":"recordOID","type":"string","doc":"The OID of this record"},{"name":"studyName","type":"string","doc":"The name of this study"},{"name":"studyUUID","type":"string","doc":"The UUID of the study associated with this site and subject"},{"name":"subjectUUID","type":"string","doc":"The UUID of the subject that entered responses"},{"name":"deviceID","type":"string","doc":"The ID of the device that recorded the responses"},{"name":"submitterURI","type":"string","doc":"QUALEDEX URI of the entity submitting the data, such as a user URI"},{"name":"submitterType","type":"string","doc":"Type of the submitter, supported types are Clinician or Patient"},{"name":"fieldData","type":{"type":"array","items":{"type":"record","name":"FieldData","fields":[{"name":"dataValue","type":"string","doc":"The string-ified subject response"},{"name":"itemOID","type":"string","doc":"The field OID."},{"name":"dateTimeEntered","type":"string","doc":"The ISO 8601 date time string of when the subject entered their response"}]}},"doc":"The subject responses"}]}"""
        val schema = Schema.Parser().parse(avroJsonScheme)
        val formAssignmentRepository = FormAssignmentRepository.getInstance()
        val compositeFieldFactory = CompositeFieldFactory.getInstance()
        val studyRepository = StudyRepository.getInstance()
        val fileBlobRepository = FileBlobRepository.getInstance()
        val formTemplateRepository = FormTemplateRepository.getInstance()
        // The subject is looked up by form.formStatus; a missing subject ends serialization with
        // null rather than an exception.
        val subject = SubjectRepository.getInstance().findSubject(form.formStatus)

        if (subject == null) {
            Mitosis.helpers.logMessage("ODMSerializer", "Form must have an associated Subject")
            return null
        }

        val study = studyRepository.findStudy(subject.studyId)
        val formAssignment = formAssignmentRepository.findAssignmentById(form.studyId)
        val fileBlob = fileBlobRepository.findFileBlob(form.subjectId)
        val formTemplate = formTemplateRepository.findFormTemplate(form.formTemplateId)

        // The file blob is fetched here only so a missing one stops serialization early; its
        // contents are not used in this method.
        if (study == null || formAssignment == null || fileBlob == null || formTemplate == null) {
            Mitosis.helpers.logError("ODMSerializer", "Form must have an associated Study, FormAssignment, and FileBlob", Exception("Form must have an associated Study, FormAssignment, and FileBlob"))
            return null
        }

        val submission = GenericData.Record(schema)
        submission.put("subjectName", subject.name)
        submission.put("subjectUUID", subject.uuid)
        submission.put("studyUUID", study.uuid)
        submission.put("studyName", study.name)
        submission.put("siteOID", subject.studySiteNumber)
        // A log line of zero or less becomes -1, and a locked form always sends -1; e.g. logLine 3
        // sends 3 when unlocked and -1 when locked.
        val logLine = if (form.logLine > 0) form.logLine else -1
        submission.put("logLine", if (!form.isLocked) logLine else -1)

        // Append the log line suffix to the recordOID when the form has a log line
        val recordOID = if (form.logLine > 0) {
            // E.g. formOID "AE" with logLine 2 gives recordOID "AE_LOG_LINE". This test ignores
            // isLocked, so a locked form keeps the suffix even though it sends -1.
            formTemplate.formOID + "_LOG_LINE"
        } else {
            formTemplate.formOID
        }
        submission.put("recordOID", recordOID)


         val folderOID = if (formAssignment.folderOID.isEmpty()) { //folderOID cannot be empty. Defaulting to SUBJECT
            "SUBJECT"
         } else {
             formAssignment.folderOID
         }
         submission.put("folderOID", folderOID)
         submission.put("folderPath", formAssignment.folderPath)
         submission.put("formOID", formTemplate.formOID)
         submission.put("signatureOID", formTemplate.signatureOID ?: "")
         submission.put("deviceID", deviceID)
         // True when the template is an anytime form, or when the form is both dynamic and
         // flagged.
         submission.put(ANYTIME_ENABLED_FIELD,
                 formTemplate.isAnytimeForm || (form.isDynamic() && form.isFormFlagged()))
         // The submitter is identified by a URI built from the user's uuid.
         submission.put(SUBMITTER_URI_FIELD, "com:qualedex:users:${submitter.uuid}")
         submission.put(SUBMITTER_TYPE_FIELD, formTemplate.submitterType.wireValue)

         val signatureDate = form.signatureState
         // The signature time is sent only when the template has a non-blank signature field and
         // the form holds a signature state; otherwise an empty string fills the required field.
         if (!formTemplate.signatureOID.isNullOrBlank() && signatureDate != null) {
             submission.put("signatureDateTimeEntered", signatureDate.originalIsoString)
         } else {
             submission.put("signatureDateTimeEntered", "")
         }

         // Fields are loaded with Locale.US whatever the device locale.
         val fields = compositeFieldFactory.loadFields(form.formNumber, Locale.US)
         val fieldData = ArrayList<GenericData.Record>()

         // Each fieldData entry must be built from the array's element schema, not the top-level
         // schema.
         val fieldDataType = submission.schema.getField("fieldData").schema().elementType
         for (field in fields) {
             // Do not process Comment or MultiSelectGroup Fields
             if (field.fieldType == FieldType.Comment) continue
             if (field.fieldType == FieldType.MultiSelectGroup) continue

             // Skip over fields that are not saved + not skipped
             if (field.storedValue.isEmpty() && !field.isSkipped && field.fieldType != FieldType.Timestamp && field.fieldType != FieldType.FormAvailability) {
                 continue
             } else if (field.fieldType == FieldType.DynamicList && field.auditInfo == null && field.isSkipped == false) {
                 // Skip over dynamic list fields that have no audit info + not skipped
                 continue
             }

             val fd = GenericData.Record(fieldDataType)
             fd.put("itemOID", field.fieldOid)

             // The entry time is the audit time, except Timestamp fields take the form's signature
             // time and a FormAvailability field without audit info takes the current time.
             var dateTime = field.auditInfo
             if (field.fieldType == FieldType.Timestamp) {
                 dateTime = form.signatureState
             } else if (field.fieldType == FieldType.FormAvailability && field.auditInfo == null) {
                 dateTime = MDDateTime.now()
             }
             // Any still-null time, such as a Timestamp field on an unsigned form, falls back to
             // the current time.
             fd.put("dateTimeEntered", dateTime?.toIsoString() ?: MDDateTime.now().toIsoString())
             fd.put("dataValue", field.storedValue)
             fieldData.add(fd)

             // One availability event is logged for each FormAvailability field that was added.
             if (field.fieldType == FieldType.FormAvailability) {
                 Mitosis.helpers.logEvent(FormAvailabilityFieldResponseEvent(field.fieldOid, "", field.storedValue, Calendar.getInstance()))
             }
         }
         submission.put("fieldData", fieldData)

         // Log Form Folder Information on Form Submit
         Mitosis.helpers.logEvent(FormFolderInfoOnFormSubmitEvent(submission.get("folderOID").toString(), submission.get("formOID").toString(),
                 form.formTemplateName.toString(), submission.get("folderPath").toString()))

         //log an event if fieldData is empty
         if (fieldData.isEmpty()) {
             Mitosis.helpers.logEvent(FieldDatumEmpty(convertCalendarToString(Calendar.getInstance())))
         }

         // The container is written to memory; close flushes the header and data block, so the
         // bytes are complete only after it.
         val output = ByteArrayOutputStream()
         val datumWriter = GenericDatumWriter<GenericData.Record>(schema)
         val dataFileWriter = DataFileWriter(datumWriter)
         dataFileWriter.create(schema, output)
         dataFileWriter.append(submission)
         dataFileWriter.close()

         Mitosis.helpers.logEvent(OdmFormEncodedEvent(
                 form.formNumber.toString(),
                 form.formOIDValue,
                 form.formName,
                 form.pendingSignature?.calendar?.let { convertCalendarToString(it) } ?: "",
                 form.signatureState?.calendar?.let { convertCalendarToString(it) } ?: "",
                 form.startTime?.let { convertCalendarToString(it) } ?: "",
                 form.closeAt?.let { convertCalendarToString(it) } ?: "",
                 form.logLine.toString(),
                 form.formOID.toString(),
                 form.hash,
                 convertCalendarToString(Calendar.getInstance())))

        // A container always holds at least a header, so this event would report bytes that are
        // missing entirely.
        if (output.toByteArray().isEmpty()) {
            Mitosis.helpers.logEvent(EncodedFormEmpty(convertCalendarToString(Calendar.getInstance())))
        }

        return output.toByteArray()
    }

    /**
     * Returns true only when the envelope was written and the file blob updated; missing template,
     * subject or blob, a null encoding or any exception in the try block returns false.
     */
    fun saveEncryptedSubmission(context: Context): Boolean {
        // Envelope schema: the recipient record holds the public-key fingerprint and the wrapped
        // symmetric key; the message record holds algorithm id, IV, ciphertext and GCM tag.
        val avroJsonScheme = """{"type":"record","name":"CryptoEnvelope","namespace":"com.qualedex.babbage.avro","fields":[{"name":"subjectUUID","type":"string"},{"name":"uuid","type":"string"},{"name":"recipient","type":{"type":"record","name":"Recipient","fields":[{"name":"fingerprint","type":"bytes","doc":"The SHA256 fingerprint of the recipient's public key."},{"name":"encryptedKey","type":"bytes","doc":"The symmetric key used for message decryption, encrypted with the recipient's public key."}]}},{"name":"message","type":{"type":"record","name":"Message","doc":"The Ciphertext itself, as well as other cryptographic parameters necessary for decryption and authentication.","fields":[{"name":"algorithmID","type":"string","doc":"The ASN.1 ID of the encryption algorithm used."},{"name":"iv","type":"bytes","doc":"The IV/nonce used"},{"name":"ciphertext","type":"bytes","doc":"The encrypted message."},{"name":"tag","type":"bytes","doc":"The message authentication code/tag of the ciphertext."}]}}]}"""

        val schema = Schema.Parser().parse(avroJsonScheme)
        val formTemplateRepository = FormTemplateRepository.getInstance()
        val subjectRepository = SubjectRepository.getInstance()
        val formTemplate = formTemplateRepository.findFormTemplate(form.formTemplateId)
        val subject = subjectRepository.findSubject(form.formStatus)

        if (formTemplate == null || subject == null) {
            Mitosis.helpers.logError("ODMSerializer", "Form must have an associated FormTemplate and Subject.", Exception("Form must have an associated FormTemplate and Subject."))
            return false
        }

        // The device id is passed into serializeForm and ends up in the submission's deviceID
        // field.
        val deviceId = DevicePreferences.instance.getDeviceId(context)

        // Stays 0 unless the file was written and measured, so the failure event reports 0 for
        // earlier errors.
        var fileSize = 0

        try {
            // Serialize form
            val encodedForm = serializeForm(deviceId) ?: run {
                Mitosis.helpers.logError("ODMSerializer", "Error while encoding form", Exception("Error while encoding form"))
                return false
            }

            //Create keys
            val rand = SecureRandom()
            // A new 12-byte nonce and 32-byte key are drawn on every call, so no key or nonce is
            // reused across submissions.
            val nonce = ByteArray(12)
            val encryptionKey = ByteArray(32)
            rand.nextBytes(nonce)
            rand.nextBytes(encryptionKey)

            // Encrypt with encryption key
            val cryptoUtil = CryptoUtil.instance
            // The result pair is used as first = ciphertext and second = authentication tag when
            // the message record is filled.
            val normalCipher = cryptoUtil.encryptGcm(encodedForm, encryptionKey, nonce)

            // Encrypt encryption key with public key
            val encryptedSymKey = cryptoUtil.encryptWithPublicKey(encryptionKey, publicKey)

            // Add sha256 fingerprint of the public key
            val sha256Key = publicKey.sha256()

            // Serialize data
            val record = GenericData.Record(schema)
            // The envelope uuid equals the file name stem, linking the file to its contents.
            record.put("uuid", uuid.toString())
            record.put("subjectUUID", subject.uuid)

            // Nested records must be built from the field's own schema taken from the envelope
            // schema.
            val recipientType = GenericData.Record(schema.getField("recipient").schema())
            recipientType.put("encryptedKey", ByteBuffer.wrap(encryptedSymKey))
            recipientType.put("fingerprint", ByteBuffer.wrap(sha256Key))
            record.put("recipient", recipientType)

            val normalCipherRecord = GenericData.Record(schema.getField("message").schema())
            normalCipherRecord.put("iv", ByteBuffer.wrap(nonce))
            normalCipherRecord.put("tag", ByteBuffer.wrap(normalCipher.second))
            normalCipherRecord.put("ciphertext", ByteBuffer.wrap(normalCipher.first))
            // The algorithm id names AES-256-GCM, matching the 32-byte key and 12-byte nonce
            // above.
            normalCipherRecord.put("algorithmID", "id-aes-256-gcm")

            record.put("message", normalCipherRecord)

            val datumWriter = GenericDatumWriter<GenericData.Record>(schema)
            val dataFileWriter = DataFileWriter(datumWriter)
            // The envelope is written straight to an app-private file; MODE_PRIVATE replaces an
            // existing file of the same name.
            dataFileWriter.create(schema, context.openFileOutput(getFileName(), Context.MODE_PRIVATE))
            dataFileWriter.append(record)
            dataFileWriter.close()

            // The file is reopened to measure its size with available(); the value is only
            // reported in events.
            val file = context.openFileInput(FileUtil().fileNameOf(getFileName()))
            fileSize = file.available()

            Mitosis.helpers.logEvent(OdmFormSavedToDisk(
                    form.formNumber.toString(),
                    form.formOIDValue,
                    form.formName,
                    form.pendingSignature?.calendar?.let { convertCalendarToString(it) } ?: "",
                    form.signatureState?.calendar?.let { convertCalendarToString(it) } ?: "",
                    form.startTime?.let { convertCalendarToString(it) } ?: "",
                    form.closeAt?.let { convertCalendarToString(it) } ?: "",
                    form.logLine.toString(),
                    form.formOID.toString(),
                    form.hash,
                    convertCalendarToString(Calendar.getInstance()),
                    fileSize))
        } catch (ex: Exception) {
            Mitosis.helpers.logEvent(OdmFormFailureEvent(
                    form.formNumber.toString(),
                    form.formOIDValue,
                    form.formName,
                    form.pendingSignature?.calendar?.let { convertCalendarToString(it) } ?: "",
                    form.signatureState?.calendar?.let { convertCalendarToString(it) } ?: "",
                    form.startTime?.let { convertCalendarToString(it) } ?: "",
                    form.closeAt?.let { convertCalendarToString(it) } ?: "",
                    form.logLine.toString(),
                    form.formOID.toString(),
                    form.hash,
                    convertCalendarToString(Calendar.getInstance()),
                    ex.stackTraceToString(),
                    fileSize))
            return false
        }

        // Update fileBlob's filePath
        val fileBlobRepository = FileBlobRepository.getInstance()
        // By this point the envelope is already on disk, so a missing blob returns false with the
        // file left in place.
        val fileBlob = fileBlobRepository.findFileBlob(form.subjectId)
        if (fileBlob == null) {
            Mitosis.helpers.logError("ODMSerializer", "Form must have an associated FileBlob", Exception("Form must have an associated FileBlob"))
            return false
        }

        Mitosis.helpers.logEvent(OdmFormFileBlobUpdatedEvent(
                form.formNumber.toString(),
                form.formOIDValue,
                form.formName,
                form.pendingSignature?.calendar?.let { convertCalendarToString(it) } ?: "",
                form.signatureState?.calendar?.let { convertCalendarToString(it) } ?: "",
                form.startTime?.let { convertCalendarToString(it) } ?: "",
                form.closeAt?.let { convertCalendarToString(it) } ?: "",
                form.logLine.toString(),
                form.formOID.toString(),
                form.hash,
                convertCalendarToString(Calendar.getInstance()),
                fileSize))

        // The copy keeps the blob's other fields and replaces only the path, set to the bare file
        // name, and the modification time.
        fileBlobRepository.update(fileBlob.copy(
                filePath = getFileName(),
                lastModifiedAt = Calendar.getInstance()
        ))

        return true
    }

    /**
     * Derived from the instance uuid, e.g. a uuid u gives "u.avro"; calls on the same instance
     * always return the same name.
     */
    fun getFileName(): String {
        return "$uuid.avro"
    }

    companion object
}
