package unnamed

import android.graphics.BitmapFactory
import android.text.Html
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import java.io.InputStream
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.ThreadLocalRandom
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.Element

class EpubParser() {
    suspend fun readBytesSuspend(stream: InputStream): ByteArray {
        // The blocking readBytes runs on the IO dispatcher; the stream is not closed here.
        return withContext(Dispatchers.IO) {
            stream.readBytes()
        }
    }

    /**
     * This finds the ".opf" file referred to in the "META-INF/container.xml" file.
     */
    fun parseContainer(map: LinkedHashMap<String, ZipItem>): OpfPackage {
        val container =
            map["META-INF/container.xml"]
                ?: throw EpubException("META-INF/container.xml file missing")

        // Only the first rootfile is used; its full-path is URL-decoded so escaped names can match
        // zip entry names. A plus sign stays a plus sign.
        val opfName =
            container.bytes.parseXmlDocument()
                ?.getElementsByTagName("rootfile")
                ?.item(0)
                ?.getAttributeValue("full-path")
                ?.let { rawPath ->
                    URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8")
                }
                ?: throw EpubException("Invalid container.xml file")

        // The decoded path must equal a zip entry name exactly, or this throws.
        val opfFile = map[opfName] ?: throw EpubException(".opf file missing")
        val opfPackage =
            opfFile.bytes.parseXmlDocument()
                ?: throw EpubException(".opf file failed to parse data")

        // check both the plain and the "opf:" prefixed tag names
        val metadata =
            opfPackage.getElementsByTagName("metadata").item(0)
                ?: opfPackage.getElementsByTagName("opf:metadata").item(0)
                ?: throw EpubException(".opf file metadata section missing")
        val manifest =
            opfPackage.getElementsByTagName("manifest").item(0)
                ?: opfPackage.getElementsByTagName("opf:manifest").item(0)
                ?: throw EpubException(".opf file manifest section missing")
        val spine =
            opfPackage.getElementsByTagName("spine").item(0)
                ?: opfPackage.getElementsByTagName("opf:spine").item(0)
                ?: throw EpubException(".opf file spine section missing")

        return OpfPackage(metadata, manifest, spine, opfName)
    }

    fun readZipEntries(path: String): LinkedHashMap<String, ZipItem> {
        // use closes the zip even if reading throws; the map holds byte arrays already read out.
        ZipFile(path).use { zip ->
            val entries = zip.entries().asSequence().filterNot { it.isDirectory }
            val map = LinkedHashMap<String, ZipItem>()
            for (entry in entries) {
                // Only container.xml, .opf and .ncx entries are read; every other entry gets an
                // empty array and can't be parsed later.
                val byteArray =
                    if (entry.name == "META-INF/container.xml" ||
                        entry.name.endsWith(".opf") ||
                        entry.name.endsWith(".ncx")
                    ) {
                        zip.getInputStream(entry).readBytes()
                    } else {
                        ByteArray(0)
                    }
                val item = ZipItem(entry.name, byteArray)
                // A duplicate name replaces the earlier value but keeps the first insertion
                // position.
                map[item.name] = item
            }
            return map
        }
    }

    /**
     * Recursively collects any element named "navPoint" from the supplied toc.
     */
    fun collectNavPoints(element: Element?): ArrayList<Element> {
        val list = ArrayList<Element>()

        // A null element yields an empty list.
        if (element != null) {
            // Matches the exact tag name, so a prefixed name such as ncx:navPoint is not
            // collected.
            if (element.tagName == "navPoint") {
                list.add(element)
            }

            // A parent is added before its descendants, giving document order.
            element.childElements().forEach { child ->
                list.addAll(collectNavPoints(child))
            }
        }

        return list
    }

    /**
     * Generates an id from the current time and a random number.
     */
    fun generateId(): String {
        // The upper bound is exclusive, so the suffix runs 1000 to 9998; two ids in the same
        // millisecond can collide.
        return "${System.currentTimeMillis()}-${ThreadLocalRandom.current().nextInt(1000, 9999)}"
    }

    /**
     * Reads the EPUB at path: its title, authors, cover and chapters with their text. With shouldUseToc the chapters
     * follow the .ncx table of contents, each file once under its first label; without it, or with no toc entries,
     * each spine item is a chapter titled by its document's title. Files the zip lacks are left out.
     */
    suspend fun createEpubBook(path: String, shouldUseToc: Boolean): EpubBook {
        val files = readZipEntries(path)
        val opf = parseContainer(files)
        val items = (opf.manifest as Element).childElements()
        val hrefs = items.associate { it.getAttribute("id") to resolvePath(opf.opfFilePath, it.getAttribute("href")) }
        val toc = files.values.firstOrNull { it.name.endsWith(".ncx") }
        val tocFiles = if (!shouldUseToc || toc == null) emptyList() else {
            collectNavPoints(toc.bytes.parseXmlDocument()?.documentElement).map { point ->
                val src = (point.getElementsByTagName("content").item(0) as Element?)?.getAttribute("src").orEmpty()
                resolvePath(toc.name, src) to point.getElementsByTagName("text").item(0)?.textContent?.trim()
            }.distinctBy { it.first }
        }
        val order = tocFiles.ifEmpty {
            (opf.spine as Element).childElements().mapNotNull { hrefs[it.getAttribute("idref")] }.map { it to null }
        }
        // The cover: the item a <meta name="cover"> names, or the EPUB 3 cover-image item.
        val coverId = (opf.metadata as Element).childElements().firstOrNull { it.getAttribute("name") == "cover" }
            ?.getAttribute("content")
        val cover = items.firstOrNull { it.getAttribute("id") == coverId || "cover-image" in it.getAttribute("properties") }
        return ZipFile(path).use { zip ->
            suspend fun read(name: String?) =
                name?.takeIf { it in files }?.let { zip.getInputStream(zip.getEntry(it)).use { s -> readBytesSuspend(s) } }
            val chapters = order.mapNotNull { (file, label) ->
                val html = read(file)?.decodeToString() ?: return@mapNotNull null
                val title = label ?: Regex("<title[^>]*>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1)
                ReaderChapter(htmlText(title.orEmpty()), htmlText(html.substringAfter("<body").substringAfter('>').substringBefore("</body>")))
            }
            val image = read(cover?.let { hrefs[it.getAttribute("id")] })
            val document = opf.document
            val creators = document.getElementsByTagName("dc:creator")
            EpubBook(
                document.findFirstTag("dc:title")?.textContent?.trim().orEmpty(),
                (0 until creators.length).joinToString(", ") { creators.item(it).textContent.trim() },
                image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) },
                chapters
            )
        }
    }

    /** The zip entry an href names, relative to the file it is written in; a fragment is dropped. */
    private fun resolvePath(from: String, href: String) = URI(null, null, from, null).resolve(href.substringBefore('#')).path

    private fun htmlText(html: String) = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
}
