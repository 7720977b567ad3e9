/*
 * Lets the user pick a security question from a server-provided list, type an answer, and submit
 * it as either a new no-PII registration or an update. In onResume, an empty question list shows
 * loading and posts LoginRequestedEvent. LoadSecurityQuestionsCompletedEvent later fills
 * questionsById, which the inner adapter reads live. Register and update results arrive on a
 * background thread; on success, handleSubmitResult switches to the UI thread to save credentials
 * and call logIn. LoginCompletedEvent then chooses among a recover-account prompt, a no-access
 * dialog, navigation or a thank-you screen, and an error message.
 */
package com.qualedex.aquila.controller.login.nopii

import app.model.Subject
import app.navigation.createExpandAnimation
import app.navigation.createCollapseAnimation
import app.navigation.hideKeyboard
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import app.navigation.addOnTextChanged
import app.navigation.inflateView
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.forms.CryptoUtil
import app.controller.EventBusFacade
import app.event.LoadSecurityQuestionsCompletedEvent
import app.event.LoginCompletedEvent
import app.event.LoginRequestedEvent
import app.event.RegisterSubjectNoPiiCompletedEvent
import app.event.RegisterSubjectNoPiiRequestEvent
import app.event.UpdateSecurityQuestionNoPiiCompletedEvent
import app.event.UpdateSecurityQuestionNoPiiRequestEvent
import app.model.User
import app.network.Response
import app.repository.SubjectRepository
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.review.helpers.RtlUtils
import app.review.helpers.SessionListener
import app.ui.binding.OptionsFormBinding
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import app.resources.StringResourceIds
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import registration.NoPiiDataModel
import registration.RegistrationChecks
import registration.RegistrationChecks.isRegistered
import java.io.IOException

/**
 * Fragment responsible for the registration of the security question.
 * The chosen question and answer are stored in the [NoPiiDataModel] returned by [LoginActivity.getNoPiiData].
 */
class RegisterSecurityQuestionFragment : MDFragment() {

