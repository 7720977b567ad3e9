/*
 * Lets a form field hold a list of photos, taken with the camera or picked through a content
 * chooser, and shows them in a pager with previous/next arrows, a page counter, a full-screen
 * preview and deletion. bindField loads the stored responses into imageList and then builds the
 * pager. Capture results pass through onCameraResult or onGalleryResult into saveCapturedImage,
 * which stores the file, inserts a repository row, appends to imageList, rewrites the field
 * response and then refreshes the views. imageList and the 1-based currentPosition are shared by
 * the pager, the counter and deletion. Inputs are made unclickable while an external picker is
 * open and clickable again when its result arrives.
 */
package com.qualedex.aquila.controller.field

import analytics.events.EventDispatcher
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.analytics.CameraPermissionDeniedEvent
import app.analytics.CaptureButtonPressedEvent
import app.analytics.PhotoCapturedByCameraEvent
import app.analytics.PhotoCapturedByCameraRollEvent
import app.analytics.UploadButtonPressedEvent
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.forms.localeFor
import app.model.PhotoCaptureFieldResponse
import app.navigation.createDefaultShape
import app.navigation.launchAsync
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.navigation.setDebouncedClickListener
import app.repository.PhotoCaptureResponseRepository
import app.repository.SubjectRepository
import app.resources.AppUtils
import app.resources.DrawableIds
import app.forms.FileCleaner
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.review.helpers.RtlUtils
import app.ui.adapter.PhotoPagerAdapter
import app.ui.binding.ScrollingNoticeBinding4
import app.ui.binding.StatRowBinding
import com.qualedex.aquila.controller.MDActivity
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.form.FormViewModel
import com.qualedex.mitosis.utilities.MDDateTime
import form.field.CompositeForm
import form.field.TextField
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import permission.PassThroughContract
import permission.RequestPermission

internal class PhotoCaptureFieldFragment : FieldFragment<TextField>() {
    /**
     * The three launchers are registered as field initializers, so registration happens while the
     * fragment is being constructed, before it is started, which registerForActivityResult
     * requires.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(
            RequestPermission(),
        ) { isGranted -> onCameraPermissionResult(isGranted) }
    private val cameraCaptureLauncher =
        registerForActivityResult(
            PassThroughContract(),
        ) { result -> onCameraResult(result) }
    private val galleryLauncher =
        registerForActivityResult(
            PassThroughContract(),
        ) { result -> onGalleryResult(result) }
    /**
     * Target file shared between launching a capture and handling its result; launchCamera and
     * onGalleryResult assign it before saveCapturedImage reads it.
     */
    private lateinit var imageToUpload: File
    private var captionView: TextView? = null
    private var binding: ScrollingNoticeBinding4? = null
    private var contentBinding: StatRowBinding? = null

    private val _binding get() = binding!!
    private val _componentBinding get() = contentBinding!!

    private var cameraButtonContainer: LinearLayout? = null

    /**
     * Replaced wholesale by loadPhotoResponses; the copy-on-write list lets removeImageById remove
     * entries while iterating.
     */
    private lateinit var imageList: CopyOnWriteArrayList<PhotoCaptureFieldResponse>
    private lateinit var photoCaptureFieldResponseRepository: PhotoCaptureResponseRepository
    private lateinit var compositeForm: CompositeForm
    private var pagerAdapter: PhotoPagerAdapter? = null
    /**
     * 1-based index of the shown photo (pager item is currentPosition - 1); it stays 0 until
     * setupPager sets it to 1.
     */
    private var currentPosition = 0
    private lateinit var imagePreviewDialog: Dialog

    /**
     * Builds the counter text with File.separator as the slash; for position 1 of 2 images this
     * gives "1/2", reversed to "2/1" in right-to-left layouts.
     */
    private fun getPageLabel(position: Int): String =
        if (RtlUtils.isRtl()) {
            "${toLocalizedNumber(imageList.size)}${File.separator}${toLocalizedNumber(position)}"
        } else {
            "${toLocalizedNumber(position)}${File.separator}${toLocalizedNumber(imageList.size)}"
        }

    /**
     * Each count from 1 to 5 is formatted with the digits of localeFor(), so a locale with its own
     * digits shows those instead of Latin ones.
     */
    private fun toLocalizedNumber(count: Int): String =
        when (count) {
            1 -> String.format(localeFor(), "%1\$d", 1)
            2 -> String.format(localeFor(), "%1\$d", 2)
            3 -> String.format(localeFor(), "%1\$d", 3)
            4 -> String.format(localeFor(), "%1\$d", 4)
            5 -> String.format(localeFor(), "%1\$d", 5)
            else -> String.format(localeFor(), "%1\$d", 1)
        }

