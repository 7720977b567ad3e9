/*
 * Hosts the three training pages in a tabbed ViewPager, with back and next labels. onCreate binds
 * the layout and then wires the adapter, the page listener and the click handlers, in that order,
 * because the later steps read the pager. The next label steps forward. On the last page it loads
 * the current enrollment and user in the background, passes them to FormController to resume the
 * form, and then finishes.
 */
package com.qualedex.aquila.controller.trainingmode

import app.navigation.runCatchingSuspend
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabbedPagerBinding
import com.qualedex.aquila.FormController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.SessionActivity
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.mapping.resolveProfile
import app.navigation.getLocalizedContext
import app.navigation.runInBackground
import app.navigation.setDebouncedClickListener
import app.repository.EnrollmentRepository
import app.repository.UserRepository

class TrainingModePanelActivity : SessionActivity() {

    private lateinit var binding: TabbedPagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabbedPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
        setupPageListener()
        setupNavigationButtons()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = TrainingModeAdapter(this, supportFragmentManager)
        // Page 0 is the starting page. Because the listener is not yet attached, onPageSelected
        // does not fire for it, so the back label is hidden directly below.
        binding.viewPager.setCurrentItem(0, true)
        // A limit of 3 covers both other pages, so all three fragments stay alive while the user
        // pages between them.
        binding.viewPager.offscreenPageLimit = 3
        // Passing false means the tabs are not rebuilt automatically if the adapter's data
        // changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)
        binding.firstLabel.setVisibility(View.GONE)
        binding.secondLabel.isClickable = true
    }

    private fun setupPageListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }
            override fun onPageScrollStateChanged(state: Int) {}

            // The back button is hidden on the first page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.firstLabel.setVisibility(View.GONE)
                } else {
                    binding.firstLabel.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    private fun setupNavigationButtons() {
        binding!!.firstLabel.setDebouncedClickListener {
            // ViewPager clamps the index, so on page 0 this stays at 0.
            binding!!.viewPager.setCurrentItem(binding!!.viewPager.currentItem - 1, true)
        }
        binding!!.secondLabel.setDebouncedClickListener {

            // Pages 0 and 1 advance (for example 1 becomes 2); page 2, the last of three, starts
            // the form instead.
            if (binding!!.viewPager.currentItem < 2) {
                binding!!.viewPager.setCurrentItem(binding!!.viewPager.currentItem + 1, true)

            } else {
                // Last page: start the training form and close this screen.
                binding!!.secondLabel.setClickable(false)


                scope.runInBackground {
                    // The enrollment is looked up by the ID that UserController reports as its
                    // status.
                    val enrollment = EnrollmentRepository.getInstance().findEnrollmentById(
                        UserController.getInstance().getStatus()
                    )
                    // subject is null when no enrollment is found.
                    val subject = enrollment?.let { enrollment.resolveProfile() }
                    val user = UserRepository.getInstance()
                        .findUser(UserController.getInstance().getRequestId())
                    FormController.getInstance().resumeForm(subject,user)
                    // finish runs only if the lookups and resumeForm complete without throwing.
                    finish()

                }.runCatchingSuspend { _, exception: Exception? ->
                    if (exception != null) {
                        // On failure the error goes to the event bus as a log event, and the
                        // activity stays open.
                        EventBusFacade
                            .post(
                                LoggingEvent(
                                    "TrainingModePanelActivity",
                                    "Failed to start training mode form",
                                    exception
                                )
                            )
                    }
                }


            }
        }
    }

    companion object {
        fun start(context: Activity) {
            // Uses the localized context so the new screen follows the app's language setting.
            context.startActivity(Intent(context.getLocalizedContext(), TrainingModePanelActivity::class.java))
        }
    }

}
