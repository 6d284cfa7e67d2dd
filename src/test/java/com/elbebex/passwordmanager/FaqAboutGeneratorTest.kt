/*
 * Robolectric tests for FaqActivity's two pages and for PasswordGeneratorActivity. faq builds the
 * activity from the intent the drawer sends: page 0 for the FAQ list, 1 for the About page, and no
 * extra for the graph's own start. destination reads the nav controller's current screen. The
 * About test clicks the logo, share and contact views and reads each started intent in turn from
 * the shadow activity. The generator test covers the length slider, the character options, copying
 * and the no-option error.
 */
package com.elbebex.passwordmanager

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.PasswordLengthListener
import com.elbebex.passwordmanager.ui.activities.FaqActivity
import com.elbebex.passwordmanager.ui.activities.PasswordGeneratorActivity
import com.google.android.material.slider.Slider
import data.FaqData
import org.junit.Assert.assertEquals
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
class FaqAboutGeneratorTest {
    /**
     * Runs everything already queued on the main looper, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The intent the drawer sends; no extra at all when page is null.
    private fun faq(page: Int?): FaqActivity {
        val intent = Intent(Intent.ACTION_MAIN)
        if (page != null) intent.putExtra("page", page)
        // setup runs the lifecycle up to resume; the idle then lets navigation to the chosen page
        // settle.
        val activity = Robolectric.buildActivity(FaqActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun destination(activity: FaqActivity) = activity.navHostFragment.navController.currentDestination!!.id

    /**
     * Ten seconds of looper time run delayed tasks, such as Snackbar timeouts, before the next
     * test.
     */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Test
    fun faqPageListsQuestionsWithLinkAndUpFinishes() {
        val activity = faq(0)
        assertEquals(R.id.FAQFragment, destination(activity))
        val list = activity.findViewById<RecyclerView>(R.id.rvFaqs)
        // One row per question: five with the current data.
        assertEquals(FaqData.questions.size, list.adapter!!.itemCount)
        // The row at position 1 is laid out, so its holder is not null; its texts must match entry
        // 1 of both lists.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(FaqData.questions[1], row.findViewById<TextView>(R.id.tvQues).text.toString())
        assertEquals(FaqData.answers[1], row.findViewById<TextView>(R.id.tvAns).text.toString())
        val rate = activity.findViewById<TextView>(R.id.rate_tv)
        assertTrue(rate.movementMethod is LinkMovementMethod)
        // Exactly one link span in the rate text.
        assertEquals(1, (rate.text as Spanned).getSpans(0, rate.text.length, URLSpan::class.java).size)

        // Up on the FAQ page finishes the activity rather than navigating back.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
        // Without the extra the graph keeps its own start, the FAQ.
        assertEquals(R.id.FAQFragment, destination(faq(null)))
    }

    @Test
    fun aboutPageShowsVersionAndStartsStoreShareAndMail() {
        val activity = faq(1)
        assertEquals(R.id.appInfoFragment, destination(activity))
        // The long form of the version; the drawer shows v3.2.1.
        assertEquals("version 3.2.1", activity.findViewById<TextView>(R.id.version_tv).text.toString())
        val started = shadowOf(activity)

        activity.findViewById<View>(R.id.logo_img).performClick()
        // Started intents are read in order, one per click.
        val store = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The logo opens the store listing through ACTION_VIEW.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.passwordmanager"), store.data)

        activity.findViewById<View>(R.id.share_btn).performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share this App", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser carries the real share intent, whose text begins with the download line.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Download Secure Password Manager app"))

        activity.findViewById<View>(R.id.contact_btn).performClick()
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // An empty mailto URI, with only a subject set.
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertEquals("Contact App developer", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun generatorFollowsLengthAndOptionsCopiesAndReportsNoOption() {
        val activity = Robolectric.buildActivity(PasswordGeneratorActivity::class.java).setup().get()
        val label = activity.findViewById<TextView>(R.id.tv_length)
        val password = activity.findViewById<TextView>(R.id.tv_password)
        // The starting length is 12.
        assertEquals("Password Length: 12", label.text.toString())
        // Setting the value fires the slider's listener, which rewrites the label.
        activity.findViewById<Slider>(R.id.slider_length).value = 20f
        assertEquals("Password Length: 20", label.text.toString())
        // Calls the listener directly with no slider: 12.6 rounds to 13, not down to 12, and the
        // slider itself still holds 20.
        PasswordLengthListener(activity).onLengthChanged(null, 12.6f)
        assertEquals("Password Length: 13", label.text.toString())

        // Only digits checked: 20 digits.
        activity.findViewById<CheckBox>(R.id.cb_upper).isChecked = false
        activity.findViewById<CheckBox>(R.id.cb_lower).isChecked = false
        activity.findViewById<View>(R.id.btn_generate).performClick()
        val digits = password.text.toString()
        // The 20 digits match the slider value, not the 13 on the label.
        assertTrue(digits, Regex("[0-9]{20}").matches(digits))

        activity.findViewById<View>(R.id.btn_copy).performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(digits, clip.getItemAt(0).text.toString())
        // The copy is confirmed by a Snackbar.
        TestApp.awaitSnackbar(activity, "Password Copied!")

        activity.findViewById<CheckBox>(R.id.cb_digits).isChecked = false
        // With every option off, generating reports an error instead of producing a password.
        activity.findViewById<View>(R.id.btn_generate).performClick()
        TestApp.awaitSnackbar(activity, "Error: No option selected")
        // The failed attempt leaves the last password on screen.
        assertEquals(digits, password.text.toString())
    }
}
