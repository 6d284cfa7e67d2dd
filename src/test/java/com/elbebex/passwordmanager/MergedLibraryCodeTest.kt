/*
 * Calls small app classes through the calls a caller would make and asserts on the visible effect,
 * not on internals: SQLite rows deleted or counted, a field cleared or unmasked, a popup shown, a
 * service stopped, a DataStore key written and removed. Several of these classes take an integer
 * first argument that picks which action they perform, so the same class appears with different
 * numbers and receivers. The Robolectric class builds real views inside a themed Activity, a
 * started service and DataStore files under filesDir. The second class covers coroutine-context,
 * byte-buffer, interpolation and listener code on the plain JVM. No test depends on another, and
 * the DataStore test writes to a file name used only here.
 */
package com.elbebex.passwordmanager

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.emoji2.text.flatbuffer.Utf8
import androidx.fragment.app.Fragment
import animation.LookupInterpolator
import app.core.AppState
import app.core.FragmentException
import app.coroutines.CheckedChangeRouter
import app.events.EventStore
import app.handlers.DataStoreProperties
import app.handlers.dataStore
import app.handlers.LazyDataStoreFile
import app.handlers.LiveDataObserverAdapter
import app.handlers.MainActivityContinuation
import app.handlers.MultiTaskAction
import app.handlers.RemovePreferenceAction
import app.handlers.SetPreferenceAction
import app.prefs.PrefName
import app.services.IntentTaskService
import app.services.RequestRegistry
import app.tasks.PendingTask
import app.upload.Uploader
import attrs.AttrIds
import b6.CombinedContext
import buffer.ByteBufferReader
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import textfield.ClearableEditor
import textfield.Expandable
import textfield.PasswordToggle
import ui.list.ActionClickListener
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Library code that R8 merged into the app's classes, each through its own public call.
@RunWith(RobolectricTestRunner::class)
class MergedLibraryCodeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Wraps the edit in a TextInputLayout under the app theme, sets the end icon mode after adding
     * it, and makes the layout an Activity's content, so the end icon exists as a real view the
     * actions can work on.
     */
    private fun field(edit: EditText, mode: Int): TextInputLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TextInputLayout(ContextThemeWrapper(activity, R.style.Theme_PasswordManager))
        layout.addView(edit)
        layout.endIconMode = mode
        activity.setContentView(layout)
        return layout
    }

    /**
     * The app theme over the application context, for the Material widgets made without an
     * Activity.
     */
    private fun themed() = ContextThemeWrapper(app, R.style.Theme_PasswordManager)

    @Test
    fun multiTaskActionDeletesEventsAndRecordsDrops() {
        val store = EventStore(app, null)
        val db = store.database
        // Three event rows with ids 1 to 3; deleting ids 1 and 3 must leave exactly one.
        for (id in 1..3) db.execSQL("INSERT INTO events (_id) VALUES (?)", arrayOf(id))
        val uploader = Uploader(store, store)
        val events = listOf(EventStore.PersistedEvent { 1L }, EventStore.PersistedEvent { 3L })
        // toIdList builds a parenthesised, comma-separated list from each event's id, here "(1,
        // 3)".
        assertEquals("(1, 3)", EventStore.toIdList(events))
        // Selector 1 deletes the listed events; the second call with an empty list must neither
        // fail nor delete, since the count is still 1 after both.
        MultiTaskAction(uploader, 1, events).execute()
        MultiTaskAction(uploader, 1, emptyList<Any>()).execute()
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, "events"))
        // Selector 2 with a source-to-count map records drops, and the counts add up across calls:
        // 2 then 3 give 5 for "src".
        MultiTaskAction(uploader, 2, mapOf("src" to 2)).execute()
        MultiTaskAction(uploader, 2, mapOf("src" to 3)).execute()
        assertEquals(5L, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = 5", arrayOf("src")))

        val registry = RequestRegistry()
        val task = object : PendingTask() {}
        registry.pending["token"] = task
        // On a RequestRegistry, selector 2 removes the token's pending task and then returns the
        // task it is given, unchanged.
        assertSame(task, MultiTaskAction(registry, 2, "token").then(task))
        assertTrue(registry.pending.isEmpty())

        // The service is created and started, so stopping itself after the action completes is
        // visible through its shadow.
        val service = Robolectric.buildService(IntentTaskService::class.java).create().startCommand(0, 7).get()
        MultiTaskAction(service, Intent("run")).onComplete(task)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun actionClickListenerEndIcons() {
        val edit = TextInputEditText(themed()).apply { setText("abc") }
        val clear = field(edit, TextInputLayout.END_ICON_CLEAR_TEXT)
        // Selector 3 on a ClearableEditor empties the field, after which the clear icon is hidden.
        ActionClickListener(3, ClearableEditor(clear)).onClick(null)
        assertEquals("", edit.text.toString())
        assertFalse(clear.isEndIconVisible)

        val auto = MaterialAutoCompleteTextView(themed())
        auto.setAdapter(ArrayAdapter(app, android.R.layout.simple_list_item_1, arrayOf("a", "b")))
        val expandable = Expandable(field(auto, TextInputLayout.END_ICON_DROPDOWN_MENU))
        // Selector 4 toggles the dropdown: the first click shows the popup over the adapter's two
        // items, the second dismisses it.
        ActionClickListener(4, expandable).onClick(null)
        assertTrue(auto.isPopupShowing)
        ActionClickListener(4, expandable).onClick(null)
        assertFalse(auto.isPopupShowing)

        val password = TextInputEditText(themed())
        val toggle = field(password, TextInputLayout.END_ICON_PASSWORD_TOGGLE)
        password.setText("secret")
        password.transformationMethod = PasswordTransformationMethod.getInstance()
        password.setSelection(3)
        // Selector 5 removes the mask, keeps the cursor at 3 and leaves the end icon checked.
        ActionClickListener(5, PasswordToggle(toggle)).onClick(null)
        assertNull(password.transformationMethod)
        assertEquals(3, password.selectionEnd)
        assertTrue(toggle.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon).isChecked)
    }

    @Test
    fun fragmentExceptionCarriesFragment() {
        val fragment = Fragment()
        // Subclassed anonymously; the fragment given to the constructor comes back unchanged from
        // `fragment`.
        assertSame(fragment, object : FragmentException(fragment, "detached") {}.fragment)
    }

    @Test
    fun checkedChangeRouterForwardsToChipListener() {
        val chip = Chip(themed())
        var seen: Boolean? = null
        chip.setOnCheckedChangeListener { _, checked -> seen = checked }
        // Selector 1 passes the event on to the chip's own listener with the same checked value.
        CheckedChangeRouter(1, chip).onCheckedChanged(chip, true)
        assertEquals(true, seen)
    }

    @Test
    fun preferenceActionsAndDataStoreFile() {
        val key = stringPreferencesKey("pin")
        // The delegate at index 0, asked for the app, gives the very store that app.dataStore
        // gives, so both paths share one instance.
        assertSame(app.dataStore, DataStoreProperties.pinDataStore.getValue(app, DataStoreProperties.dataStoreDelegates[0]))
        assertEquals("dataStore", DataStoreProperties.dataStoreDelegates[0].name)
        assertEquals("app_pin", DataStoreProperties.pinDataStore.name)
        // With selector 2, LazyDataStoreFile turns the delegate's name into
        // filesDir/datastore/<name>.preferences_pb, here app_pin.
        assertEquals(File(app.filesDir, "datastore/app_pin.preferences_pb"),
                LazyDataStoreFile(app, 2, DataStoreProperties.pinDataStore).invoke())

        // A file of its own, so no other DataStore of this JVM shares it.
        val name = PrefName("merged_library_test")
        val store = name.getValue(app, DataStoreProperties.dataStoreDelegates[0])
        runBlocking {
            // Each action runs inside edit, and data.first() after each edit reads the committed
            // state.
            store.edit { SetPreferenceAction(key, "42", null).invoke(it, null) }
            assertEquals("42", store.data.first()[key])
            store.edit { RemovePreferenceAction(key, null).invoke(it, null) }
            assertNull(store.data.first()[key])
        }
        // The file appears on disk under the same naming rule as app_pin.
        assertTrue(File(app.filesDir, "datastore/merged_library_test.preferences_pb").exists())
    }

    @Test
    fun mainActivityContinuationResumesReadSetting() {
        var outcome: Result<Any?>? = null
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { outcome = result }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Resuming with "stored" puts the value in result and leaves label negative, and the
        // continuation then passes what it gets on to the completion.
        val continuation = MainActivityContinuation(activity, completion)
        continuation.resumeWith(Result.success("stored"))
        assertEquals("stored", continuation.result)
        assertTrue(continuation.label < 0)
        // The completion receives what the resumed readSetting(null) call gives.
        val direct = runCatching { runBlocking { activity.readSetting(null) } }
        // Value and exception class are both compared, so the check holds whether
        // readSetting(null) returns or throws here.
        assertEquals(direct.getOrNull(), outcome!!.getOrNull())
        assertEquals(direct.exceptionOrNull()?.javaClass, outcome!!.exceptionOrNull()?.javaClass)
    }
}

