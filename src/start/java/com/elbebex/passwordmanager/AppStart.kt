/*
 * Installs the keystore provider, brings MainActivity up, lets queued and background work finish,
 * then draws the decor view into a bitmap and walks its views for text.
 */
package com.elbebex.passwordmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elbebex.passwordmanager.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example, not a test: plays the host (the device) and opens the app as a user would,
 * by launching the manifest's launcher activity. Saves a picture of the screen to
 * target/start-screen.png and prints the texts it shows.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        // The device's keystore, which Robolectric does not have.
        host.AndroidKeyStoreProvider.install()
        // setup() drives the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks queued on the main looper; the sleep lets background threads post their
        // results, which the second idle then runs.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // At w400dp-h720dp-xhdpi the density is 2, so the bitmap is about 800 by 1440 pixels; a
        // zero width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // PNG is lossless, so the quality value has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
        println("Visible texts:")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        // Depth-first, so texts print in view-tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
