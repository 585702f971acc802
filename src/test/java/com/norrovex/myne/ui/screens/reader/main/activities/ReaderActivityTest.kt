/*
 * Launches ReaderActivity in Robolectric and checks its window setup, do-not-disturb handling,
 * text settings, auto-scroll, saved position and chapter list. libraryItem fetches an EPUB from
 * CatalogueServer into the app's files and inserts a row whose id goes into the intent built by
 * reader. loaded waits for the view model to stop loading, and screen idles the main looper before
 * returning the Compose tree.
 */
package com.norrovex.myne.ui.screens.reader.main.activities

import android.app.NotificationManager
import android.app.NotificationManager.INTERRUPTION_FILTER_ALL
import android.app.NotificationManager.INTERRUPTION_FILTER_NONE
import android.app.NotificationManager.INTERRUPTION_FILTER_PRIORITY
import android.content.Intent
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderFont
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppServices
import unnamed.CatalogueServer
import unnamed.Composition
import unnamed.LibraryItem
import unnamed.PreferencesHolder
import unnamed.ReaderData
import unnamed.ThemeSettings
import unnamed.UiExtensions

@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesHolder(context).sharedPreferences
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    /**
     * Its database is where items and reading positions are inserted and read back.
     */
    private val services = AppServices.create(context)

    /**
     * Returns a controller not yet created; chapterIndex is put only when a chapter is given, so
     * by default the activity picks the chapter itself.
     */
    private fun reader(chapter: Int? = null, id: Int = 1) = Robolectric.buildActivity(ReaderActivity::class.java,
        Intent(context, ReaderActivity::class.java).putExtra("libraryItemId", id).apply { chapter?.let { putExtra("chapterIndex", it) } })

    /** Once the book's loading ended (it runs on other threads too). */
    private fun ReaderActivity.loaded() = apply {
        // Runs at most 500 rounds of a 10 ms sleep and a looper idle, stopping once isLoading is
        // false. After about 5 s it returns anyway, so a later assertion fails instead.
        repeat(500) { if (viewModel.uiState.value.isLoading) Thread.sleep(10).also { shadowOf(Looper.getMainLooper()).idle() } }
    }

    private fun ReaderActivity.screen() = shadowOf(Looper.getMainLooper()).idle().let { Composition.of(this)!!.root }

    @Test
    fun startsFullScreenWithSettingsAndContent() {
        val activity = reader().setup().get()
        val window = activity.window
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertFalse(window.decorFitsSystemWindows())
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.attributes.layoutInDisplayCutoutMode)
        val insets = window.insetsController!!
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.systemBarsBehavior)
        // None of the system bar or cutout types is requested visible, so all are hidden.
        assertEquals(0, insets.requestedVisibleTypes and (WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()))
        // The activity's settings view model is the very ThemeSettings held in its ViewModelStore,
        // not a second instance.
        assertSame(activity.settingsViewModel, activity.viewModelStore.values.single { it is ThemeSettings })
        assertEquals(1, activity.screen().all().count { it.kind == "TopBar" })
    }

    @Test
    fun doNotDisturbWhileReadingWhenSet() {
        // Granting policy access lets setInterruptionFilter take effect in the shadow.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(INTERRUPTION_FILTER_ALL)
        val off = reader().setup()
        // reader_dnd is unset here, so opening the reader leaves the filter alone.
        assertEquals(INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        off.pause().stop().destroy()

        prefs.edit().putBoolean("reader_dnd", true).commit()
        val on = reader().setup()
        assertEquals(INTERRUPTION_FILTER_NONE, notifications.currentInterruptionFilter)
        on.pause()
        // Pausing restores the filter that was on before.
        assertEquals(INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        // Nothing stays registered after pause, so the receiver lives only between resume and
        // pause.
        assertTrue(shadowOf(context).registeredReceivers.isEmpty())
        // A filter the user picks while reading is the one restored.
        on.resume()
        notifications.setInterruptionFilter(INTERRUPTION_FILTER_PRIORITY)
        context.sendBroadcast(Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
        // Delivers the broadcast, so the activity takes PRIORITY as the filter to restore.
        shadowOf(Looper.getMainLooper()).idle()
        on.pause()
        assertEquals(INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
    }

    /** A library item whose EPUB the stand-in server made. */
    private fun libraryItem(): Int {
        // start returns the server's base URL; the EPUB is fetched from it and written to filesDir
        // as 1342.epub.
        val file = File(context.filesDir, "1342.epub").apply { writeBytes(URL(CatalogueServer.start() + "/epub/1342.epub").readBytes()) }
        // The row's title is just P with no authors, while the reader later shows others, so those
        // do not come from this row. insert's new row id is narrowed to Int for the intent.
        return runBlocking { services.database.libraryDao.insert(LibraryItem(bookId = 1342, title = "P", authors = "", filePath = file.path, createdAt = 1)) }.toInt()
    }

    /**
     * Each label is clicked on a freshly idled tree, and a missing label fails with the label as
     * its message.
     */
    private fun ReaderActivity.click(vararg labels: String) = labels.forEach { assertTrue(it, screen().click(it)) }

    private fun ReaderActivity.shownChapter() = screen().all().single { it.kind == "List" }.value

    @Test
    fun textSettingsChangeTheTextAndAreSaved() {
        // Written before launch so the view model starts from them.
        prefs.edit().putInt("reader_font_size", 120).putString("reader_font_style", "serif")
            .putFloat("reader_line_height", 1.5f).putFloat("reader_auto_scroll_speed", 0.3f).commit()
        val activity = reader(id = libraryItem()).setup().get().loaded()
        val vm = activity.viewModel
        val start = vm.uiState.value
        assertEquals(listOf(120, ReaderFont.Serif, 1.5f, 0.3f), listOf(start.fontSize, start.fontFamily, start.lineHeight, start.autoScrollSpeed))

        activity.click("Text settings", "Font size +", "Line height -", "Auto-scroll speed -", "Font style")
        val dialog = activity.screen().all().single { it.kind == "Dialog" }
        assertEquals("Font style", dialog.children.first().text)
        assertEquals("Serif", dialog.all().single { it.kind == "Icon" }.parent!!.children.first().text)
        activity.click("System Default")
        // The new state is 120 plus one step = 130, 1.5 − 0.1, 0.3 down to 0.1, and System, with
        // every other field unchanged. The text then gets 18 × 130 % = 23.4, asserted as 23 sp,
        // and 23 × 1.4 = 32.2, asserted as 32 sp.
        assertEquals(start.copy(fontSize = 130, lineHeight = 1.5f - 0.1f, autoScrollSpeed = 0.1f, fontFamily = ReaderFont.System), vm.uiState.value)
        // Each change is also saved, the font style as the string system.
        assertEquals(listOf(130, 1.5f - 0.1f, 0.1f, "system"), listOf(prefs.getInt("reader_font_size", 0),
            prefs.getFloat("reader_line_height", 0f), prefs.getFloat("reader_auto_scroll_speed", 0f), prefs.getString("reader_font_style", null)))
        // The chapter text follows: 18 sp at 100 %, the line height times the size, the font.
        assertEquals(listOf(UiExtensions.sp(23), UiExtensions.sp(32), ReaderFont.System.fontFamily),
            activity.screen().all().single { it.kind == "List" }.children[1].style)
    }

    @Test
    fun autoScrollMovesOnUntilSwitchedOffOrAtTheEnd() {
        val activity = reader(id = libraryItem()).setup().get().loaded()
        val looper = shadowOf(Looper.getMainLooper())
        activity.click("Text settings", "Auto-scroll")
        // Five seconds of looper time bring the list to chapter 1.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(1, activity.shownChapter())
        activity.click("Auto-scroll")
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(1, activity.shownChapter())
        activity.click("Auto-scroll")
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(2, activity.shownChapter())
        // Reaching index 2, the last of the three chapters, turned the switch off by itself.
        assertEquals(false, activity.screen().all().single { it.kind == "Switch" }.value)
    }

    @Test
    fun restoresSavesAndJumpsToChapters() {
        val id = libraryItem()
        val readerDao = services.database.readerDao
        runBlocking { readerDao.insert(ReaderData(id, 1, 40)) }
        val activity = reader(id = id).setup().get().loaded()
        val screen = activity.screen()
        val bar = screen.all().single { it.kind == "TopBar" }
        assertEquals(listOf("Pride and Prejudice", "Subjects"), bar.parent!!.all().mapNotNull { it.text.takeIf { _ -> it.kind == "Text" } }.toList())
        // The progress shown is 2/3, with chapter index 1 open out of three.
        assertEquals(2 / 3f, screen.all().single { it.kind == "ProgressBar" }.value)
        assertEquals(1, activity.shownChapter())

        activity.click("Chapters", "Bookshelves")
        assertEquals(2, activity.shownChapter())
        // The jump is saved at once, before the activity leaves.
        assertEquals(ReaderData(id, 2, 0), runBlocking { readerDao.getReaderItem(id) })
        assertTrue(activity.screen().click("Back"))
        assertTrue(activity.isFinishing)

        // A chapter the intent asks for wins over the saved one; leaving saves where the reader is.
        val controller = reader(0, id).setup()
        assertEquals(0, controller.get().loaded().shownChapter())
        controller.pause().stop().destroy()
        // Idling lets the save made on leaving finish before the row is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ReaderData(id, 0, 0), runBlocking { readerDao.getReaderItem(id) })
    }

    @Test
    fun showsTheLibraryItemsChapters() {
        val activity = reader(id = libraryItem()).setup().get().loaded()
        assertEquals(listOf("Pride and Prejudice", "Austen, Jane"), activity.viewModel.uiState.value.let { listOf(it.title, it.authors) })
        val list = activity.screen().all().single { it.kind == "List" }
        // Chapter titles and bodies alternate; a body's parts are joined by blank lines.
        assertEquals(listOf("Pride and Prejudice", "Pride and Prejudice\n\nAusten, Jane", "Subjects", "Courtship -- Fiction\n\nLove stories",
            "Bookshelves", "Best Books Ever Listings"), list.all().mapNotNull { it.text }.toList())
        // An item the library lacks: its error instead.
        assertEquals("No library item 99", reader(id = 99).setup().get().loaded().screen().all().single { it.kind == "List" }.children.single().text)
    }
}
