/*
 * Starts the local study server, launches the app's first screen under Robolectric, prints the
 * server port and the screen's class and texts, and saves a PNG of it. Native graphics mode and
 * the fixed device qualifiers let the decor view be laid out and drawn at real size. FreshProcess
 * runs first so App starts clean. The server is stopped whether or not drawing succeeds.
 */
package com.qualedex.aquila

import android.graphics.Bitmap
import android.graphics.Canvas
import com.qualedex.aquila.controller.login.Screens
import java.io.File
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`): the stand-in study server on this
 * machine, the app's own App and its launcher activity under Robolectric; prints the first screen's
 * texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Before
    fun freshProcess() = FreshProcess.start()

    @Test
    fun start() {
        // Started before the app is fetched, so its port is known when the app is pointed at it.
        val server = Screens.startServer()
        try {
            val app = RuntimeEnvironment.getApplication() as App
            Screens.useLocalServer(app)
            val screen = Screens.launch(app)
            println("Study server: http://localhost:" + server.port())
            println("First screen: " + screen.javaClass.simpleName)
            Screens.texts(screen).forEach { println("  " + it) }
            val view = screen.window.decorView
            // At xxhdpi (3x) a 411dp-wide screen gives a decor view about 1233 pixels wide; the
            // bitmap matches it exactly.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            // PNG is lossless, so the quality argument of 100 has no effect. The path is relative
            // to the working directory.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: " + file.absolutePath)
        } finally {
            server.stop()
        }
    }
}
