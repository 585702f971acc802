/*
 * Drives MainActivity's home, search, category and language screens in Robolectric against
 * CatalogueServer, reading the Compose tree as UiNode values. Each test starts the server and
 * saves onboarding as done before the lazy activity is first built. It then calls settle, which
 * steps the main looper and polls the tree until a condition holds. Book cards are told apart from
 * other cards by holding an Image.
 */
package com.norrovex.myne

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.UiNode
import unnamed.WelcomeDataStore

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Built on first access, which comes after start has run, so the activity opens with the
     * server up and onboarding already saved.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Before
    fun start() {
        CatalogueServer.start()
        // Blocks until the state is stored, before any test touches the activity.
        kotlinx.coroutines.runBlocking { WelcomeDataStore(RuntimeEnvironment.getApplication()).saveOnBoardingState(true) }
    }

    @After
    fun serverUp() {
        // failing is a flag on CatalogueServer itself, not on this test instance, so a test that
        // set it would leave it set for later tests.
        CatalogueServer.failing = false
    }

    /**
     * Polls at most 200 rounds. Each round advances the main looper's clock 10 ms, checks the
     * fresh root, then sleeps 10 ms so loads on other threads can finish. That gives about 2 s of
     * looper time in all, after which the printed tree becomes the failure message.
     */
    private fun settle(until: (UiNode) -> Boolean): UiNode {
        repeat(200) {
            // The clock moves, so the language sheet's wait runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = Composition.of(activity)!!.root
            if (until(root)) return root
            Thread.sleep(10)
        }
        throw AssertionError(Composition.of(activity)!!.root.print())
    }

    /**
     * A Card holding an Image yields its first Text, the title; a Card without an Image is left
     * out, and titles keep tree order.
     */
    private fun titles(root: UiNode) = root.all().filter { card -> card.kind == "Card" && card.all().any { it.kind == "Image" } }.map { card -> card.all().first { it.kind == "Text" }.text }.toList()

    private fun settleTitles(count: Int) = settle { titles(it).size == count }

    /**
     * Composes once without idling the looper, so it sees the state just after a click, before the
     * reload finishes.
     */
    private fun showsLoading() = Composition.of(activity)!!.run { compose(); root.all().any { it.kind == "ProgressIndicator" } }

    @Test
    fun homeLoadsEveryPageInOrder() {
        // Eleven cards means every page was appended in order; the first page alone holds four, as
        // BookRepositoryTest shows.
        val root = settleTitles(11)
        assertEquals(listOf("Pride and Prejudice", "Frankenstein; Or, The Modern Prometheus", "Alice's Adventures in Wonderland", "Romeo & Juliet",
            "Hamlet, Prince of Denmark", "Peter Pan", "Moby Dick; Or, The Whale", "Les Misérables, Tome I", "Candide",
            "Faust: Der Tragödie erster Teil", "Kinder- und Hausmärchen"), titles(root))
        assertNotNull(root.find("Discover"))
        val card = root.all().first { it.kind == "Card" && it.all().any { c -> c.kind == "Image" } }
        // drop(1) skips the title, leaving author, format and download count.
        assertEquals(listOf("Austen, Jane", "EPUB", "52000 downloads"), card.all().filter { it.kind == "Text" }.drop(1).map { it.text }.toList())
        val cover = card.all().single { it.kind == "Image" }
        assertTrue((cover.value as String).matches(Regex("http://127\\.0\\.0\\.1:\\d+/.*")))
        assertEquals("placeholder_cat", cover.children.single().text)
        assertNull(root.all().firstOrNull { it.kind == "ProgressIndicator" })
    }

    @Test
    fun cardOpensBookDetail() {
        settleTitles(11).click("Peter Pan")
        assertEquals("book_detail_screen/{bookId}", activity.host.currentEntry!!.destination.route)
        assertEquals("16", activity.host.currentEntry!!.arguments.getString("bookId"))
    }

    @Test
    fun languageReloadsFromFirstPage() {
        settleTitles(11).click("Language")
        settle { it.find("French") != null }.click("French")
        // The sheet closes, then the list loads again from the first page: the French books alone, not added to the others.
        val root = settleTitles(2)
        assertEquals(listOf("Les Misérables, Tome I", "Candide"), titles(root))
        assertNull(root.find("Select language"))
        // A Text reading French remains once the sheet is gone, so the chosen language stays on
        // screen.
        assertNotNull(root.all().firstOrNull { it.kind == "Text" && it.text == "French" })
    }

    @Test
    fun searchShowsResultsThenCloses() {
        settleTitles(11).click("Search")
        assertTrue(settle { it.all().any { n -> n.kind == "TextField" } }.type("Shakespeare"))
        assertEquals(listOf("Romeo & Juliet", "Hamlet, Prince of Denmark"), titles(settleTitles(2)))
        // Close clears the query first, showing the list again; with the query empty it closes the search.
        settle { true }.click("Close Icon")
        // After the first close the field is still there, only emptied, with all eleven titles
        // back.
        assertEquals("", settleTitles(11).all().single { it.kind == "TextField" }.value)
        settle { true }.click("Close Icon")
        assertNotNull(settle { r -> r.all().none { it.kind == "TextField" } }.find("Discover"))
        // Back while searching clears the search instead of leaving the screen.
        settle { true }.click("Search")
        settle { it.all().any { n -> n.kind == "TextField" } }.type("Hamlet")
        activity.onBackPressed()
        assertEquals("", settleTitles(11).all().single { it.kind == "TextField" }.value)
    }

    @Test
    fun categoryListsItsBooksWithLanguageFilter() {
        activity.host.navigate("categories")
        assertTrue(settle { it.find("Romance") != null }.click("Children"))
        assertEquals("category_detail_screen/{category}", activity.host.currentEntry!!.destination.route)
        val root = settleTitles(3)
        assertNotNull(root.all().firstOrNull { it.kind == "Text" && it.text == "Children" })
        assertEquals(listOf("Alice's Adventures in Wonderland", "Peter Pan", "Kinder- und Hausmärchen"), titles(root))
        root.click("Language")
        settle { it.find("German") != null }.click("German")
        assertEquals(listOf("Kinder- und Hausmärchen"), titles(settleTitles(1)))
    }

    @Test
    fun failedLoadShowsRetryAndRetryReloads() {
        // Set before the lazy activity exists, so its very first load fails.
        CatalogueServer.failing = true
        val failed = settle { it.find("Retry") != null }
        assertEquals(emptyList<String>(), titles(failed))
        CatalogueServer.failing = false
        failed.click("Retry")
        // Checked before settling, so the loading indicator is seen while the retried load runs.
        assertTrue(showsLoading())
        assertNull(settleTitles(11).find("Retry"))
    }
}