    /**
     * Only right-to-left layouts get different drawables; the left-to-right icons come from the
     * layout itself.
     */
    private fun updateNavigationIcons() {
        if (RtlUtils.isRtl()) {
            _binding.thirdImage.setImageResource(DrawableIds.previousArrowRtl)
            _binding.closeImage.setImageResource(DrawableIds.nextArrowRtl)
        }
    }

    /**
     * Hides the arrow that cannot move further: with 3 photos, position 1 hides previous, position
     * 3 hides next, and a single photo hides both.
     */
    private fun updatePager() {
        if (imageList.size > 1) {
            _binding.thirdImage.visibility = if (currentPosition == 1) View.GONE else View.VISIBLE
            _binding.closeImage.visibility =
                if (currentPosition == imageList.size) View.GONE else View.VISIBLE
        } else {
            _binding.thirdImage.visibility = View.GONE
            _binding.closeImage.visibility = View.GONE
        }
        updateCounter()
        // Setting the pager item can throw IllegalStateException; it is logged instead of crashing
        // the field.
        try {
            _binding.pager.currentItem = currentPosition - 1
        } catch (e: IllegalStateException) {
            Log.d("PhotoCaptureFragment", e.localizedMessage)
        }
    }

    /**
     * Only hides the "no more images" notice; showNoMoreImages is what makes it visible when the
     * limit is reached.
     */
    private fun updateAddButtonVisibility() {
        if (imageList.size != field.maxLength) {
            _binding.firstText.visibility = View.GONE
        }
        enableInputs()
    }

    /**
     * Runs after a save or delete completes: redraws the pager at currentPosition, updates the "no
     * more images" notice and tells the response listener the value changed.
     */
    private fun refreshImages() {
        if (imageList.isNotEmpty()) {
            _binding.noticeLayout.visibility = View.VISIBLE
            pagerAdapter?.notifyDataSetChanged()
            _binding.pager.currentItem = currentPosition - 1
            updatePager()
        } else {
            _binding.noticeLayout.visibility = View.GONE
        }
        updateAddButtonVisibility()
        notifyResponseListener()
    }

    /**
     * Reads the stored photos for this field, replaces imageList and computes the response; the
     * pager is built only after a successful load, and a failure is posted as a LoggingEvent.
     */
    private fun loadPhotoResponses() {
        scope
            .launchAsync {
                val photoResponses =
                    photoCaptureFieldResponseRepository.getPhotosForForm(fieldIndex = field.fieldIndex)
                imageList = CopyOnWriteArrayList()
                imageList.addAll(photoResponses)
                updateResponseValue()
            }.runCatchingSuspend { _, err ->
                if (err == null) {
                    notifyResponseListener()
                    setupPager()
                } else {
                    EventBusFacade.post(LoggingEvent("PhotoCaptureFragment", "Could not get photoCaptureFieldResponses", err))
                }
            }
    }

    private fun updateCounter() {
        _binding.secondText.text = getPageLabel(currentPosition)
    }

    /**
     * Runs on the activity's scope, after renewJobIfCancelled, rather than the fragment's own
     * scope.
     */
    private fun saveCapturedImage(
        uri: Uri,
        capturedAt: MDDateTime?,
    ) {
        (activity as MDActivity).renewJobIfCancelled()
        (activity as MDActivity).scope
            .runInBackground {
                // The subject is looked up from the form status; with no subject, or when
                // storeImage returns null, nothing is inserted and the block yields null, so
                // completion goes to the logging branch.
                val currentSubject =
                    SubjectRepository
                        .getInstance()
                        .findSubject(compositeForm.getFormStatus())
                currentSubject?.let {
                    val renamedFile =
                        FileCleaner
                            .storeImage(requireActivity(), imageToUpload, uri, it.uuid)
                    // The repository row falls back to the current time when capturedAt is null,
                    // while the in-memory entry keeps capturedAt as given.
                    renamedFile?.let { renamedFileUri ->
                        val responseId =
                            photoCaptureFieldResponseRepository.insertPhotoCapture(
                                formId = field.fieldIndex,
                                photoPath = imageToUpload.absolutePath,
                                photoCapturedTimestamp = capturedAt ?: MDDateTime.now(),
                            )
                        // The series number is left empty for newly captured photos.
                        imageList.add(
                            PhotoCaptureFieldResponse(
                                id = responseId.toInt(),
                                fieldId = field.fieldIndex,
                                photoPath = imageToUpload.absolutePath,
                                photoSeriesNumber = "",
                                photoCapturedTimestamp = capturedAt,
                            ),
                        )
                        updateResponseValue()
                        renamedFileUri
                    }
                }
            }.runCatchingSuspend { savedUri, err ->
                if (err == null && savedUri != null) {
                    // A null binding means the view has been destroyed; the photo is already
                    // saved, so only the view refresh is skipped.
                    if (binding != null) {
                        // Jumps to the newly added photo: with 2 photos before saving, position
                        // becomes 3.
                        currentPosition = imageList.size
                        refreshImages()
                        enableInputs()
                    }
                } else {
                    EventBusFacade.post(LoggingEvent("PhotoCaptureFragment", "Could not save captured image", err))
                }
            }
    }

