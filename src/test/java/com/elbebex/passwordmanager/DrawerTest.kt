/*
 * Robolectric tests of MainActivity's first-start PIN layout and navigation drawer. The home
 * button toggles the drawer, the drawer shows the version and a Chip on the import/export item,
 * and each drawer item either starts its activity or navigates inside MainActivity, closing the
 * drawer in every case. Tests that need the main screen go through TestApp.openPastPin; the others
 * install the keystore provider before launching. Each test ends with ten seconds of idle looper
 * time.
 */
package com.elbebex.passwordmanager

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.elbebex.passwordmanager.ui.activities.FaqActivity
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.elbebex.passwordmanager.ui.activities.PasswordGeneratorActivity
import com.google.android.material.chip.Chip
import com.google.android.material.navigation.NavigationView
import host.AndroidKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    // The drawer slides while it is drawn, which Robolectric's looper alone does not do.
    private fun MainActivity.settle() {
        // Twenty steps of 50 ms give the drawer animation one second of looper time, drawing a
        // frame after each step.
        val root = window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(canvas)
        }
    }

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Test
    fun firstStartShowsTheCreatePinLayout() {
        AndroidKeyStoreProvider.install()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the create layout is visible; the enter layout must be GONE at that point.
        TestApp.await("create-PIN screen") { a.findViewById<View>(R.id.createPinLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.enterPinLayout).visibility)
    }

    @Test
    fun homeButtonTogglesTheDrawerWhichShowsVersionAndChip() {
        AndroidKeyStoreProvider.install()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = a.binding.l as DrawerLayout
        // The short form of the version; the About page shows version 3.2.1.
        assertEquals("v3.2.1", a.findViewById<TextView>(R.id.tv_app_version).text.toString())
        val chip = (a.binding.n as NavigationView).menu.findItem(R.id.import_export_item).actionView
        assertTrue(chip is Chip)
        // The same home item opens the drawer on the first press and closes it on the second.
        a.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        a.settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        a.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        a.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun eachDrawerItemReachesItsScreenAndClosesTheDrawer() {
        val a = TestApp.openPastPin().get()
        val drawer = a.binding.l as DrawerLayout
        val menu = (a.binding.n as NavigationView).menu
        // Opens the drawer, picks the item, checks that the drawer closed and returns the next
        // activity the activity started, or null when it started none.
        fun choose(id: Int): Intent? {
            drawer.openDrawer(GravityCompat.START)
            a.settle()
            menu.performIdentifierAction(id, 0)
            a.settle()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            return shadowOf(a).nextStartedActivity
        }
        assertEquals(PasswordGeneratorActivity::class.java.name, choose(R.id.generator_item)!!.component!!.className)
        assertEquals(ImportExportActivity::class.java.name, choose(R.id.import_export_item)!!.component!!.className)
        val faq = choose(R.id.faq_menu_item)!!
        assertEquals(FaqActivity::class.java.name, faq.component!!.className)
        // FAQ and About both open FaqActivity, told apart by the page extra, 0 and 1; -1 is only
        // the default read when the extra is missing.
        assertEquals(0, faq.getIntExtra("page", -1))
        assertEquals(1, choose(R.id.about_item)!!.getIntExtra("page", -1))
        // Settings starts no activity and instead moves the nav controller to settingsFragment.
        assertEquals(null, choose(R.id.settings_item))
        assertEquals(R.id.settingsFragment, TestApp.navController(a).currentDestination!!.id)
    }
}