// The same for merged code that needs no Android runtime.
class MergedLibraryPlainTest {
    /**
     * A context element with a caller-chosen key whose toString is its name, so a context's
     * printed form shows which elements it holds and in what order.
     */
    private class El(override val key: CoroutineContext.Key<El>, private val name: String) : CoroutineContext.Element {
        override fun toString() = name
    }

    @Test
    fun combinedContextLookupFoldMinusPlus() {
        val k1 = object : CoroutineContext.Key<El> {}
        val k2 = object : CoroutineContext.Key<El> {}
        val a = El(k1, "a")
        val b = El(k2, "b")
        // The first argument is the element added last and the second the rest, so
        // CombinedContext(b, a) prints and folds as a then b.
        val ab = CombinedContext(b, a)
        assertSame(a, ab[k1])
        assertSame(b, ab[k2])
        assertEquals("[a, b]", ab.toString())
        assertEquals(listOf("a", "b"), ab.fold(listOf<String>()) { names, element -> names + element.toString() })
        // Removing one key from a two-element context returns the remaining element itself;
        // removing an element's own key from it gives EmptyCoroutineContext.
        assertSame(a, ab.minusKey(k2))
        assertSame(b, ab.minusKey(k1))
        assertSame(EmptyCoroutineContext, a.minusKey(k1))
        // Equality compares contents, not identity.
        assertEquals(CombinedContext(b, a), ab)
        // Adding an element whose key is already present drops the old one, here a, and puts the
        // new one last: "[b, c]".
        assertEquals("[b, c]", (ab + El(k1, "c")).toString())
    }

