package unnamed

import java.io.InputStream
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
        // zip entry names.
        val opfName =
            container.bytes.parseXmlDocument()
                ?.getElementsByTagName("rootfile")
                ?.item(0)
                ?.getAttributeValue("full-path")
                ?.let { rawPath ->
                    URLDecoder.decode(rawPath, "UTF-8")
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
}
