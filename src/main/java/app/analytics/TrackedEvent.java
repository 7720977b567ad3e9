/*
 * Lists the tracked analytics events as enum constants, each paired with a camel-case label that
 * toString returns in place of the constant name. The label is set once in the constructor and
 * never changes, and a static EnumEntries view holds the constants in declaration order.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackedEvent {
    SplashScreenShown("splashScreenShown"),
    LoginActivityScreenShown("loginActivityScreenShown"),
    LoginActivityScreenPaused("loginActivityScreenPaused"),
    MainActivityScreenPaused("mainActivityScreenPaused"),
    FormActivityScreenPaused("formActivityScreenPaused"),
    SingleUserModeEmailScreen("singleUserModeEmailScreen"),
    MultiUserModeEmailScreen("multiUserModeEmailScreen"),
    MultiUserModePasswordScreen("multiUserModePasswordScreen"),
    SingleUserModePinScreen("singleUserModePinScreen"),
    MultiUserModePinScreen("multiUserModePinScreen"),
    NoPIIUserModePinScreen("noPIIUserModePinScreen"),
    ActivationCodeScreen("activationCodeScreen"),
    DeviceActivatedScreen("deviceActivatedScreen"),
    NoPIISetPinScreen("noPIISetPinScreen"),
    NoPIIConfirmPinScreen("noPIIConfirmPinScreen"),
    NoPIIRegisterSecurityQuestionScreen("noPIIRegisterSecurityQuestionScreen"),
    NoPIIForgotSecurityQuestionScreen("noPIIForgotSecurityQuestionScreen"),
    NoPIIForgotPinScreen("noPIIForgotPinScreen"),
    NoPIIPrivacyPolicyScreen("noPIIPrivacyPolicyScreen"),
    NoPIIThankYouScreen("noPIIThankYouScreen"),
    NoPIIWelcomeScreen("noPIIWelcomeScreen"),
    FormListFragment("formListFragment"),
    StudyListFragment("studyListFragment"),
    EnterPinScreen("enterPinScreen"),
    ConfirmPinScreen("confirmPinScreen"),
    LoginWithPin("loginWithPin"),
    FormClosed("formClosed"),
    FieldResponseEntered("fieldResponseEntered"),
    DataPullStarted("dataPullStarted"),
    DataPullFailure("dataPullFailure"),
    DataPullCompleted("dataPullCompleted"),
    FormPushStarted("formPushStarted"),
    FormPushFailure("formPushFailure"),
    FormPushCompleted("formPushCompleted"),
    ChangedEnvironment("changedEnvironment"),
    RegistrationExited("registrationExited"),
    RegistrationSucceeded("registrationSucceeded"),
    RegistrationLoadFailed("registrationLoadFailed"),
    PendingFormCount("pendingFormCount"),
    BadConnection("badConnection");

    /**
     * Label text reported by toString; name() still returns the Java constant identifier.
     */
    private final String label;

    /**
     * Built once during class initialisation from values(), after every constant exists, as a
     * Kotlin EnumEntries list in declaration order.
     */
    private static final EnumEntries<TrackedEvent> lookup = EnumEntriesKt.enumEntries(TrackedEvent.values());

    TrackedEvent(String label) {
        this.label = label;
    }

    /**
     * Returns the label, so SplashScreenShown prints as splashScreenShown; Enum.valueOf matches
     * name() instead, so valueOf("splashScreenShown") throws IllegalArgumentException.
     */
    @Override
    public String toString() {
        return label;
    }
}
