/*
 * Opens MainActivity at the settings, open source licences and about routes and clicks rows. It
 * then checks what the screen shows and what reaches SharedPreferences, the clipboard, toasts and
 * started intents. open navigates right after setup, and screen idles the main looper before each
 * read so the last click is applied. prefs reads, through PreferencesHolder, the store the app's
 * settings are asserted in.
 */
package com.norrovex.myne

import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import unnamed.Composition
import unnamed.PreferencesHolder
import unnamed.UiNode

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesHolder(context).sharedPreferences

    private fun open(route: String) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.host.navigate(route) }

    private fun MainActivity.screen(): UiNode {
        shadowOf(Looper.getMainLooper()).idle()
        return Composition.of(this)!!.root
    }

    /**
     * Values of every Switch in tree order, top row first.
     */
    private fun UiNode.switches() = all().filter { it.kind == "Switch" }.map { it.value }.toList()

    @Test
    fun settingsSaveAndShowEachChange() {
        val activity = open("settings")
        val screen = activity.screen()
        // Defaults before any change: only the second and third switches are on.
        assertEquals(listOf(false, true, true, false, false), screen.switches())
        // The first row is the AMOLED theme's.
        screen.all().first { it.kind == "Switch" }.onClick!!()
        assertEquals(listOf(true, true, true, false, false), activity.screen().switches())
        // The default false is returned when the key is absent, so true proves the write.
        assertEquals(true, prefs.getBoolean("amoled_theme", false))

        activity.screen().click("Theme")
        val dialog = activity.screen().all().single { it.kind == "Dialog" }
        assertEquals(listOf("Light" to false, "Dark" to false, "Auto" to true),
            dialog.all().filter { it.kind == "RadioButton" }.map { it.text to it.value }.toList())
        dialog.click("Dark")
        activity.screen().click("Confirm")
        val chosen = activity.screen()
        assertNull(chosen.all().firstOrNull { it.kind == "Dialog" })
        // A settings row holds its label, with the current value as the second sibling.
        assertEquals("Dark", chosen.find("Theme")!!.parent!!.children[1].text)
        // Dark is saved as 1; getting the default 2 would show nothing was saved.
        assertEquals(1, prefs.getInt("theme_settings", 2))

        chosen.click("Open source licences")
        val osl = activity.screen()
        assertEquals("osl_screen", activity.host.currentEntry!!.destination.route)
        assertEquals(listOf("jsoup", "MIT License"), osl.find("jsoup")!!.parent!!.children.map { it.text })
        // Twelve licence cards, with jsoup's showing its name and then its licence.
        assertEquals(12, osl.all().count { it.kind == "Card" })
    }

    @Test
    fun defaultReaderDialogSavesTheChoice() {
        val activity = open("settings")
        activity.screen().click("Default reader")
        // The dialog's first child is its title.
        assertEquals("Default reader", activity.screen().all().single { it.kind == "Dialog" }.children[0].text)
        activity.screen().click("External reader")
        activity.screen().click("Confirm")
        assertEquals("External reader", activity.screen().find("Default reader")!!.parent!!.children[1].text)
        assertEquals(false, prefs.getBoolean("internal_reader", true))
    }

    @Test
    fun aboutRowsStartTheirActivitiesOrShowErrorOrCopy() {
        val activity = open("about_screen")
        val app = shadowOf(context)
        activity.screen().click("Send feedback")
        // nextStartedActivity hands back each recorded intent once, in launch order.
        val mail = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        activity.screen().click("Source code")
        val link = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://github.com/example-org/example-app", link.action to link.dataString)

        // From here Robolectric throws ActivityNotFoundException for intents nothing resolves, so
        // Website's start fails and the app shows its Error toast instead.
        app.checkActivities(true)
        activity.screen().click("Website")
        // The failed start recorded no intent.
        assertNull(app.nextStartedActivity)
        assertEquals("Error", ShadowToast.getTextOfLatestToast())

        // Android 13 and later show their own notice of a copy; 12L and before, the app's toast.
        activity.screen().click("4.9.1")
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("4.9.1", clipboard!!.primaryClip!!.getItemAt(0).text)
        // One toast so far, the Error one: at this SDK level the copy added none.
        assertEquals(1, ShadowToast.shownToastCount())
        // SDK_INT is a static field, so it is swapped by reflection and set back to 35 in finally
        // even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            activity.screen().click("4.9.1")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }
}
