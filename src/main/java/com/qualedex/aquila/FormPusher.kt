/*
 * Sends stored forms to the server and triggers data downloads in response to event-bus events,
 * and polls every 10 seconds while started. Each poll posts DataSyncStartedEvent and
 * SessionStartedEvent, and its own handlers turn these into pushForms and requestFormsIfNone. A
 * login sets the user id in lastFormId and queues a download through downloadMode. The queued
 * download runs when a push finds no forms or a send completes, as a sticky LoadDataEvent. start
 * must come before any event is handled or any poll runs, and stop undoes both.
 */
package com.qualedex.aquila

import android.app.Application
import android.os.Handler
import android.util.Log
import app.controller.ClientController
import app.controller.EventBusFacade
import app.event.DataSyncStartedEvent
import app.event.FormCompletedEvent
import app.event.ListRefreshedEvent
import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.event.LoggingEvent
import app.event.LoginCompletedEvent
import app.event.LogOutCompletedEvent
import app.event.ProfileOpenedEvent
import app.event.SendDataCompletedEvent
import app.event.SendDataRequestEvent
import app.event.SessionStartedEvent
import app.event.SyncCompletedEvent
import app.event.UploadPhotoRequestCompletedEvent
import app.event.UploadPhotosRequestCompletedEvent
import app.forms.DevicePreferences
import app.forms.localeFor
import app.model.User
import app.repository.FieldRepository
import app.repository.FormRepository
import app.repository.PhotoCaptureResponseRepository
import app.repository.UserRepository
import app.forms.FileCleaner
import app.util.convert.Mitosis
import com.qualedex.mitosis.utilities.MDDateTime
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CollectionUtils

class FormPusher {

    private val application: Application = Mitosis.helpers.getApplication()
    /**
     * Created in start and cleared in stop; it both schedules the poll and shows whether polling
     * is running.
     */
    private var handler: Handler? = null
    private var pollTask = PollTask()
    /**
     * Chooses what the next startDownload loads when it gets no argument; every startDownload
     * resets it to DownloadNothing.
     */
    private var downloadMode: DownloadMode = DownloadMode.DownloadNothing
    /**
     * The user id from the last successful login, used as the id for pushes and downloads. A value
     * of -1 means no user, and pushForms and requestFormsIfNone then return at once.
     */
    private var lastFormId = -1
    /**
     * Kept from login for the upgrade checks in the poll handlers; it stays empty until a login
     * succeeds.
     */
    private var userName = ""

    private enum class DownloadMode {
        DownloadNothing,
        DownloadUserDataAndForms,
        DownloadForms
    }

    private inner class PollTask : Runnable {
        override fun run() {
            EventBusFacade.post(DataSyncStartedEvent()) // calls pushForms
            EventBusFacade.post(SessionStartedEvent())  // calls requestFormsIfNone
            // Reschedules itself every 10,000 ms. Once stop sets handler to null, the chain ends.
            handler?.postDelayed(this, 10000L)
        }
    }

    private fun isSyncEnabled(): Boolean {
        return !Mitosis.isUploadsPaused
    }

    private fun hasPendingUploads(): Boolean {
        return !ClientController.uploadingFormIds.isEmpty()
    }

    fun startDownload(loadUserData: Boolean? = null)
    {
        // No new request is posted while the previous sticky LoadDataEvent has not been completed.
        if (isActiveStudyChanged()) return
        // An explicit argument wins. Otherwise user data is loaded only in
        // DownloadUserDataAndForms mode, which is set when a profile is opened.
        val loadUserData = if (loadUserData != null) loadUserData
            else (downloadMode == DownloadMode.DownloadUserDataAndForms)
        // Posted sticky so that isActiveStudyChanged can later compare it with the completion
        // event's request.
        EventBusFacade.postSticky(LoadDataEvent(lastFormId, loadUserData))
        downloadMode = DownloadMode.DownloadNothing
    }

    private fun pushForms(id: Int)
    {
        if (!isSyncEnabled()) return
        if (id == -1) return
        // A push is skipped while any form id is still pending, so a new batch starts only after
        // the previous one has cleared.
        if (hasPendingForms()) return

        try {
            // When no forms are stored, a queued download starts instead of a push.
            val forms = FormRepository.getInstance().getAllForms(localeFor(true))
            if (!forms.isEmpty()) {
                EventBusFacade.post(LoggingEvent("FormPusher", "Performing push for " + forms.size + " forms."))
                val pendingFormIds = ArrayList<Int>()
                val formNames = StringBuilder()
                for (form in forms) {
                    val controller = ClientController
                    // Ids already pending are skipped, so the request carries only the ids added
                    // in this pass. Their display names are logged, separated by commas.
                    if (!controller.pendingFormIds.contains(form.formNumber)) {
                        controller.pendingFormIds.add(form.formNumber)
                        pendingFormIds.add(form.formNumber)
                        if (formNames.isNotEmpty()) formNames.append(", ")
                        formNames.append(form.getDisplayName())
                    }
                }
                Log.i("FormPusher", "Pushing forms " + formNames)
                EventBusFacade.post(SendDataRequestEvent(pendingFormIds, id))
            }
            else if (downloadMode != DownloadMode.DownloadNothing) startDownload()
        }
        catch (e: IllegalStateException)
        {
            // An IllegalStateException from the repository is logged and the push is dropped; the
            // next poll tries again.
            Log.e("FormPusher", "Can't push forms because Datastore storage type is not set", e)
        }
    }

