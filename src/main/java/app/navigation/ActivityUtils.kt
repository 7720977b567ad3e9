/*
 * Activity and Fragment extensions that drive navigation and app-wide dialogs. Fragment swaps go
 * through one shared helper that picks slide directions from the layout direction, and the
 * keyboard helpers wrap InputMethodManager. The dialog helpers build RichMessageDialog instances
 * from string resources. Several dialog buttons end the session by calling
 * UserController.logOut(false), either directly or through ResetSessionAction and
 * ResetSessionLinkAction. The help and contact dialogs dispatch their analytics event only after
 * show().
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import analytics.events.EventDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.analytics.VersionGateDialogEvent
import app.forms.applyEnrollmentLocale
import app.forms.isEnrollmentLocaleMatch
import app.model.Enrollment
import app.model.LocaleSource
import app.model.ServerEnvironment
import app.resources.AppUtils
import app.resources.AttrIds
import app.resources.DimenResourceIds
import app.resources.EnvironmentPrefs
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import app.telemetry.HelpOpenedEvent
import app.text.HtmlUtils
import app.util.convert.LocaleSettings
import app.util.convert.Mitosis
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController

/**
 * Chooses the enter, exit, popEnter and popExit animations so that forward moves follow the
 * reading direction. Example: NORMAL in a left-to-right layout matches the second test, so the new
 * fragment slides in from the right and a back press slides it out to the right. In a
 * right-to-left layout the same NORMAL matches the first test and mirrors this. REVERSE swaps the
 * two cases, and the two tests never both hold.
 */
private fun applyTransitionAnimation(t: FragmentTransaction, n: NavTransition) {
    val controller = AppController.getInstance()
    if (controller != null && controller.isInitialized()) { return }
    val r = RtlUtils.isRtl()
    if ((n == NavTransition.REVERSE && !r) || (n == NavTransition.NORMAL && r)) {
        t.setCustomAnimations(AttrIds.slideInLeft, AttrIds.slideOutRight, AttrIds.slideInRight, AttrIds.slideOutLeft)
    }
    if ((n == NavTransition.REVERSE && r) || (n == NavTransition.NORMAL && !r)) {
        t.setCustomAnimations(AttrIds.slideInRight, AttrIds.slideOutLeft, AttrIds.slideInLeft, AttrIds.slideOutRight)
    }
}

/**
 * Applies the enrollment locale and recreates the activity when the locale differs or a reset is pending
 */
fun Activity.resetEnrollment(enrollment: Enrollment?, source: LocaleSource?) {
    // Nothing happens unless both arguments are present, even when a reset is pending.
    if (enrollment == null || source == null) return
    if ((source == LocaleSource.SUBJECT_ENROLLMENT && !isEnrollmentLocaleMatch(enrollment)) ||
            LocaleSettings.isResetPending) {
        // The flag is cleared before recreate() so that the recreated activity, if it calls this
        // again, does not start another recreation for the same request.
        LocaleSettings.isResetPending = false
        applyEnrollmentLocale(enrollment, source)
        recreate()
    }
}

/**
 * Looks only in the activity's support fragment manager, so fragments held by a fragment's child
 * manager are not found here.
 */
fun AppCompatActivity.findFragmentById(id: Int): Fragment? =
        supportFragmentManager.findFragmentById(id)

fun Activity.hideKeyboard() {
    val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // currentFocus can be null when no view has focus, and its null token is then passed on as is.
    val focusedView = currentFocus
    inputManager.hideSoftInputFromWindow(focusedView?.windowToken, 0)
}

/**
 * Checks whether the stack trace contains test runner or Espresso classes.
 */
val isTestRunning: Boolean
    get() {
        // Walks every frame of the calling thread's stack and returns true on the first class name
        // that contains either package prefix. It returns false when neither appears, so it
        // detects a test only when runner frames are on this thread.
        Thread.currentThread().stackTrace.forEach {
            if (it.className.contains("androidx.test.runner")) {
                return true
            }
            if (it.className.contains("androidx.test.espresso")) {
                return true
            }
        }
        return false
    }

/**
 * Removes the given fragment
 */
fun AppCompatActivity.removeFragment(fragment: Fragment) {
    fragment.run {
        // The removal is not added to the back stack, so Back cannot restore the fragment;
        // commit() schedules the change rather than applying it at once.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(this).commit()
    }
}

fun Fragment.replaceChildFragment(
        fragment: Fragment,
        container: Int,
        tag: String? = null,
        navTransition: NavTransition = NavTransition.NORMAL,
        action: (() -> Unit)? = null) {

    // Same steps as replaceFragment but on the child fragment manager, so container must be a view
    // inside this fragment.
    val transaction = childFragmentManager.beginTransaction()
    // A non-null tag names a back stack entry, so Back can undo the replace; a null tag leaves it
    // off the stack.
    tag?.apply {
        transaction.addToBackStack(tag)
    }
    applyTransitionAnimation(transaction, navTransition)
    (action?.let {
        transaction.replace(container, fragment).runOnCommit { it() }
    } ?: transaction.replace(container, fragment)).commit()
}

/**
 * Replaces the fragment in the given container
 */
fun AppCompatActivity.replaceFragment(
        fragment: Fragment,
        container: Int,
        tag: String? = null,
        navTransition: NavTransition = NavTransition.NORMAL) {

    // Replaces whatever sits in container in the activity's support fragment manager; the
    // animations are set before replace() so that they apply to it.
    val transaction = supportFragmentManager.beginTransaction()
    tag?.apply {
        transaction.addToBackStack(tag)
    }
    applyTransitionAnimation(transaction, navTransition)
    transaction.replace(container, fragment).commit()
}

/**
 * Shows the welcome message dialog when a request is pending
 */
