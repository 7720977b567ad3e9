/*
 * Lets the user switch the backend environment and the account mode from two expandable lists.
 * Picking an environment collapses its list and opens a PromptDialog; confirming it starts
 * authentication on UserController, and the result comes back later as an
 * AuthenticateCompletedEvent handled in onEvent. On success, a confirmation dialog saves the
 * environment and restarts LoginActivity; on failure, the still-open login dialog shows its hint.
 * Picking a mode opens a confirmation dialog whose negative button saves the personal-mode flag
 * and updates the label. Each list is refilled on every expand so that it leaves out the value
 * currently shown, and expanding one list hides the other.
 */
package com.qualedex.aquila.controller.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import analytics.events.EventDispatcher
import app.analytics.NavigatedToAdvancedUserEvent
import app.event.AuthenticateCompletedEvent
import app.navigation.applyRtlRotation
import app.navigation.createCollapseAnimation
import app.navigation.createExpandAnimation
import app.network.NetworkClient
import app.resources.AttrIds
import app.resources.EnvironmentPrefs
import app.resources.LayoutIds
import app.resources.PromptDialog
import app.resources.ResourceIds2
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.ui.binding.ListScreenBinding
import android.preference.PreferenceManager
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvancedUserSettingsFragment : MDFragment() {

    private var _binding: ListScreenBinding? = null
    /**
     * Holds the most recent login PromptDialog so that onEvent can dismiss it or show its hint;
     * only showLoginDialog assigns it.
     */
    var currentDialog: PromptDialog? = null
        private set

    private var environmentAdapter: ArrayAdapter<EnvironmentItem>? = null
    private var modeAdapter: ArrayAdapter<String>? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fires each time the view is created, including when the screen is rebuilt after
        // returning from the back stack.
        EventDispatcher.dispatch(NavigatedToAdvancedUserEvent())
        _binding = ListScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
    }

    // endregion

    // region Event Bus

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: AuthenticateCompletedEvent) {
        // A failed response leaves the login dialog open, so the user can retry without reopening
        // it.
        if (event.response.isSuccessful()) {
            val messageTemplate = getString(StringResourceIds.environmentChangedMessage)
            val message = String.format(messageTemplate, event.environment)
            RichMessageDialog(requireActivity()).apply {
                setTitle(StringResourceIds.environmentDialogTitle)
                setMessageText(message)
                setPositiveText(StringResourceIds.environmentChangedPositiveText)
                setOnPositive {
                    // The environment is saved only when the user accepts this dialog;
                    // event.environment is the internal name that showLoginDialog passed to
                    // authenticate.
                    EnvironmentPrefs.setEnvironment(this@AdvancedUserSettingsFragment.activity, event.environment)
                    currentDialog?.dismiss()
                    startLoginActivity()
                }
                create()
                show()
            }
        } else {
            // Does nothing when no login dialog has been shown yet.
            currentDialog?.setHintVisible(true)
        }
    }

    // endregion

    // region View Setup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.iconImage.applyRtlRotation()
        binding.iconImage.setOnClickListener { view -> onBackClicked(view) }

        // These labels are read later as filter keys by setupLists and buildEnvironmentItems, so
        // they must be set before setupLists runs.
        binding.countText.setText(EnvironmentPrefs.getModeLabel(context, getSavedMode()))
        binding.valueText.setText(EnvironmentPrefs.getEnvironmentLabel(context, getSavedEnvironment()))
        binding.secondSeparator.setOnClickListener { view -> onEnvironmentClicked(view) }
        binding.footerDivider.setOnClickListener { view -> onModeClicked(view) }

        setupLists()

        super.onViewCreated(view, savedInstanceState)
    }

    // endregion

    // region Click Handlers

    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onEnvironmentClicked(view: View) {
        toggleList(Section.ENVIRONMENT)
    }

    private fun onModeClicked(view: View) {
        toggleList(Section.MODE)
    }

    private fun onEnvironmentItemClick(
        envList: ArrayList<EnvironmentItem>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val item = envList[position]
        // Passes the internal name in `english`, not the translated label the row displays.
        showLoginDialog(item.english)
    }

    private fun onModeItemClick(
        modes: ArrayList<String>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val selectedMode = modes[position]
        showConfirmDialog(selectedMode)
    }

    // endregion

    // region Dialog Handlers

    private fun showLoginDialog(environment: String) {
        // Closes the environment list and animates its arrow before the dialog appears.
        collapseList(Section.ENVIRONMENT)
        PromptDialog(requireActivity()).run {
            setTitleText(getString(StringResourceIds.environmentDialogTitle))
            setNegativeText(StringResourceIds.loginDialogNegativeText)
            setPositiveText(StringResourceIds.loginDialogPositiveText)
            setNegativeAction {}
            // Only starts authentication; the outcome arrives asynchronously through onEvent, not
            // through this callback.
            setOnConfirm { email: String, password: String ->
                UserController.getInstance().authenticate(email, password, environment)
            }
            create()
            show()
            // Assigned after show so that onEvent can find the dialog when the authentication
            // result arrives.
            currentDialog = this
        }
    }

    private fun showConfirmDialog(mode: String) {
        val messageTemplate = getString(StringResourceIds.modeChangeMessage)
        val message = String.format(messageTemplate, mode)
        RichMessageDialog(requireActivity()).apply {
            setMessageText(message)
            setPositiveText(StringResourceIds.modeChangePositiveText)
            setNegativeText(StringResourceIds.modeChangeNegativeText)
            // The mode list is open when this dialog appears, so the toggle here closes it without
            // saving anything; the negative button is the one that applies the mode.
            setOnPositive {
                toggleList(Section.MODE)
            }
            setOnNegative {
                // The flag is true only when the chosen mode exactly equals the personalModeName
                // string; any other mode stores false.
                EnvironmentPrefs.setPersonalMode(
                    this@AdvancedUserSettingsFragment.activity,
                    mode == getString(StringResourceIds.personalModeName)
                )
                applyMode(mode)
            }
            create()
            show()
        }
    }

    // endregion

    // region List Logic

    private fun setupLists() {
        val environmentItems = buildEnvironmentItems()
        environmentAdapter = ArrayAdapter(requireContext(), ResourceIds2.listItem, environmentItems)
        binding.firstList.run {
            adapter = environmentAdapter
            setOnItemClickListener { parent, view, position, id ->
                onEnvironmentItemClick(environmentItems, parent, view, position, id)
            }
        }

        // The current mode label is removed by comparing untrimmed entries, and trimming happens
        // afterward.
        val allModes = resources.getStringArray(LayoutIds.layoutId3)
            .filterNot { it == binding.countText.text }
            .map { it.trim() }
            .toCollection(ArrayList())
        modeAdapter = ArrayAdapter(requireContext(), ResourceIds2.listItem, allModes)
        binding.secondList.run {
            adapter = modeAdapter
            setOnItemClickListener { parent, view, position, id ->
                onModeItemClick(allModes, parent, view, position, id)
            }
        }
    }

    private fun buildEnvironmentItems(): ArrayList<EnvironmentItem> {
        // The two arrays are parallel: index i in each describes the same environment.
        val displayNames = resources.getStringArray(LayoutIds.layoutId1)
        val internalNames = resources.getStringArray(LayoutIds.layoutId2)

        val environmentItems = ArrayList<EnvironmentItem>(displayNames.size)
        for (index in 0..internalNames.lastIndex) {
            // Matching against the current label ignores case; for example, with the label
            // "Staging" and display names ["Production", "staging"], only Production is added.
            if (!displayNames[index].toString().equals(binding.valueText.text.toString(), true)) {
                // The internal name fills `english` and the display name fills `translated`, so
                // rows show display names while authentication receives internal names.
                environmentItems.add(EnvironmentItem(internalNames[index].trim(), displayNames[index].trim()))
            }
        }
        return environmentItems
    }

    /**
     * Falls back to the PRODUCTION string when the key is absent or the stored value is null; with
     * no attached activity, the key itself is null.
     */
    private fun getSavedEnvironment(): String =
        PreferenceManager
            .getDefaultSharedPreferences(requireContext())
            .getString(activity?.getString(StringResourceIds.environmentPrefKey), NetworkClient.Environment.PRODUCTION.toString())
            ?: NetworkClient.Environment.PRODUCTION.toString()

    /**
     * The same lookup as getSavedEnvironment but for the mode key, with PERSONAL as the default.
     */
    private fun getSavedMode(): String =
        PreferenceManager
            .getDefaultSharedPreferences(requireContext())
            .getString(activity?.getString(StringResourceIds.x2), EnvironmentPrefs.AccountMode.PERSONAL.toString())
            ?: EnvironmentPrefs.AccountMode.PERSONAL.toString()

    // endregion

    // region Animations

    private fun toggleList(section: Section) {
        val list = if (section == Section.MODE) binding.secondList else binding.firstList
        // The list's current visibility decides whether this call collapses or expands it.
        if (list.visibility == View.VISIBLE) {
            collapseList(section)
        } else {
            expandList(section)
        }
    }

    private fun collapseList(section: Section) {
        val imageView = if (section == Section.MODE) binding.rightImage else binding.leftImage
        val listView = if (section == Section.MODE) binding.secondList else binding.firstList
        imageView.startAnimation(createCollapseAnimation())
        // Only the arrow is animated; the list disappears at once.
        listView.visibility = View.GONE
    }

    private fun expandList(section: Section) {
        val imageView = if (section == Section.MODE) binding.rightImage else binding.leftImage
        val listToShow: View
        val listToHide: View
        if (section == Section.MODE) {
            listToShow = binding.secondList
            listToHide = binding.firstList
        } else {
            listToShow = binding.firstList
            listToHide = binding.secondList
        }

        // Refilling on every expand keeps the newly applied mode or environment out of the options
        // it would duplicate.
        if (section == Section.MODE) {
            val filteredItems = resources.getStringArray(LayoutIds.layoutId3)
                .filterNot { it == binding.countText.text }
                .map { it.trim() }
                .toCollection(ArrayList())
            modeAdapter?.clear()
            modeAdapter?.addAll(filteredItems)
            modeAdapter?.notifyDataSetChanged()
        } else {
            val updatedEnvItems = buildEnvironmentItems()
            environmentAdapter?.clear()
            environmentAdapter?.addAll(updatedEnvItems)
            environmentAdapter?.notifyDataSetChanged()
        }

        imageView.startAnimation(createExpandAnimation())
        listToShow.visibility = View.VISIBLE
        // Hides the other list without animating its arrow, so at most one list is open after an
        // expand.
        listToHide.visibility = View.GONE
    }

    // endregion

    // region Selection and Actions

    private fun applyMode(mode: String) {
        // The mode list is open at this point, so this toggle closes it; the label is then
        // updated, and the next expand excludes the new mode.
        toggleList(Section.MODE)
        binding.countText.text = mode
    }

    private fun startLoginActivity() {
        val intent = Intent(activity, LoginActivity::class.java).apply {
            putExtra("LoginActivity.environment", 112)
            // CLEAR_TOP removes activities above an existing LoginActivity in its task, and
            // NEW_TASK allows launching from the activity context with a task boundary.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
        // Replaces the platform's default transition for the launch just started.
        activity?.overridePendingTransition(AttrIds.attrId3, AttrIds.attrId12)
    }

    // endregion

    // region Supporting Types

    private class EnvironmentItem(
        val english: String,
        private val translated: String
    ) {
        /**
         * ArrayAdapter renders each row with toString, so rows display the translated name.
         */
        override fun toString(): String = translated
    }

    /**
     * MODE maps to secondList and rightImage, and ENVIRONMENT maps to firstList and leftImage, in
     * every helper that branches on it.
     */
    enum class Section {
        MODE,
        ENVIRONMENT
    }

    // endregion

    companion object {
        /**
         * Class.toString prefixes the name, so the value reads "class
         * com.qualedex.aquila.controller.settings.AdvancedUserSettingsFragment".
         */
        val TAG: String = AdvancedUserSettingsFragment::class.java.toString()
    }
}
