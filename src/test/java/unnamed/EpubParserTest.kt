package unnamed

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.w3c.dom.Element

class EpubParserTest {
    private val parser = EpubParser()

    private val container = """<container><rootfiles><rootfile full-path="OEBPS/my%20book.opf"/></rootfiles></container>"""
    private val opf = """<package><metadata><title>T</title></metadata><manifest><item id="c1" href="c1.xhtml"/></manifest>
        |<spine><itemref idref="c1"/></spine></package>""".trimMargin()
    private val ncx = """<ncx><navMap><navPoint id="a"><navPoint id="a1"/></navPoint><ncx:navPoint id="x"/><navPoint id="b"/></navMap></ncx>"""

    private fun item(name: String, text: String) = name to ZipItem(name, text.toByteArray())

    @Test
    fun readsZipEntries() {
        val file = File.createTempFile("book", ".epub").apply { deleteOnExit() }
        ZipOutputStream(file.outputStream()).use { zip ->
            for ((name, text) in listOf("META-INF/" to "", "META-INF/container.xml" to container,
                "OEBPS/my book.opf" to opf, "OEBPS/toc.ncx" to ncx, "OEBPS/c1.xhtml" to "<html/>")) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        val entries = parser.readZipEntries(file.path)
        assertEquals(listOf("META-INF/container.xml", "OEBPS/my book.opf", "OEBPS/toc.ncx", "OEBPS/c1.xhtml"), entries.keys.toList())
        assertArrayEquals(ncx.toByteArray(), entries.getValue("OEBPS/toc.ncx").bytes)
        assertEquals(0, entries.getValue("OEBPS/c1.xhtml").bytes.size)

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
        val prefixed = opf.replace("<spine>", "<opf:spine>").replace("</spine>", "</opf:spine>")
        assertEquals("opf:spine", parser.parseContainer(linkedMapOf(item("META-INF/container.xml", container),
            item("OEBPS/my book.opf", prefixed))).spine.nodeName)
    }

    @Test
    fun collectsNavPointsInDocumentOrder() {
        val navMap = ncx.toByteArray().parseXmlDocument()!!.documentElement
        assertEquals(listOf("a", "a1", "b"), parser.collectNavPoints(navMap).map { it.getAttribute("id") })
        assertEquals(0, parser.collectNavPoints(null).size)
    }

    @Test
    fun generatesIds() {
        val (time, suffix) = parser.generateId().split("-")
        assertTrue(time.toLong() <= System.currentTimeMillis())
        assertTrue(suffix.toInt() in 1000..9998)
    }
}
