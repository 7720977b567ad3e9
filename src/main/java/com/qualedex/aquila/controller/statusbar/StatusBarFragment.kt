/*
 * Drives the status header: a title naming the current respondent, a pending-forms badge, a sync
 * button with a rotating icon, an offline line and a last-sync footer. statusBarData holds
 * connectivity, pending work and the last saved time. Lifecycle callbacks and event handlers set
 * those flags, and refreshUi then pushes them into the views. Data that needs repository access,
 * namely the current user and the pending count, is read in background work and applied in the
 * completion callback. Two bindings view one inflated hierarchy, and both are valid only between
 * onCreateView and onDestroyView.
 */
package com.qualedex.aquila.controller.statusbar

import app.analytics.pendingFormCountPayload
import app.navigation.countItems
import app.navigation.findPrimaryEnrollment
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.TrackedEvent
import app.controller.EventBusFacade
import com.qualedex.aquila.AppController
import com.qualedex.aquila.FormPusher
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.dispatchEvents
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.ImageButtonRowBinding
import app.event.CurrentStudySettingsEvent
import app.event.FormCompletedEvent
import app.event.FormSavedEvent
import app.event.LoadDataCompletedEvent
import app.event.LoadDataStartedEvent
import app.event.NetworkReachabilityChangedEvent
import app.event.ProfileOpenedEvent
import app.event.SendDataCompletedEvent
import app.event.SendDataFailedEvent
import app.event.SendDataStartedEvent
import app.event.SendFormCompletedEvent
import app.event.UploadPhotoRequestCompletedEvent
import ui.forms.FieldState
import app.review.helpers.RtlUtils
import app.mapping.getRole
import app.mapping.resolveProfile
import app.model.RespondentType
import app.model.User
import app.model.VerificationMethod
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.UserRepository
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.navigation.ConnectionStateHolder
import app.navigation.formatDateTime
import app.navigation.isNetworkUnavailable
import app.navigation.runInBackground
import app.navigation.popIn
import app.navigation.removeFragment
import app.navigation.rotateForever
import app.navigation.runCatchingSuspend
import app.navigation.setCornerBackground

class StatusBarFragment : MDFragment() {
  private var _binding: DetailHeaderBinding? = null
  private val binding: DetailHeaderBinding
    get() = _binding!!

  private var _statusBinding: ImageButtonRowBinding? = null
  private val statusBinding: ImageButtonRowBinding
    get() = _statusBinding!!

  // Data for the status bar header, gathered off the main thread.
  class FormStatus(fragment: StatusBarFragment) {
    /**
     * All four values are computed when the object is built, which loadFormInfo does inside
     * runInBackground.
     */
    val form = fragment.fetchCurrentForm()
    val status = form?.findPrimaryEnrollment()
    val pin = status?.resolveProfile()
    /**
     * Falls back to EMAIL when the controller instance or its currentFormInfo is null, so the
     * title then takes the userName branch.
     */
    val loginType = AppController.getInstance()?.currentFormInfo ?: VerificationMethod.EMAIL
  }

  private var currentForm: User? = null
  private var syncAnimator: ObjectAnimator? = null
  /**
   * Shared view state. isSelected is set to the offline condition, isDisabled to whether
   * FormPusher has pending work, and date to the timestamp of the sticky FormSavedEvent.
   */
  private var statusBarData = FieldState()

  private fun loadFormInfo() {
    (scope.runInBackground { FormStatus(this@StatusBarFragment) }).runCatchingSuspend { formStatus: FormStatus?, isError: Exception? ->
      formStatus?.let { status ->
        currentForm = status.form
        // Runs after currentForm is assigned, so loadPendingCount counts the newly loaded user's
        // items.
        refreshUi()
        // The caregiver role gets the caregiver format filled with the profile name. A PIN login
        // shows the profile name alone, and any other case shows the user's userName.
        if (status.status?.getRole() == RespondentType.Caregiver) {
          val name = String.format(getString(StringResourceIds.caregiverTitleFormat), status.pin?.name)
          binding.titleText.text = name
        } else if (status.loginType == VerificationMethod.PIN) {
          binding.titleText.text = status.pin?.name
        } else {
          binding.titleText.text = status.form?.userName
        }
      }
    }
  }

  private fun fetchCurrentForm(): User? {
    // A request id of -1 means there is no current request, and the method returns null without
    // querying the repository.
    return UserController.getInstance().getRequestId().takeIf { it != -1 }
      ?.let {
        UserRepository.getInstance().findUser(it)
      }
  }

  private fun trackPendingFormCount(count: Int) {
    // loadPendingCount calls this before making the badge visible, so the event fires only when
    // the badge goes from hidden to shown. A count going from 0 to 3 is tracked, but a later
    // change from 3 to 4 is not.
    if (statusBinding.titleText.visibility == View.GONE) {
      dispatchEvents(
        TrackedEvent.PendingFormCount,
        pendingFormCountPayload(count),
      )
    }
  }

  private fun showPendingFormsDialog() {
    activity?.supportFragmentManager?.let { fragmentManager ->
      val tag = "PendingFormsViewFragment"
      // Removes a fragment already under this tag when it is an MDFragment and the host is an
      // AppCompatActivity, then shows a new dialog under the same tag.
      fragmentManager.findFragmentByTag(tag)?.let { fragment ->
        (fragment as? MDFragment)?.also {
          (activity as? AppCompatActivity)?.let { appCompat ->
            appCompat.removeFragment(it)
          }
        }
      }
      PendingFormsViewFragment().show(fragmentManager, tag)
    }
  }

