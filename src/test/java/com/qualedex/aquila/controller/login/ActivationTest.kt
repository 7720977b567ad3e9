package com.qualedex.aquila.controller.login

import android.view.View
import android.widget.TextView
import com.qualedex.aquila.App
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.login.nopii.DeviceActivatedFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import studyserver.StudyServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ActivationTest {
    private lateinit var server: StudyServer
    private lateinit var screen: LoginActivity

    @Before
    fun start() {
        Screens.freshProcess()
        server = Screens.startServer()
        val app = RuntimeEnvironment.getApplication() as App
        Screens.useLocalServer(app)
        screen = Screens.launch(app) as LoginActivity
    }

    @After
    fun stop() = server.stop()

    private fun shown() = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)

    // Job 4: activate the device with a code, through to the thank-you screen.
    @Test
    fun activateTheDevice() {
        screen.findViewById<View>(R.id.editFormSecondText).performClick()
        Screens.waitUntil { screen.findViewById<View?>(R.id.editTextFormInput) != null }
        println("DBG1 " + Screens.texts(screen))
        val unknown = Screens.dialogAfter {
            screen.findViewById<TextView>(R.id.editTextFormInput).text = "ZZZZ9999"
            screen.findViewById<View>(R.id.editTextFormActionButton).performClick()
        }
        println("DBG2 " + unknown)
        Screens.clickDialogButton("OK")
        org.greenrobot.eventbus.EventBus.getDefault().register(Dbg())
        screen.findViewById<TextView>(R.id.editTextFormInput).text = "7K3M9Q2X"
        screen.findViewById<View>(R.id.editTextFormActionButton).performClick()
        try { Screens.waitUntil { shown() is DeviceActivatedFragment } } finally { println("DBG3 " + shown() + Screens.texts(screen) + Screens.dialogTexts()) }
    }

    class Dbg {
        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.BACKGROUND)
        fun onEvent(e: app.event.VerifyActivationCodeCompletedEvent) {
            val r = e.response
            println("DBGE " + r.statusCode + " " + r.resultStatus + " " + r.message + " " + r.items)
            val d = r.value as? app.model.RegistrationResponse
            println("DBGE " + d?.enrollment + " " + d?.registrationState?.registrationCodeState + " " + d?.registrationState?.subjectRegistrationState)
            val sid = d?.enrollment?.subjectId
            if (sid != null) { val s = app.repository.SubjectRepository.getInstance().findSubject(sid); println("DBGE subj " + s + " flow " + s?.let { app.resources.AppUtils.getProductDetails(it.studyId) } + " " + s?.let { app.resources.AppUtils.getProductProfile(it.studyId) }) }
        }
    }
}
