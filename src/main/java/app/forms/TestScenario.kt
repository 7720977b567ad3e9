/*
 * Names the test accounts and scenarios and gives each a login pair.
 */
package app.forms

import java.util.Locale

enum class TestScenario {
    TrainingMode503,
    TrainingMode,
    ScheduledForms,
    Test,
    Demo,
    Mock,
    ExpiredTest,
    LockedOut1MinuteTest,
    LockedOut2MinutesTest,
    UnauthorizedTest,
    NoStudy,
    NoForms,
    LongStudy,
    OneStudy,
    InvalidStudy,
    Meddiary,
    Meddiary1,
    Caregiver,
    Caregiversubject,
    NoPii,
    branchingtest,
    XFBTest,
    XFBFATest,
    XFBSTACKEDFATest,
    autoadvance,
    autoadvancev2,
    myMedidataTestAccount,
    appUpgradeAccount,
    pcAppDenialTest,
    pcappdenialmultistudiestest,
    pcappdenialmultiplemmstudiestest,
    scheduledoutagealerttest;

    /**
     * The user name is the constant's name lowercased with the default locale. Demo and Mock have
     * their own passwords, and every other constant shares one.
     */
    fun getCredentials(): Pair<String, String> {
        return when (name) {
            "Demo" -> Pair(name.lowercase(Locale.getDefault()), "<DEMO_PASSWORD>")
            "Mock" -> Pair("mock", "<MOCK_PASSWORD>")
            else -> Pair(name.lowercase(Locale.getDefault()), "<TEST_PASSWORD>")
        }
    }

    companion object
}
