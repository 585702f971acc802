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
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderFont
import java.io.File
import java.net.URL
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
import unnamed.ReaderSettingsUpdater
import unnamed.SliderValueAction
import unnamed.ThemeSettings

@RunWith(RobolectricTestRunner::class)
class ReaderActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesHolder(context).sharedPreferences
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    private fun reader(chapter: Int? = null, id: Int = 1) = Robolectric.buildActivity(ReaderActivity::class.java,
        Intent(context, ReaderActivity::class.java).putExtra("libraryItemId", id).apply { chapter?.let { putExtra("chapterIndex", it) } })

    /** Once the book's loading ended (it runs on other threads too). */
    private fun ReaderActivity.loaded() = apply {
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
        assertEquals(0, insets.requestedVisibleTypes and (WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()))
        assertSame(activity.settingsViewModel, activity.viewModelStore.values.single { it is ThemeSettings })
        assertEquals(1, activity.screen().all().count { it.kind == "TopBar" })
    }

    @Test
    fun doNotDisturbWhileReadingWhenSet() {
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(INTERRUPTION_FILTER_ALL)
        val off = reader().setup()
        assertEquals(INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        off.pause().stop().destroy()

        prefs.edit().putBoolean("reader_dnd", true).commit()
        val on = reader().setup()
        assertEquals(INTERRUPTION_FILTER_NONE, notifications.currentInterruptionFilter)
        on.pause()
        assertEquals(INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
        assertTrue(shadowOf(context).registeredReceivers.isEmpty())
        // A filter the user picks while reading is the one restored.
        on.resume()
        notifications.setInterruptionFilter(INTERRUPTION_FILTER_PRIORITY)
        context.sendBroadcast(Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        on.pause()
        assertEquals(INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
    }

    @Test
    fun appliesAndSavesTextSettings() {
        prefs.edit().putInt("reader_font_size", 120).putString("reader_font_style", "serif")
            .putFloat("reader_line_height", 1.5f).putFloat("reader_auto_scroll_speed", 2f).commit()
        val vm = reader().setup().get().loaded().viewModel
        val start = vm.uiState.value
        assertEquals(listOf(120, ReaderFont.Serif, 1.5f, 2f), listOf(start.fontSize, start.fontFamily, start.lineHeight, start.autoScrollSpeed))

        ReaderSettingsUpdater(vm, 0).invoke(140)
        SliderValueAction(9.8f, 0.5f, ReaderSettingsUpdater(vm, 1)).invoke()
        SliderValueAction(0.3f, -0.5f, ReaderSettingsUpdater(vm, 2)).invoke()
        ReaderSettingsUpdater(vm, 3).invoke(ReaderFont.System)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start.copy(fontSize = 140, lineHeight = 10f, autoScrollSpeed = 0.1f, fontFamily = ReaderFont.System), vm.uiState.value)
        assertEquals(listOf(140, 10f, 0.1f, "system"), listOf(prefs.getInt("reader_font_size", 0),
            prefs.getFloat("reader_line_height", 0f), prefs.getFloat("reader_auto_scroll_speed", 0f), prefs.getString("reader_font_style", null)))
    }

    @Test
    fun topBarShowsChapterAndProgressAfterRestore() {
        val chapters = listOf("One", "Two", "Three", "Four").map { ReaderChapter(it, "Text of $it") }
        for ((requested, shown) in listOf(null to 1, 3 to 3)) {
            val activity = reader(requested).setup().get()
            val vm = activity.viewModel
            vm.uiState.value = vm.uiState.value.copy(title = "A Book", chapters = chapters, restorePosition = true, savedIndex = 1, savedOffset = 40)
            val screen = activity.screen()
            val bar = screen.all().single { it.kind == "TopBar" }
            assertEquals(listOf("A Book", chapters[shown].title), bar.parent!!.all().mapNotNull { it.text.takeIf { _ -> it.kind == "Text" } }.toList())
            assertEquals((shown + 1) / 4f, screen.all().single { it.kind == "ProgressBar" }.value)
            assertEquals(shown, screen.all().single { it.kind == "List" }.value)
            assertTrue(screen.click("Back"))
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun showsTheLibraryItemsChapters() {
        val file = File(context.filesDir, "1342.epub").apply { writeBytes(URL(CatalogueServer.start() + "/epub/1342.epub").readBytes()) }
        val id = runBlocking {
            AppServices.create(context).database.libraryDao.insert(LibraryItem(bookId = 1342, title = "P", authors = "", filePath = file.path, createdAt = 1))
        }
        val activity = reader(id = id.toInt()).setup().get().loaded()
        assertEquals(listOf("Pride and Prejudice", "Austen, Jane"), activity.viewModel.uiState.value.let { listOf(it.title, it.authors) })
        val list = activity.screen().all().single { it.kind == "List" }
        assertEquals(listOf("Pride and Prejudice", "Pride and Prejudice\n\nAusten, Jane\n\nCourtship -- Fiction\n\nLove stories"),
            list.all().mapNotNull { it.text }.toList())
        // An item the library lacks: its error instead.
        assertEquals("No library item 99", reader(id = 99).setup().get().loaded().screen().all().single { it.kind == "List" }.children.single().text)
    }
}
