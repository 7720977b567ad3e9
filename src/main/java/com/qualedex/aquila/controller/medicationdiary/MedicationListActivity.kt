/*
 * Shows a searchable medication list whose data and adapter come from a MedicationDiaryPresenter
 * built asynchronously in onCreate. Until that presenter exists, the search and clear handlers
 * return early and the list has no adapter. When loading ends, with or without an error, a
 * LinearLayoutManager is attached, but the adapter is attached only on success. The scroll state
 * travels across recreation through the layout manager's saved state.
 */
package com.qualedex.aquila.controller.medicationdiary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.navigation.addOnTextChanged
import app.navigation.applyRtlRotation
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.setCornerBackground
import app.resources.ColorIds
import app.ui.binding.ItemListBinding
import com.qualedex.aquila.controller.SessionActivity

class MedicationListActivity : SessionActivity() {

  /**
   * Kept so onSaveInstanceState can read its state. It stays null until the load callback runs.
   */
  private var layoutManager: LinearLayoutManager? = null
  private lateinit var binding: ItemListBinding
  private lateinit var medicationListViewModel: MedicationDiaryPresenter

  private val layoutManagerStateKey = "LAYOUT_MANAGER_STATE"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ItemListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.emptyIcon.applyRtlRotation()
    binding.dividerTop.setCornerBackground(ColorIds.searchBackground, 4f)

    // Disable change animations of list items
    (binding.itemList.itemAnimator as? SimpleItemAnimator)?.apply {
      this.supportsChangeAnimations = false
    }

    // Listeners are attached before the presenter is ready, which is why each handler checks
    // isInitialized.
    setupListeners()
    (scope.launchAsync { medicationListViewModel = MedicationDiaryPresenter.create(this@MedicationListActivity) }).runCatchingSuspend() { _, exception ->
      exception?.let {
        EventBusFacade.instance.post(LoggingEvent("MedicationListActivity", "Failed to load medications", it))
      }
      // The layout manager is attached even after a failure, while the adapter is set only if the
      // presenter was assigned.
      layoutManager = LinearLayoutManager(this).also { binding.itemList.layoutManager = it }
      if (::medicationListViewModel.isInitialized) binding.itemList.adapter = medicationListViewModel.adapter
    }
  }

  private fun setupListeners() {
    binding.searchInput.addOnTextChanged { text ->
      if (!::medicationListViewModel.isInitialized) return@addOnTextChanged
      medicationListViewModel.setQuery(text)
      updateClearButtonVisibility()
    }
    binding.footerText.setOnClickListener(::onBackClicked)
    // listContainer is optional in the binding, so without it there is no clear action.
    binding.listContainer?.setOnClickListener(::onClearClicked)
  }

  private fun onBackClicked(view: View) {
    finish()
  }

  private fun onClearClicked(view: View) {
    if (!::medicationListViewModel.isInitialized) return
    medicationListViewModel.resetQuery()
    // The text field is cleared after the presenter's query is reset.
    binding.searchInput.setText(null)
    updateClearButtonVisibility()
  }

  private fun updateClearButtonVisibility() {
    // Requires an initialized presenter. Both callers check this first.
    binding.listContainer?.visibility = medicationListViewModel.getEmptyVisibility()
  }

  /**
   * Retrieve the state of the RecyclerView
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    if (savedInstanceState.containsKey(layoutManagerStateKey)) {
      // If the load callback has not yet attached a layout manager, the safe call skips the
      // restore.
      val layoutManager = binding.itemList.layoutManager
      layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable(layoutManagerStateKey))
    }
  }

  /**
   * Store the state of the RecyclerView.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    // When no layout manager exists yet, a null state is stored under the key.
    outState.putParcelable(layoutManagerStateKey, layoutManager?.onSaveInstanceState())
    super.onSaveInstanceState(outState)
  }

  override fun onStop() {
    // Selections are saved every time the activity stops once the presenter is loaded, before the superclass call.
    if (::medicationListViewModel.isInitialized) medicationListViewModel.saveSelected(this)
    super.onStop()
  }

  companion object {
    fun start(context: Context?) {
      // A null context starts nothing.
      context?.startActivity(Intent(context, MedicationListActivity::class.java))
    }
  }
}
