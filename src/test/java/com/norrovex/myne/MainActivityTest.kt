/*
 * Launches MainActivity in Robolectric and checks the start route chosen from stored settings, the
 * welcome flow with its reader dialog, and how the navigation bar edits the back stack. start
 * builds a new activity on each call, so settings written between calls are read at launch. screen
 * idles the main looper so a click takes effect before the tree is read.
 */
package com.norrovex.myne

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CatalogueServer
import unnamed.Composition
import unnamed.PreferencesHolder
import unnamed.UiNode
import unnamed.WelcomeDataStore

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The home route loads the catalogue: from the stand-in server. */
    @Before
    fun server() {
        CatalogueServer.start()
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.screen(): UiNode {
        // Runs the recompositions queued by the last click before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        return Composition.of(this)!!.root
    }

    /**
     * Reads the current back-stack entry's destination; it throws if there is no entry.
     */
    private val MainActivity.route get() = host.currentEntry!!.destination.route

    @Test
    fun welcomeChoosesReaderThenGoesHome() {
        val activity = start()
        assertEquals("welcome_screen", activity.route)
        val welcome = activity.screen()
        assertNotNull(welcome.find("Welcome to Myne"))
        assertEquals("book_details_bg", welcome.all().first { it.kind == "Image" }.text)

        assertTrue(welcome.click("Inbuilt reader"))
        val dialog = activity.screen().all().single { it.kind == "Dialog" }
        assertEquals(listOf("Inbuilt reader" to true, "External reader" to false),
            dialog.all().filter { it.kind == "RadioButton" }.map { it.text to it.value }.toList())
        dialog.click("External reader")
        activity.screen().click("Confirm")
        val chosen = activity.screen()
        assertNull(chosen.all().firstOrNull { it.kind == "Dialog" })
        // The getter's default is true, so false proves the choice was written.
        assertFalse(PreferencesHolder(context).sharedPreferences.getBoolean("internal_reader", true))
        assertNotNull(chosen.find("External reader"))

        assertTrue(chosen.click("Get started"))
        activity.screen()
        assertEquals("home", activity.route)
        // Get started also stores onboarding as done.
        assertTrue(WelcomeDataStore(context).readOnBoardingState())
        // The welcome screen was popped, so back leaves the app.
        activity.onBackPressed()
        // isFinishing shows back left the activity rather than going to another route.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun dialogCancelKeepsTheSetting() {
        val activity = start()
        activity.screen().click("Inbuilt reader")
        activity.screen().click("External reader")
        activity.screen().click("Cancel")
        assertNull(activity.screen().all().firstOrNull { it.kind == "Dialog" })
        // Still true or absent: Cancel wrote no false.
        assertTrue(PreferencesHolder(context).sharedPreferences.getBoolean("internal_reader", true))
    }

    @Test
    fun startRouteFollowsSettings() {
        kotlinx.coroutines.runBlocking { WelcomeDataStore(context).saveOnBoardingState(true) }
        assertEquals("home", start().route)

        // commit writes at once, so the next start reads launch_library_at_start and opens
        // library.
        PreferencesHolder(context).sharedPreferences.edit().putBoolean("launch_library_at_start", true).commit()
        val activity = start()
        assertEquals("library", activity.route)
        activity.host.navigate("settings")
        activity.screen()
        assertEquals("settings", activity.route)
        activity.onBackPressed()
        // settings was pushed above library, so back returns there.
        assertEquals("library", activity.route)

        // The navigation bar: a top route takes the place of the one left, and home stays below the others.
        activity.screen().click("Discover")
        activity.screen().click("Categories")
        activity.screen().click("Settings")
        // Three bar clicks starting from library leave only home and the last route chosen.
        assertEquals(listOf("home", "settings"), activity.host.controller.backStackState.entries.map { it.destination.route })
        // The selected item is the one whose value is true.
        assertEquals("Settings", activity.screen().all().single { it.kind == "NavigationBarItem" && it.value == true }.text)
        activity.screen().click("Discover")
        // Choosing Discover, the home route, drops everything above it.
        assertEquals(listOf("home"), activity.host.controller.backStackState.entries.map { it.destination.route })
    }
}
