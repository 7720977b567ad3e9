/*
 * Drives FormController through a seeded diary and checks both the step logic and the encrypted
 * file written on completion. Each test starts from FreshProcess and a cleared controller session.
 * The first steps field by field, checking range problems, branching and where completion lands.
 * The second installs a fresh RSA public key, completes and switches away from an answered diary,
 * waits for event handlers, then reads the stored form and its file blob. It unwraps the AES key
 * with the private key, decrypts the Avro envelope's message and compares the answers.
 */
package com.qualedex.aquila

import android.util.Base64
import app.forms.CryptoUtil
import app.forms.DevicePreferences
import app.forms.FormFixtures
import app.model.ResponseType
import app.model.User
import app.repository.FileBlobRepository
import app.repository.FormRepository
import app.repository.FormRepository2
import form.field.NumericField
import form.field.TextField
import org.apache.avro.file.DataFileReader
import org.apache.avro.file.SeekableByteArrayInput
import org.apache.avro.generic.GenericDatumReader
import org.apache.avro.generic.GenericRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormControllerTest {

    @Before
    fun freshProcess() {
        // Clearing the singletons comes first, so the controller's session is cleared on the
        // instance this test will use.
        FreshProcess.start()
        FormController.getInstance().clearSession()
    }

    // Stepping through the diary: an answer out of the field's range keeps the subject on it; a
    // short night makes the edit check show the hidden reason question next; back returns to it.
    @Test
    fun stepsThroughTheFormWithBranchingAndChecks() {
        val subject = FormFixtures.subjectWithForms()
        val user = User(id = 1, userName = "alice@example.com")
        val controller = FormController.getInstance()
        // The block's value is passed back out, as the second test relies on when it returns the
        // form.
        FormFixtures.background {
            val form = FormRepository.getInstance().getDueForms(subject.id).single()
            // Exactly one form must be due for the fixture subject, or single() throws.
            assertTrue(controller.startForm(form, false, user, false, "PROD", "Site 1"))

            val hours = controller.getFieldForForm(form) as NumericField
            assertEquals("SLEEP_HOURS", hours.fieldOID)
            // "30" is parsed with "." as the decimal mark. It is out of range, so the field holds
            // a fatal problem and stepForm refuses to move on.
            hours.validateNumericResponse(hours.parseStrictNumeric("30", "."))
            assertEquals(ResponseType.FatalResponseOutOfRange, hours.responseProblem)
            assertFalse(controller.stepForm(form))
            assertEquals("SLEEP_HOURS", controller.getFieldForForm(form)!!.fieldOID)

            // A short night of 4 hours passes the range check and branches to the reason question.
            hours.validateNumericResponse(hours.parseStrictNumeric("4", "."))
            assertTrue(controller.stepForm(form))
            val reason = controller.getFieldForForm(form) as TextField
            assertEquals("SLEEP_REASON", reason.fieldOID)
            reason.setResponse("Noise")
            assertTrue(controller.stepForm(form))
            assertEquals("SLEEP_NOTE", controller.getFieldForForm(form)!!.fieldOID)

            // Completing returns true, but the current field ends up back on the reason question.
            assertTrue(controller.completeForm(form))
            assertEquals("SLEEP_REASON", controller.getFieldForForm(form)!!.fieldOID)
        }
    }

    // Completing the diary: the answers are validated, the form is signed and submitted, and its
    // encrypted <uuid>.avro is written and recorded on the form's file blob; the study's private
    // key decrypts it back to the answers.
    @Test
    fun completesSignsAndWritesTheEncryptedSubmission() {
        val app = RuntimeEnvironment.getApplication() as App
        // A fresh 2048-bit RSA pair per run; only its public half reaches the app, as Base64 X.509
        // bytes.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        assertTrue(CryptoUtil.instance.setPublicKey(app, Base64.encodeToString(keys.public.encoded, Base64.DEFAULT)))
        DevicePreferences.setOdmValidationRequired(app, true)
        val subject = FormFixtures.subjectWithForms()
        val user = User(id = 5, userName = "alice@example.com", uuid = "user-1")
        val controller = FormController.getInstance()
        val form = FormFixtures.background {
            val form = FormFixtures.answerDueDiary(subject, user, "8", "Slept well")
            assertTrue(controller.switchForm(form, null))
            form
        }
        // Completion is finished by event handlers, so storage is read only after they have run.
        FormFixtures.awaitEventHandlers()

        val (stored, blob) = FormFixtures.background {
            val stored = FormRepository2.getInstance().findFormById(form.formNumber)
            stored to FileBlobRepository.getInstance().findFileBlob(stored.fileBlobId)
        }
        assertNotNull(stored.completedAt)
        assertTrue(blob.filePath!!.endsWith(".avro"))
        // The blob's path is relative to the app's files directory.
        val envelope = readAvro(File(app.filesDir, blob.filePath!!).readBytes())
        assertEquals("subject-1", envelope["subjectUUID"].toString())
        // The file is named after the envelope's own uuid.
        assertEquals(blob.filePath, "${envelope["uuid"]}.avro")

        // RSA-OAEP with SHA-1 unwraps the per-file AES key from the recipient record.
        val rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        val key = rsa.doFinal(bytes((envelope["recipient"] as GenericRecord)["encryptedKey"]))
        val message = envelope["message"] as GenericRecord
        val aes = Cipher.getInstance("AES/GCM/NoPadding")
        // GCM with a 128-bit tag and the envelope's IV.
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, bytes(message["iv"])))
        // Java's GCM decrypt expects the tag after the ciphertext, so the two fields are joined
        // before doFinal. A wrong key or altered bytes make it throw instead of returning data.
        val submission = readAvro(aes.doFinal(bytes(message["ciphertext"]) + bytes(message["tag"])))
        assertEquals("DIARY", submission["formOID"].toString())
        assertEquals("SIG_DIARY", submission["signatureOID"].toString())
        assertEquals("com:qualedex:users:user-1", submission["submitterURI"].toString())
        val answers = (submission["fieldData"] as List<*>).map { it as GenericRecord }
            .associate { it["itemOID"].toString() to it["dataValue"].toString() }
        // Only the two answered fields appear; at 8 hours the reason question is not part of the
        // submission.
        assertEquals(mapOf("SLEEP_HOURS" to "8", "SLEEP_NOTE" to "Slept well"), answers)
    }

    /**
     * Copies the buffer's remaining bytes through a duplicate, so the record's own buffer keeps
     * its position and the field can be read again.
     */
    private fun bytes(value: Any?): ByteArray = (value as ByteBuffer).let { ByteArray(it.remaining()).also { b -> it.duplicate().get(b) } }

    /**
     * Reads the first record of an Avro container file held in memory, then closes the reader.
     */
    private fun readAvro(data: ByteArray): GenericRecord =
        DataFileReader(SeekableByteArrayInput(data), GenericDatumReader<GenericRecord>()).use { it.next() }
}