    /**
     * Builds a fresh adapter over imageList, resets the view to the first photo and wires the
     * previous/next arrows.
     */
    private fun setupPager() {
        updateAddButtonVisibility()
        if (imageList.isNotEmpty()) {
            _binding.noticeLayout.visibility = View.VISIBLE
        } else {
            _binding.noticeLayout.visibility = View.GONE
        }
        pagerAdapter =
            PhotoPagerAdapter(
                requireActivity(),
                imageList,
                this,
            )
        _binding.pager.adapter = pagerAdapter
        currentPosition = 1
        updatePager()
        _binding.thirdImage.setOnClickListener { view ->
            onPreviousClick(
                view,
            )
        }
        _binding.closeImage.setOnClickListener { view -> onNextClick(view) }
    }

    /**
     * Moves back one photo and redraws the arrows, counter and pager item.
     */
    private fun onPreviousClick(view: View) {
        if (currentPosition > 0) {
            currentPosition--
            updatePager()
        }
    }

    /**
     * Moves forward one photo, at most up to imageList.size.
     */
    private fun onNextClick(view: View) {
        if (currentPosition < imageList.size) {
            currentPosition++
            updatePager()
        }
    }

    // The response is "<form>/<field>/<count>", followed by the capture times when the form requires them
    private fun updateResponseValue() {
        // The capture times come from a fresh repository read, not from imageList, and are joined
        // with ", ". Example: 2 photos, one without a timestamp, gives "<form>/<field>/2/<time>,
        // -".
        if (imageList.isNotEmpty()) {
            val responses =
                photoCaptureFieldResponseRepository.getPhotosForForm(fieldIndex = field.fieldIndex)
            field.setResponse(
                "${compositeForm.formOIDValue}/${field.fieldOid}/${imageList.size}" +
                    if (compositeForm.isLocked ||
                        compositeForm.isFormFlagged() ||
                        compositeForm.formOID?.isNotEmpty() == true
                    ) {
                        "/${responses.joinToString { ImageDescriptionFormatter.format(it) }}"
                    } else {
                        ""
                    },
            )
        } else {
            // With no photos the field has no response at all, not a zero count.
            field.setResponse(null)
        }
    }

    /**
     * dismissPreview is true only when the request comes from the preview dialog, which must then
     * have been shown so imagePreviewDialog is initialized.
     */
    private fun showDeleteConfirmation(
        photo: PhotoCaptureFieldResponse,
        dismissPreview: Boolean,
    ) {
        val dialog = FormViewModel.createWarningDialog(activity as FormActivity)
        dialog.apply {
            setOnPositive {
                if (dismissPreview) {
                    imagePreviewDialog.dismiss()
                }
                // The image is deleted on the dialog's positive action (Confirm).
                deleteImage(photo)
            }
            create()
            show()
        }
    }

    private fun showNoMoreImages() {
        _binding.firstText.visibility = View.VISIBLE
        enableInputs()
    }