    /**
     * The fragment takes no arguments bundle; its registration data is read from the hosting
     * LoginActivity's noPiiData at each step.
     */
    companion object Factory {
        fun newInstance(): RegisterSecurityQuestionFragment {
            return RegisterSecurityQuestionFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: OptionsFormBinding? = null
    private val binding get() = _binding!!

    /**
     * SparseArray keeps keys sorted ascending, so list positions follow question id, not server
     * order: ids 7, 3, 5 appear at positions 0, 1, 2 as 3, 5, 7. The array is replaced wholesale
     * on each successful load.
     */
    private var questionsById = SparseArray<String>()
    private var questionAdapter: QuestionAdapter? = null
    /**
     * first is the question id and second the displayed text; it stays null until a list item is
     * tapped.
     */
    private var selectedQuestion: Pair<Int, String?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        (activity as? LoginActivity)?.applyLogoTransition(true)

        _binding = OptionsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RtlUtils.setText(binding.labelThree, getString(StringResourceIds.securityQuestionLabel))
        setupSubmitListener()
        setupHeaderClick()

        // With a question chosen, typing "a" enables the submit button; deleting back to empty
        // disables it again.
        binding.passwordInput.addOnTextChanged { editable ->
            binding.primaryButton.isEnabled =
                selectedQuestion != null && editable != null && editable.isNotEmpty()
        }

        // The adapter is attached before any questions exist, which is why the later load only
        // needs notifyDataSetChanged.
        setupQuestionList()

        // If the activity is not a LoginActivity or has no subjectId, the background block yields
        // null. The exception argument below is ignored; only the subject reaches the details
        // view.
        scope.runInBackground {
            val activity = activity as? LoginActivity
            val userData = activity?.noPiiData
            userData?.subjectId?.run {
                SubjectRepository.getInstance().findSubject(this)
            }
        }.runCatchingSuspend { subject: Subject?, _: Exception? ->
            binding.detailsView.bindSubject(subject, scope)

        }

        // Layout direction is set from RtlUtils instead of being left to the inherited value.
        if (RtlUtils.isRtl()) {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun requiresSession(): Boolean {
        return true
    }

    /* Subscription to EventBus  */

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadSecurityQuestionsCompletedEvent) {
        (activity as? SessionListener)?.hideLoading()

        if (event.response.isSuccess) {
            // The cast only checks for LinkedHashMap; any other type gives null, which produces an
            // empty array, so the next onResume requests the questions again.
            questionsById = localizeQuestions(event.response.data as? LinkedHashMap<Number, String>)
            questionAdapter?.notifyDataSetChanged()
        } else {
            (activity as? LoginActivity)?.showMessage(getString(StringResourceIds.genericError))
        }
    }

    override fun onResume() {
        super.onResume()
        // The request is posted only while no questions are loaded, so returning to this screen
        // after a successful load does not refetch.
        if (questionsById.size() == 0) {
            (activity as? SessionListener)?.showLoading()
            EventBusFacade.instance.post(LoginRequestedEvent())
        }
    }

    /**
     * Delivered on a background thread, so view work inside handleSubmitResult is posted with
     * runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: RegisterSubjectNoPiiCompletedEvent) {
        handleSubmitResult(event.response)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UpdateSecurityQuestionNoPiiCompletedEvent) {
        handleSubmitResult(event.response)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Throws(IOException::class)
    fun onEvent(event: LoginCompletedEvent) {
        // A non-LoginActivity host returns here, so the single when branch always matches.
        when (val activity = activity as? LoginActivity ?: return) {
            is LoginActivity -> {
                // EXPIRED is tested first, so an expired 404 reaches the recover-account prompt
                // rather than the no-access dialog.
                if (event.response.status == Response.ErrorType.EXPIRED) {
                    activity.hideLoading()
                    activity.showRecoverAccountPrompt()

                } else if (event.response.code == -1 ||
                    (event.response.code == 404 && event.response.status != Response.ErrorType.EXPIRED)) {
                    // A code of -1, or a 404, leads to the no-access dialog.
                    activity.hideLoading()
                    activity.showNoAccessDialog()
                } else {
                    // A user id other than -1 defers to the registration state of noPiiData;
                    // without one, only a message is shown.
                    if (event.userID != -1) {
                        handleRegistrationFailure()
                    } else {
                        activity.hideLoading()
                        // For LOCKED_OUT the server's own message is shown; any other status gets
                        // the generic error.
                        if (event.response.status == Response.ErrorType.LOCKED_OUT) {
                            activity.showMessage(event.response.message)
                        } else {
                            activity.showMessage(getString(StringResourceIds.genericError))
                        }
                    }
                }
            }
        }
    }

    /* Utility */

    private fun handleSubmitResult(result: Response) {
        if (result.isSuccess) {

            // If data is not a User or has no userName, the handler returns without calling
            // finishRegistration.
            val user = result.data as? User

            (activity as? LoginActivity)?.let { activity ->
                activity.noPiiData?.let { data ->
                    val username = user?.userName ?: return

                    // The value passed on as the password comes from CryptoUtil.getUsername with
                    // the activity and user name; a null result ends the handler.
                    val password = CryptoUtil.getInstance().getUsername(activity, user.userName) ?: return
                    // Posted to the UI thread because this code runs on the event bus background
                    // thread and finishRegistration touches the keyboard.
                    activity.runOnUiThread {
                        finishRegistration(data, activity, username, password)
                    }

                }
            }
        } else {
            // With no attached activity, nothing is shown.
            activity?.runOnUiThread {
                showGenericError()
            }
        }
    }

    private fun finishRegistration(data: NoPiiDataModel, activity: LoginActivity, username: String, password: String) {
        // Runs only when a PIN was set. Credentials are saved before logIn starts the
        // sign-in.
        data.pin?.run {
            activity.saveCredentials(this, username)
            activity.hideKeyboard()
            // Instantly sign-in
            UserController.getInstance().logIn(username, password)
        }
    }

    private fun showGenericError() {
        (activity as? SessionListener)?.hideLoading()
        (activity as? LoginActivity)?.showMessage(getString(StringResourceIds.genericError))
    }

    /**
     * If noPiiData is null, nothing happens. A registered model loads the subject and navigates;
     * otherwise loading is hidden and the thank-you screen appears.
     */
    private fun handleRegistrationFailure() {
        (activity as? LoginActivity)?.run {
            noPiiData?.let { model ->
                if (model.isRegistered()) {
                    loadSubjectAndNavigate()
                } else {
                    hideLoading()
                    showThankYou()
                }
            }
        }
    }

    private fun hideQuestionList() {
        // The collapsed drawable and animation mirror showQuestionList, so the header matches the
        // list's visibility.
        binding.dividerBottom.background = resources.getDrawable(DrawableIds.questionListCollapsed, context?.theme)
        binding.logoImage.startAnimation(createCollapseAnimation())
        binding.optionsList.visibility = View.GONE
    }

    /**
     * Builds a key per question, e.g. id 12 gives "security_question_12". A bundled string with
     * that name replaces the server text; otherwise the server text is kept.
     */
    private fun localizeQuestions(questionsFromMitosis: LinkedHashMap<Number, String>?): SparseArray<String> {
        val localized = SparseArray<String>()

        questionsFromMitosis?.forEach { (questionId, questionName) ->
            val resourceKey = "security_question_$questionId"
            // Prefer a bundled translation of the question when one exists
            val localizedStringId = context?.let {
                resources.getIdentifier(resourceKey, "string", it.packageName)
            }
            // getIdentifier returns 0 when no such resource exists, and the id is null when the
            // fragment has no context; both fall back to the server text.
            if (localizedStringId != null && localizedStringId != 0) {
                localized.put(questionId.toInt(), getString(localizedStringId))
            } else {
                localized.put(questionId.toInt(), questionName)
            }
        }

        return localized
    }

    private fun selectQuestion(question: Pair<Int, String?>?) {
        selectedQuestion = question

        // Selection comes from a tap on the visible list, so this toggle collapses it.
        toggleQuestionList()

        binding.labelTwo.text = question?.second

        binding.passwordInput.isEnabled = true
        // Clearing the answer means a new question always needs a freshly typed answer.
        binding.passwordInput.text?.clear()
    }

    /* Setups  */

    private fun setupSubmitListener() {
        binding.primaryButton.setOnClickListener(this::onSubmitClicked)
    }

    /**
     * Copies the chosen id and the typed answer into noPiiData, then builds the request. A
     * registered model gets an update keyed by activation code. Otherwise a registration that also
     * needs subjectEnrollmentUUID is built. If the id, answer or code is null, no event is posted.
     */
    private fun onSubmitClicked(view: View) {
        (activity as? LoginActivity)?.let { activity ->
            activity.noPiiData?.securityQuestionId = selectedQuestion?.first
            activity.noPiiData?.securityQuestionAnswer = binding.passwordInput.text.toString()

            (activity as? SessionListener)?.showLoading()
            (activity as? LoginActivity)?.noPiiData?.run {
                securityQuestionId?.toInt()?.let { questionId ->
                    securityQuestionAnswer?.let { answer ->
                        activationCode?.let { code ->
                            val event = if (this.isRegistered()) {
                                UpdateSecurityQuestionNoPiiRequestEvent(code, questionId, answer)
                            } else {
                                // This return leaves onSubmitClicked entirely, so no event is
                                // posted without an enrollment UUID.
                                val subjectEnrollmentUUID = subjectEnrollmentUUID ?: return
                                RegisterSubjectNoPiiRequestEvent(subjectEnrollmentUUID, code, questionId, answer)
                            }
                            EventBusFacade.instance.post(event)
                        }
                    }
                }
            }
        }
    }

    private fun setupHeaderClick() {
        binding.dividerBottom.setOnClickListener(this::onHeaderClicked)
    }

    private fun onHeaderClicked(view: View) {
        // Tapping the header opens or closes the question list.
        toggleQuestionList()
    }

    private fun setupQuestionList() {
        // Without a context, no adapter is created and the list stays empty.
        context ?: return

        questionAdapter = QuestionAdapter()
        binding.optionsList.apply {
            adapter = questionAdapter
            setOnItemClickListener(this@RegisterSecurityQuestionFragment::onQuestionItemClicked)
        }
    }

    private fun onQuestionItemClicked(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The adapter maps the tapped position to its id and text pair.
        selectQuestion(questionAdapter?.getItem(position))
    }

    private fun showQuestionList() {
        binding.dividerBottom.background = resources.getDrawable(DrawableIds.questionListExpanded, context?.theme)
        binding.logoImage.startAnimation(createExpandAnimation())
        binding.optionsList.visibility = View.VISIBLE
    }

    private fun toggleQuestionList() {
        // Any state other than VISIBLE, including INVISIBLE, is treated as closed and expands the
        // list.
        if (binding.optionsList.visibility == View.VISIBLE) {
            hideQuestionList()
        } else {
            showQuestionList()
        }
    }

    /* Inner classes */

    private inner class QuestionAdapter: BaseAdapter() {
        override fun getCount(): Int {
            // The count is read live from questionsById, so replacing that field and notifying is
            // enough to refresh the list.
            return questionsById.size()
        }

        /**
         * Maps a list position to the question id and text stored at that index of the loaded
         * questions.
         */
        override fun getItem(position: Int): Pair<Int, String?> {
            val id = questionsById.keyAt(position)
            return Pair(id, questionsById.valueAt(position))
        }

        /**
         * The item id is the position; the real question id comes from getItem(position).first.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when given. The text is set only if the inflated root is a
            // TextView.
            val view = convertView ?: parent.inflateView(LayoutIds.securityQuestionItem)
            val labelView = view as? TextView
            labelView?.text = getItem(position).second
            return view
        }
    }

}