    @Test
    fun smallMergedClasses() {
        val reader = object : ByteBufferReader() {}
        assertSame(Utf8.getDefault(), util.Defaults.instance)
        // offset 2 skips the two 9s and size 4 covers the next four bytes; little-endian, bytes
        // 1,0 read as 1 and 2,0 as 2, while index 4, at size, gives 0 rather than reading past it.
        reader.buffer = ByteBuffer.wrap(byteArrayOf(9, 9, 1, 0, 2, 0)).order(ByteOrder.LITTLE_ENDIAN)
        reader.offset = 2
        reader.size = 4
        assertEquals(listOf(1, 2, 0), listOf(reader.readShort(0), reader.readShort(2), reader.readShort(4)))

        // Five samples over [0, 1] are 0.25 apart: 0.3 lies 0.2 of the way from sample 1 (0.5) to
        // sample 2 (1), giving 0.5 + 0.2 × 0.5 = 0.6, and an input of 2 gives the last sample, 1.
        val interpolator = object : LookupInterpolator(floatArrayOf(0f, 0.5f, 1f, 1f, 1f)) {}
        assertEquals(0.6f, interpolator.getInterpolation(0.3f), 1e-5f)
        assertEquals(1f, interpolator.getInterpolation(2f), 0f)

        // keys is the shared emptySet instance itself, not just an equal set.
        assertSame(emptySet<Any>(), AppState.INSTANCE.keys)

        // Sorting each array changes nothing, so every attribute-id array is already in ascending
        // order.
        for (ids in listOf(AttrIds.toolbarAttrs, AttrIds.chipAttrs, AttrIds.textAppearanceAttrs,
                AttrIds.editTextAttrs, AttrIds.iconAttrs)) assertArrayEquals(ids.sortedArray(), ids)
    }

    @Test
    fun observerAdapterPassesValuesOnAndEqualsByFunction() {
        val seen = mutableListOf<Any?>()
        val function: (Any?) -> Unit = { seen += it }
        // Values are passed straight to the function; equality depends on the function alone, so
        // selectors 0 and 1 compare equal with the same function and a different lambda does not.
        val adapter = LiveDataObserverAdapter(1, function)
        adapter.onChanged("x")
        assertEquals(listOf<Any?>("x"), seen)
        assertEquals(adapter, LiveDataObserverAdapter(0, function))
        assertNotEquals(adapter, LiveDataObserverAdapter(1) { _: Any? -> })
    }

    @Test
    fun preferenceActionsSetAndRemoveOneKey() {
        val key = stringPreferencesKey("pin")
        val prefs = mutablePreferencesOf()
        // The same actions work on an in-memory MutablePreferences without any DataStore.
        SetPreferenceAction(key, "1234", null).invoke(prefs, null)
        assertEquals("1234", prefs[key])
        RemovePreferenceAction(key, null).invoke(prefs, null)
        assertNull(prefs[key])
    }
}