    private fun launchCamera() {
        // At the limit the notice is shown and no file is created.
        if (imageList.size == field.maxLength) {
            showNoMoreImages()
            return
        }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera is launched only if some activity can handle ACTION_IMAGE_CAPTURE; otherwise
        // the click does nothing.
        if (takePictureIntent.resolveActivity(
                requireActivity().packageManager,
            ) != null
        ) {
            EventDispatcher.dispatch(CaptureButtonPressedEvent())
            // A new target file is created for each capture and exposed through FileProvider as
            // EXTRA_OUTPUT, so the camera writes the full image there; the authority must match
            // the one declared for the FileProvider.
            imageToUpload = FileCleaner.createImageFile(requireActivity())
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    requireActivity(),
                    "com.qualedex.aquila.fileprovider",
                    imageToUpload,
                ),
            )
            cameraCaptureLauncher.launch(takePictureIntent)
            // Inputs stay disabled until onCameraResult re-enables them or saving completes.
            disableInputs()
        }
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) launchCamera() else EventDispatcher.dispatch(CameraPermissionDeniedEvent())
    }

    private fun launchGallery() {
        if (imageList.size == field.maxLength) {
            showNoMoreImages()
            return
        }
        // Picks a single item of any image type; the caption click handler disables inputs after
        // launching.
        EventDispatcher.dispatch(UploadButtonPressedEvent())
        val intent =
            Intent().apply {
                setAction(Intent.ACTION_GET_CONTENT)
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            }
        galleryLauncher.launch(intent)
    }

    private fun onGalleryResult(result: ActivityResult) {
        // Cancellation and a full list both just restore the inputs; nothing is saved.
        if (result.resultCode != Activity.RESULT_OK) {
            return enableInputs()
        }
        if (imageList.size >= field.maxLength) {
            return enableInputs()
        }

        val imageUri = result.data?.data
        val capturedAt = FileCleaner.getCreationDateTime(requireContext(), imageUri!!)
        EventDispatcher.dispatch(PhotoCapturedByCameraRollEvent())
        // A fresh file is created as the destination for the picked image before saving.
        imageToUpload = FileCleaner.createImageFile(requireActivity())
        saveCapturedImage(imageUri, capturedAt)
    }

    private fun onCameraResult(result: ActivityResult) {
        // Starts as now but is replaced by the creation time FileCleaner reads from the file the
        // camera wrote.
        var capturedAt: MDDateTime? = MDDateTime.now()
        if (result.resultCode != Activity.RESULT_OK) return enableInputs()
        if (imageList.size >= field.maxLength) {
            return enableInputs()
        }

        val imageUri = Uri.fromFile(File(imageToUpload.absolutePath))
        imageUri?.let {
            capturedAt = FileCleaner.getCreationDateTime(requireContext(), imageUri)
        }
        EventDispatcher.dispatch(PhotoCapturedByCameraEvent())
        imageUri?.let {
            saveCapturedImage(imageUri, capturedAt)
        }
    }

    private fun onPreviewDismiss(view: View) {
        imagePreviewDialog.dismiss()
    }

    /**
     * Removes every entry with the id, then clamps the position: deleting photo 3 of 3 leaves
     * position 2 of 2.
     */
    private fun removeImageById(id: Int) {
        imageList.forEach { response ->
            if (response.id == id) {
                imageList.remove(response)
            }
        }
        if (currentPosition > imageList.size) {
            currentPosition = imageList.size
        }
    }

    /**
     * Blocks the camera button, the gallery caption and the pager items while an external picker
     * is open.
     */
    private fun disableInputs() {
        cameraButtonContainer?.isClickable = false
        captionView?.isClickable = false
        pagerAdapter?.setItemsClickable(false)
    }

    private fun enableInputs() {
        cameraButtonContainer?.isClickable = true
        captionView?.isClickable = true
        pagerAdapter?.setItemsClickable(true)
    }

    override fun bindField(field: TextField) {
        // compositeForm must be set before any response is computed, since updateResponseValue and
        // saveCapturedImage both read it.
        compositeForm = (activity as FormActivity).getCurrentForm()!!
        loadPhotoResponses()
    }

    override fun loadField(
        field: TextField,
        listener: FieldFragment.LoadListener,
    ) {
        // Reports loaded at once; the photos themselves are loaded asynchronously from bindField.
        listener.onLoaded()
    }

    /**
     * position is the 0-based pager index, so the counter uses position + 1. A new dialog is built
     * on every call and stored in imagePreviewDialog for the dismiss and delete handlers.
     */
    fun showImagePreview(position: Int) {
        imagePreviewDialog = Dialog(requireActivity(), android.R.style.Theme_Light)
        imagePreviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        imagePreviewDialog.setContentView(LayoutIds.fragmentPreviewImage)
        val previewImageView = imagePreviewDialog.findViewById<ImageView>(ResourceIds.imagePreview)
        previewImageView!!.setImageURI(Uri.fromFile(File(imageList[position].photoPath)))
        // Setup the counter
        imagePreviewDialog
            .findViewById<TextView>(ResourceIds.itemCountText)!!
            .text = getPageLabel(position + 1)
        imagePreviewDialog
            .findViewById<ImageView>(ResourceIds.dismiss)!!
            .setOnClickListener { view -> onPreviewDismiss(view) }
        // The photo to delete is taken from imageList at the time of the click, using the position
        // the dialog was opened with.
        imagePreviewDialog.findViewById<View>(ResourceIds.deleteButton)!!.setDebouncedClickListener {
            showDeleteConfirmation(imageList[position], true)
        }
        imagePreviewDialog.window?.setBackgroundDrawable(
            activity?.getDrawable(android.R.color.transparent),
        )
        imagePreviewDialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScrollingNoticeBinding4.inflate(inflater, container, false)
        // Both bindings wrap the same root view: one for the photo controls, one for the labels
        // and container.
        contentBinding = StatRowBinding.bind(_binding.root)
        return _binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the bindings is what lets the completion in saveCapturedImage detect a
        // destroyed view.
        binding = null
        contentBinding = null
        // Finishes any activities this host started for result with request codes 2 and 3.
        requireActivity().finishActivity(2)
        requireActivity().finishActivity(3)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // An empty list is set here so imageList is initialized before loadPhotoResponses replaces
        // it.
        imageList = CopyOnWriteArrayList()
        photoCaptureFieldResponseRepository = PhotoCaptureResponseRepository.getInstance()
        primaryLabel = _componentBinding.titleText
        secondaryLabel = _componentBinding.valueText
        setScrollingNotice(_binding.scrollingNotice)
        cameraButtonContainer = _binding.container
        captionView = _binding.fourthText

        context?.let {
            _componentBinding.container.background = createDefaultShape(it)
        }
        // For organization-managed devices the gallery caption is hidden, so only the camera
        // remains.
        if (AppUtils.isManagedByOrganization(requireActivity())) {
            _binding.fourthText.visibility = View.GONE
        }

        cameraButtonContainer?.setDebouncedClickListener {
            // Without camera permission the request goes through cameraPermissionLauncher, whose
            // result reaches launchCamera through onCameraPermissionResult.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                launchCamera()
            }
        }

        // Debounced by 1000 ms so a double tap cannot open the chooser twice.
        captionView?.setDebouncedClickListener(1000) {
            launchGallery()
            disableInputs()
        }
        _binding.secondImage.setDebouncedClickListener {
            // The pager index is already 0-based, matching what showImagePreview and imageList
            // expect.
            val currentPosition = _binding.pager.currentItem
            showImagePreview(currentPosition)
        }
        _binding.firstImage.setDebouncedClickListener {
            val currentPosition = _binding.pager.currentItem
            // Deletes the currently shown photo without opening the preview, so no dialog needs
            // dismissing.
            showDeleteConfirmation(imageList[currentPosition], false)
        }

        updateNavigationIcons()
    }

    private fun requestCameraPermission(){
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Deletes the photo file, then its repository row, then the list entry, and recomputes the
     * response; the views are refreshed only if all of this succeeds, otherwise a LoggingEvent is
     * posted.
     */
    fun deleteImage(photoResponseToDelete: PhotoCaptureFieldResponse) {
        scope
            .launchAsync {
                // Delete the photo file (if any)
                if (photoResponseToDelete.photoPath != null) {
                    FileCleaner.deleteFile(photoResponseToDelete.photoPath)
                }

                // Delete the response
                photoCaptureFieldResponseRepository.deletePhotoCapture(
                    responseId = photoResponseToDelete.id,
                    formId = field.fieldIndex,
                )

                // Remove the deleted response from the list.
                removeImageById(photoResponseToDelete.id)
                // Save the response
                updateResponseValue()
            }.runCatchingSuspend { _, err ->
                if (err == null) {
                    refreshImages()
                } else {
                    EventBusFacade.post(LoggingEvent("PhotoCaptureFragment", "Failed to delete image", err))
                }
            }
    }

    /**
     * A photo without a capture time is written as "-" in the response.
     */
    private object ImageDescriptionFormatter {
        fun format(it: PhotoCaptureFieldResponse) =
            it.photoCapturedTimestamp?.toFormattedString() ?: "-"
    }

    companion object
}
