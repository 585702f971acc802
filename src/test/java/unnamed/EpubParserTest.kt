/*
 * Tests EpubParser's steps for reading an EPUB archive. It lists zip entries, finds the OPF
 * package through META-INF/container.xml, and collects NCX nav points. It then builds a book whose
 * chapters follow either the table of contents or the spine. Archives are written to temporary
 * files from name and text pairs, while container errors are checked against in-memory entry maps.
 * Each error is an EpubException whose message names the missing part.
 */
package unnamed

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.w3c.dom.Element

@RunWith(RobolectricTestRunner::class)
class EpubParserTest {
    private val parser = EpubParser()

    /**
     * The rootfile path is percent-encoded; the parser must decode it to find the entry named
     * "OEBPS/my book.opf".
     */
    private val container = """<container><rootfiles><rootfile full-path="OEBPS/my%20book.opf"/></rootfiles></container>"""
    private val opf = """<package><metadata><title>T</title></metadata><manifest><item id="c1" href="c1.xhtml"/></manifest>
        |<spine><itemref idref="c1"/></spine></package>""".trimMargin()
    /**
     * Nested navPoints are collected but the prefixed ncx:navPoint is not, giving a, a1, b in
     * document order.
     */
    private val ncx = """<ncx><navMap><navPoint id="a"><navPoint id="a1"/></navPoint><ncx:navPoint id="x"/><navPoint id="b"/></navMap></ncx>"""

    private fun item(name: String, text: String) = name to ZipItem(name, text.toByteArray())

    /**
     * Writes each pair as an entry of a temporary file that is deleted when the JVM exits.
     */
    private fun zip(vararg files: Pair<String, String>) = File.createTempFile("book", ".epub").apply {
        deleteOnExit()
        ZipOutputStream(outputStream()).use { zip ->
            for ((name, text) in files) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
    }

    @Test
    fun readsZipEntries() {
        // The directory entry "META-INF/" is left out of the result, and the remaining keys keep
        // archive order.
        val file = zip("META-INF/" to "", "META-INF/container.xml" to container,
            "OEBPS/my book.opf" to opf, "OEBPS/toc.ncx" to ncx, "OEBPS/c1.xhtml" to "<html/>")
        val entries = parser.readZipEntries(file.path)
        assertEquals(listOf("META-INF/container.xml", "OEBPS/my book.opf", "OEBPS/toc.ncx", "OEBPS/c1.xhtml"), entries.keys.toList())
        assertArrayEquals(ncx.toByteArray(), entries.getValue("OEBPS/toc.ncx").bytes)
        assertEquals(0, entries.getValue("OEBPS/c1.xhtml").bytes.size)

        // parseContainer reads container.xml, decodes the rootfile path, and returns that path
        // together with the package's spine element.
        val opfPackage = parser.parseContainer(entries)
        assertEquals("OEBPS/my book.opf", opfPackage.opfFilePath)
        assertEquals("itemref", (opfPackage.spine as Element).childElements().single().tagName)
    }

    @Test
    fun containerErrors() {
        fun failure(vararg items: Pair<String, ZipItem>) =
            assertThrows(EpubException::class.java) { parser.parseContainer(linkedMapOf(*items)) }.message

        assertEquals("META-INF/container.xml file missing", failure(item("OEBPS/my book.opf", opf)))
        assertEquals(".opf file missing", failure(item("META-INF/container.xml", container)))
        assertEquals(
            ".opf file spine section missing",
            failure(item("META-INF/container.xml", container), item("OEBPS/my book.opf", opf.replace(Regex("<spine>.*</spine>"), "")))
        )
        // A namespace-prefixed spine is still accepted, and its node name keeps the prefix.
        val prefixed = opf.replace("<spine>", "<opf:spine>").replace("</spine>", "</opf:spine>")
        assertEquals("opf:spine", parser.parseContainer(linkedMapOf(item("META-INF/container.xml", container),
            item("OEBPS/my book.opf", prefixed))).spine.nodeName)
    }

    @Test
    fun collectsNavPointsInDocumentOrder() {
        val navMap = ncx.toByteArray().parseXmlDocument()!!.documentElement
        assertEquals(listOf("a", "a1", "b"), parser.collectNavPoints(navMap).map { it.getAttribute("id") })
        // A null navMap gives an empty list rather than an error.
        assertEquals(0, parser.collectNavPoints(null).size)
    }

    @Test
    fun createsBooksInTocOrSpineOrder() {
        // The spine order is y, z, x, and z's file is absent from the archive, so the spine-based
        // chapters are Two then One.
        val book = """<package><metadata><dc:title>T</dc:title><dc:creator>A</dc:creator><dc:creator>B</dc:creator></metadata>
            |<manifest><item id="x" href="Text/one.xhtml"/><item id="y" href="Text/two%20b.xhtml"/><item id="z" href="gone.xhtml"/></manifest>
            |<spine><itemref idref="y"/><itemref idref="z"/><itemref idref="x"/></spine></package>""".trimMargin()
        // "Part" points into the same file as "First" with a fragment and does not become its own
        // chapter. "Second" uses a relative, percent-encoded path that must resolve to
        // OEBPS/Text/two b.xhtml.
        val toc = """<ncx><navMap><navPoint><navLabel><text>First</text></navLabel><content src="Text/one.xhtml"/>
            |<navPoint><navLabel><text>Part</text></navLabel><content src="Text/one.xhtml#p2"/></navPoint></navPoint>
            |<navPoint><navLabel><text>Second</text></navLabel><content src="../OEBPS/Text/two%20b.xhtml"/></navPoint></navMap></ncx>""".trimMargin()
        // The expected chapter text keeps the h1 and the paragraph, separated by a blank line and
        // with the entity decoded, and leaves out the head title.
        fun page(title: String) = "<html><head><title>$title</title></head><body><h1>$title</h1><p>a &amp; b</p></body></html>"
        val files = arrayOf("META-INF/container.xml" to container.replace("my%20book", "content"), "OEBPS/content.opf" to book,
            "OEBPS/Text/one.xhtml" to page("One"), "OEBPS/Text/two b.xhtml" to page("Two"))
        fun book(useToc: Boolean, vararg more: Pair<String, String>) = runBlocking { parser.createEpubBook(zip(*files, *more).path, useToc) }
        fun chapters(useToc: Boolean) = book(useToc, "OEBPS/toc.ncx" to toc).chapters.map { it.title to it.text }

        val spine = listOf("Two" to "Two\n\na & b", "One" to "One\n\na & b")
        assertEquals(spine, chapters(false))
        assertEquals(listOf("First" to spine[1].second, "Second" to spine[0].second), chapters(true))
        // Without a toc the spine gives the chapters; a missing file and a missing cover are left out.
        val noToc = book(true)
        // Authors from repeated creator elements are joined with a comma and a space.
        assertEquals(listOf("T", "A, B", null, spine), listOf(noToc.title, noToc.authors, noToc.coverImage, noToc.chapters.map { it.title to it.text }))
    }

    @Test
    fun generatesIds() {
        // An id is a millisecond time, a hyphen, and a number from 1000 to 9998.
        val (time, suffix) = parser.generateId().split("-")
        assertTrue(time.toLong() <= System.currentTimeMillis())
        assertTrue(suffix.toInt() in 1000..9998)
    }
}