fun Activity.showWelcomeDialog() {
    // Returns without showing anything unless UserController reports a pending request.
    if (!UserController.getInstance().hasPendingRequest()) { return }

    val dialog = RichMessageDialog(this).apply {
        setAnimationRes(DimenResourceIds.dimenAnimate)
        setTitle(StringResourceIds.confirmLabel)
        setMessage(StringResourceIds.welcomeMessage)
        setPositiveText(StringResourceIds.welcomePositive)
        setNegativeText(StringResourceIds.welcomeNegative)
        // Choosing the negative button logs the user out through ResetSessionAction.
        setOnNegative(ResetSessionAction)
        create()
    }
    dialog.show()
}

/**
 * Shows the help dialog
 */
fun Activity.showHelpDialog() {
    val dialog = RichMessageDialog(this)
    // Only devices not managed by an organization get the negative button, which opens the help
    // link; managed devices see just the positive button.
    if(!AppUtils.isManagedByOrganization(dialog.getContext())) {
        dialog.setNegativeTextValue(getString(StringResourceIds.helpLinkButton))
    }
    dialog.setPositiveTextValue(getString(StringResourceIds.confirmLabel))
    dialog.setTextAlignment(2)
    val appVersion = Mitosis.getAppVersion(dialog.getContext())
    val appInfo = String.format(getString(StringResourceIds.appVersionFormat), "Patient Cloud Android [$appVersion]")
    // The learn-more line embeds an HTML anchor, which is why the message joins its parts with
    // <br> breaks and passes through HtmlUtils.fromHtml.
    val learnMore = String.format(getString(StringResourceIds.learnMoreFormat), "<a href=\"https://helpdesk.example/kb_view.do?sysparm_article=KB0014224\">" + getString(StringResourceIds.learnMoreLinkText) + "</a>")
    val text = appInfo +
            "<br><br>" +
            getString(StringResourceIds.helpBodyFirst) +
            "<br><br>" +
            getString(StringResourceIds.helpBodySecond) +
            "<br><br>" +
            learnMore
    dialog.setSpannedMessage(HtmlUtils.fromHtml(text))
    dialog.setOnPositive(ResetSessionLinkAction)
    // Opens the help URL in another app and then logs out. Because logOut follows startActivity in
    // the same try block, a failed launch only prints the exception and leaves the session open.
    dialog.setOnNegative {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResourceIds.helpLinkUrl))))
            UserController.getInstance().logOut(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    dialog.create()
    dialog.show()

    // Sent after show(), once per call.
    EventDispatcher.dispatch(HelpOpenedEvent())

}

/**
 * Shows the server environment dialog
 */
fun Activity.showEnvironmentDialog(buttonText: String) {
    // Maps the stored environment's string form to ServerEnvironment; any value other than the
    // three listed falls back to PRODUCTION.
    val serverEnvironment = when (EnvironmentPrefs.getCurrentEnvironment(this).toString()) {
        "VALIDATION" -> ServerEnvironment.VALIDATION
        "SANDBOX" -> ServerEnvironment.SANDBOX
        "INNOVATE" -> ServerEnvironment.INNOVATE
        else -> ServerEnvironment.PRODUCTION
    }
    val dialog = RichMessageDialog(this).apply {
        setPositiveTextValue(buttonText)
        setTextAlignment(2)
        // Managed devices get plain text with line breaks and the link text without a link. Other
        // devices get an HTML message whose anchor points at the chosen environment's baseUrl.
        if (AppUtils.isManagedByOrganization(getContext())) {
            setMessageText(getString(StringResourceIds.environmentLineFirst) + "\n" + getString(StringResourceIds.environmentLineSecond) + "\n" + String.format(getString(StringResourceIds.environmentLinkFormat), getString(StringResourceIds.environmentLinkText)))
        } else {
            val servernvironment = "<a href=" + serverEnvironment.baseUrl + ">" + getString(StringResourceIds.environmentLinkText) + "</a>"
            val text = getString(StringResourceIds.environmentLineFirst) + "<br>" + getString(StringResourceIds.environmentLineSecond) + "<br>" + String.format(getString(StringResourceIds.environmentLinkFormat), servernvironment)
            setSpannedMessage(HtmlUtils.fromHtml(text))
        }
        setOnPositive {
            // The action depends on the label: when the caller passes the confirm label the button
            // logs out, and with any other label it only dismisses the dialog.
            if (buttonText == getString(StringResourceIds.confirmLabel)) {
                UserController.getInstance().logOut(false)
            } else {
                this@apply.dismiss()
            }
        }
        create()
    }
    dialog.show()
}

/**
 * Shows the IME/soft input for a view
 */
fun Activity.showSoftInput(view: View) {
    // Nothing is shown when the view cannot take focus. SHOW_FORCED keeps the keyboard up until it
    // is hidden explicitly.
    if (view.requestFocus()) {
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

/**
 * Shows the app version and contact text as plain text with a single button that gets no action
 * here, then dispatches VersionGateDialogEvent.
 */
fun Activity.showContactDialog() {
    val dialog = RichMessageDialog(this)
    val appVersion = Mitosis.getAppVersion(dialog.getContext())
    val appInfo = String.format(getString(StringResourceIds.appVersionFormat), "Patient Cloud Android [$appVersion]")
    val text = appInfo +
            "\n\n" +
            getString(StringResourceIds.contactBodyFirst) +
            getString(StringResourceIds.contactBodySecond)
    dialog.setMessageText(text)
    dialog.setTextAlignment(2)
    dialog.setPositiveTextValue(getString(StringResourceIds.contactButton))
    dialog.create()
    dialog.show()
    EventDispatcher.dispatch(VersionGateDialogEvent())
}