  private fun requestSync() {
    EventBusFacade.instance.postMutex(ProfileOpenedEvent())
  }

  private fun updateLastSyncText(context: Context) {
    // With no saved time, the footer keeps whatever text it already had.
    statusBarData.date?.let { date ->
      val text = context.getString(StringResourceIds.syncLabel) + " " + context.formatDateTime(date)
      binding.footerText.text = text
    }
  }

  private fun updateSyncVisibility() {
    // Shown while isSelected is set, which the network handler and onResume tie to being offline.
    binding.subtitleText.visibility = if (statusBarData.isSelected) View.VISIBLE else View.GONE
  }

  private fun loadPendingCount() {
    (scope.runInBackground { currentForm?.countItems() ?: 0 }).runCatchingSuspend { count: Int?, isError: Exception? ->
      count?.let {
        statusBinding.titleText.text = it.toString()
        if (it > 0) {
          trackPendingFormCount(it)
          statusBinding.titleText.popIn()
          statusBinding.titleText.visibility = View.VISIBLE
        } else {
          statusBinding.titleText.visibility = View.GONE
        }
      }
    }
  }

  private fun updateTextColor(context: Context) {
    statusBinding.actionButton.setTextColor(
      context.getColor(statusBarData.getTextStyle()),
    )
  }

  private fun updateButtonEnabled() {
    statusBinding.actionButton.isEnabled = statusBarData.isNeutral()
  }

  private fun updateButtonText(context: Context) {
    statusBinding.actionButton.text = context.getString(
      if (statusBarData.isDisabled) {
        StringResourceIds.syncingLabel
      } else {
        StringResourceIds.syncLabel
      },
    )
  }

  private fun refreshUi() {
    loadPendingCount()
    updateButtonEnabled()
    // Steps that need a Context are skipped while the fragment is detached, and the others still
    // run.
    context?.let { context ->
      updateTextColor(context)
      updateButtonText(context)
      updateLastSyncText(context)
    }
    updateSyncIcon()
    updateSyncVisibility()
  }

  private fun updateSyncIcon() {
    statusBinding.iconImage.alpha = statusBarData.getAlpha()
    if (statusBarData.isDisabled) {
      // The animator is created once and reused. It is started only when it is neither running nor
      // started, so repeated refreshes during a sync don't restart the rotation.
      syncAnimator = syncAnimator ?: statusBinding.iconImage.rotateForever()
      if (syncAnimator?.isRunning == false && syncAnimator?.isStarted == false) {
        syncAnimator?.start()
      }
    } else {
      syncAnimator?.end()
      syncAnimator?.cancel()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    _binding = DetailHeaderBinding.inflate(inflater, container, false)
    // Binds the row views onto the root that was just inflated, so this must follow the header
    // inflation, and both bindings share one hierarchy.
    _statusBinding = ImageButtonRowBinding.bind(binding.root)
    return binding.root
  }

  override fun onDestroyView() {
    // Stops the rotation before the views it animates are released.
    syncAnimator?.cancel()
    super.onDestroyView()
    _binding = null
    _statusBinding = null
  }

  private fun applyRtlLayout() {
    if (RtlUtils.isRtl()) {
      binding.titleText.gravity = Gravity.END
      binding.footerText.gravity = Gravity.END
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: NetworkReachabilityChangedEvent) {
    statusBarData.isSelected = !event.reachable
    // Regaining reachability triggers a sync unless work is already pending.
    if (event.reachable && !statusBarData.isDisabled) {
      requestSync()
    }
    refreshUi()
  }

  override fun onResume() {
    super.onResume()
    // Counts as offline if either check says so. A missing context or holder counts as not offline
    // for its own check.
    statusBarData.isSelected = context?.isNetworkUnavailable() == true ||
      ConnectionStateHolder.getInstance()?.isOffline() == true
    val event = EventBusFacade.getStickyEvent(FormSavedEvent::class.java)
    val time = event?.timestamp?.time
    // With no sticky FormSavedEvent posted, the date becomes null and updateLastSyncText leaves
    // the footer unchanged.
    statusBarData.date = time
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    refreshUi()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    applyRtlLayout()
    loadFormInfo()
    statusBinding.titleText.setCornerBackground(ColorIds.pendingCountBackground)
    statusBinding.actionButton.setOnClickListener {
      // The click does not change statusBarData. isDisabled is recomputed only when the load and
      // send events arrive.
      requestSync()
      refreshUi()
    }
    statusBinding.titleText.setOnClickListener { showPendingFormsDialog() }
    super.onViewCreated(view, savedInstanceState)
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: LoadDataStartedEvent) {
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    refreshUi()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: LoadDataCompletedEvent) {
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    val formSavedEvent = EventBusFacade.getStickyEvent(FormSavedEvent::class.java)
    statusBarData.date = formSavedEvent?.timestamp?.time
    refreshUi()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: SendDataStartedEvent) {
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    refreshUi()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: SendDataCompletedEvent) {
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    refreshUi()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: UploadPhotoRequestCompletedEvent) {
    refreshUi()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: SendDataFailedEvent) {
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    refreshUi()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: SendFormCompletedEvent) {
    statusBarData.isDisabled = FormPusher.getInstance().hasPendingWork()
    // Only the badge is reloaded here, so the new isDisabled reaches the button and icon on the
    // next refreshUi.
    loadPendingCount()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: FormCompletedEvent) {
    loadPendingCount()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: CurrentStudySettingsEvent) {
    // Reloads the user and title, and loadFormInfo also runs refreshUi.
    loadFormInfo()
  }
}
