package app.convert

import app.util.convert.Mitosis
import q0.b_2
import q0.c_2

class LoggingDatabaseCallback(private val delegate: c_2.a_2) : c_2.a_2(delegate.a) {
    override fun d(db: b_2) {
        delegate.d(db)
    }
    override fun f(db: b_2?) {
        delegate.f(db)
    }
    override fun g(db: b_2, oldVersion: Int, newVersion: Int) {
        try {
            Mitosis.helpers.formId = oldVersion
            Mitosis.helpers.setStudyId(newVersion)
            delegate.g(db, oldVersion, newVersion)
            Mitosis.helpers.isDebugLogging = true
        } catch (e: Exception) {
            Mitosis.helpers.apply {
                isTestMode = true
                locale = e.message.toString()
            }
            throw e // Rethrow after recording the failure
        }
    }
}
