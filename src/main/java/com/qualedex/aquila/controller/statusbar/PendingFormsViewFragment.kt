/*
 * Shows the forms gathered for the current request id in a dialog and keeps that list current.
 * onViewCreated makes both clickable views dismiss the dialog, attaches a FormListAdapter built
 * over pendingForms, then starts a background load. The load result replaces the contents of
 * pendingForms in the completion callback, and the adapter is told to redraw. A delivered
 * SendFormCompletedEvent or FormCompletedEvent runs the same load again. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.qualedex.aquila.controller.statusbar

import form.field.CompositeForm
import app.navigation.getAllItems
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDDialogFragment
import app.ui.binding.RecyclerListBinding
import app.event.FormCompletedEvent
import app.event.SendFormCompletedEvent
import ui.forms.FormListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.UserRepository
import app.resources.StyleResourceIds
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.setCornerBackground

class PendingFormsViewFragment : MDDialogFragment() {
  private var adapter: FormListAdapter? = null
  private var layoutManager: LinearLayoutManager? = null
  private var _binding: RecyclerListBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView has set _binding to null.
   */
  private val binding: RecyclerListBinding
    get() = _binding!!

  private val pendingForms = ArrayList<CompositeForm>()

  private fun setClickListeners() {
    binding.listContainer.setOnClickListener { onCancelClick(it) }
    binding.iconImage.setOnClickListener { onOkClick(it) }
  }

  private fun onCancelClick(view: View?) {
    dismiss()
  }

  private fun onOkClick(view: View?) {
    dismiss()
  }

  private fun setupRecyclerView() {
    layoutManager = LinearLayoutManager(context).also {
      binding.recyclerList.layoutManager = it
    }
    // The adapter gets this same list object, and loadPendingForms refreshes it by changing the
    // list's contents rather than building a new adapter.
    adapter = FormListAdapter(pendingForms).also {
      binding.recyclerList.adapter = it
    }
  }

  private fun loadPendingForms() {
    (scope.runInBackground {
        // Items are returned only when the controller instance, the request id and the user lookup
        // all produce a value. If any step is missing, control falls through to null.
        UserController.getInstance()?.getRequestId()?.let { requestId ->
          UserRepository.getInstance().findUser(requestId)?.let { currentForm ->
            return@runInBackground currentForm.getAllItems()
          }
        }
        null
      }).runCatchingSuspend { submitForms: List<CompositeForm>?, isError: Exception? ->
      pendingForms.clear()
      // A null result, as when no user is found, empties the list instead of keeping the old rows.
      pendingForms.addAll(submitForms ?: emptyList())
      adapter?.notifyDataSetChanged()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = RecyclerListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: SendFormCompletedEvent) {
    loadPendingForms()
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onEvent(event: FormCompletedEvent) {
    loadPendingForms()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    dialog?.window?.attributes?.windowAnimations = StyleResourceIds.dialogAnimation
    binding.root.setCornerBackground(radius = 4f)
    setClickListeners()
    // Runs before loadPendingForms so that adapter is already set when the load callback calls
    // notifyDataSetChanged.
    setupRecyclerView()
    loadPendingForms()
    super.onViewCreated(view, savedInstanceState)
  }

  override fun getTheme(): Int = StyleResourceIds.dialogTheme

  companion object
}
