/*
 * Boots the app in Robolectric with native graphics. It opens SplashActivity and waits for the
 * next activity it starts, then builds DashboardActivity from that same intent. When the
 * recommended cafés list has rows, it draws the window into a bitmap. The bitmap is saved as a PNG
 * under target/start.
 */
package com.talnolia

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.ui.dashboard.DashboardActivity
import com.talnolia.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start (README): runs the app in Robolectric against the backend stand-in, from SplashActivity into
 * DashboardActivity, and writes a screenshot of Home. Run with `mvn -B test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        // setup() takes the splash screen through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("splash") {
            // Each pass moves Robolectric's clock forward 500 ms, so timed work on the splash
            // screen can complete.
            shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(500))
            // Peek leaves the intent queued, so nextStarted below can still take it.
            shadowOf(splash).peekNextStartedActivity() != null
        }
        // visible() attaches the window and lays it out, so the decor view has a size to draw.
        val home = Robolectric.buildActivity(DashboardActivity::class.java, nextStarted(splash)).setup().visible().get()
        val cafes = home.findViewById<RecyclerView>(R.id.rvRecomendedCinecafes)
        // The safe call and ?: 0 keep waiting if the list view is not there yet.
        waitUntil("Home") { (cafes?.childCount ?: 0) > 0 }
        val root = home.window.decorView
        // The bitmap matches the laid-out window. Its size is zero if the window was never made
        // visible.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, normally the project root under Maven.
        val out = File("target/start/home.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Home screenshot: $out")
    }
}