    private fun requestFormsIfNone()
    {
        if (!isSyncEnabled()) return
        if (lastFormId == -1) return
        if (hasPendingUploads()) return

        val forms = FormRepository.getInstance().getAllForms(localeFor(true))
        // SyncCompletedEvent is posted only when nothing is stored, a user is known and no upload
        // is in progress.
        if (forms.isEmpty()) EventBusFacade.post(SyncCompletedEvent())
    }

    fun isActiveStudyChanged(): Boolean {
        val currentRequest = EventBusFacade.getStickyEvent(LoadDataEvent::class.java)
        currentRequest?.let {
            val recentCompletion = EventBusFacade.getStickyEvent(LoadDataCompletedEvent::class.java)
            // Compares by identity. The result is true when the latest sticky request is not the
            // very object held by the latest completion, so a load is still running. With no
            // sticky request the result is false.
            return it !== recentCompletion?.request
        }
        return false
    }

    fun hasPendingForms(): Boolean
    {
        return !ClientController.pendingFormIds.isEmpty()
    }

    fun hasPendingWork(): Boolean {
        return hasPendingForms() || isActiveStudyChanged()
    }

    fun start()
    {
        EventBusFacade.register(this)

        if (handler == null)
        {
            // The no-argument Handler binds to the calling thread's Looper, so start must run on a
            // thread that has one. The first poll runs 10,000 ms later, and while a handler exists
            // no second poll is scheduled.
            handler = Handler()
            handler!!.postDelayed(pollTask, 10000L)
        }
    }

    fun stop()
    {
        EventBusFacade.unregister(this)

        val safeHandler = handler
        safeHandler?.let {
            it.removeCallbacks(pollTask)
        }
        handler = null
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: LogOutCompletedEvent?)
    {
        // Without a user id, pushes and form requests stop until the next login.
        lastFormId = -1
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: UploadPhotosRequestCompletedEvent)
    {
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: LoginCompletedEvent)
    {
        if (event.response.isSuccessful()) {
            // The response's user is cast to User, and its name drives the later upgrade checks.
            userName = (event.response.user as User).userName
            // When an upgrade is required nothing is stored, so lastFormId keeps its old value and
            // no download is queued.
            if (!DevicePreferences.isUpgradeRequired(application, userName)) {
                lastFormId = event.userID
                downloadMode = DownloadMode.DownloadForms
                pushForms(lastFormId)
                requestFormsIfNone()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: ProfileOpenedEvent)
    {
        downloadMode = DownloadMode.DownloadUserDataAndForms // refresh both user data and forms on the next download
        pushForms(lastFormId)
        requestFormsIfNone()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SendDataCompletedEvent)
    {
        // A download queued by a login or a profile visit runs once the send finishes.
        if (downloadMode != DownloadMode.DownloadNothing) {
            startDownload()
        }
        requestFormsIfNone()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: FormCompletedEvent)
    {
        pushForms(lastFormId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: DataSyncStartedEvent)
    {
        // Polling pushes only when no upgrade is required for the logged-in user name.
        if (!DevicePreferences.isUpgradeRequired(application, userName))
            pushForms(lastFormId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: SessionStartedEvent)
    {
        if (!DevicePreferences.isUpgradeRequired(application, userName))
            requestFormsIfNone()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ListRefreshedEvent)
    {
        // When logged out, the first stored user's id is used for this push only and lastFormId
        // stays -1. With no users there is no push.
        val userId: Int? = if (lastFormId == -1) CollectionUtils.first(UserRepository.getInstance().findAllUsers())?.id else lastFormId
        userId?.let { pushForms(it) }
        requestFormsIfNone()
    }

    // Remove the photo and the field
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UploadPhotoRequestCompletedEvent) {
        // A null photo is ignored. Otherwise the file is deleted and the record is kept, stamped
        // with the upload time through a copy.
        val photo = event.photo
        photo?.let {
            val pcrRepo = PhotoCaptureResponseRepository.getInstance()
            FileCleaner.deleteFile(photo.photoPath)
            val pictureFile = photo.copy(uploadedAt = MDDateTime.now())
            pcrRepo.update(pictureFile)
            // The field is removed once countPhotos reports no photos left for it.
            if (pcrRepo.countPhotos(it.fieldId) == 0)
                FieldRepository.getInstance().removeField(it.fieldId)
        }
    }

    companion object InstanceHolder {
        private var instance: FormPusher? = null

        @Synchronized
        fun getInstance(): FormPusher {
            if (instance == null) {
                instance = FormPusher()
            }
            return instance!!
        }
     }
}
