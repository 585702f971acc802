package unnamed

import android.graphics.Bitmap
import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderChapter
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/** One file of an EPUB's zip, by its entry name. */
class ZipItem(val name: String, val bytes: ByteArray)

/** The .opf package file's three sections and its path in the zip. */
class OpfPackage(val metadata: Node, val manifest: Node, val spine: Node, val opfFilePath: String) {
    val document: Document get() = metadata.ownerDocument
}

/** A parsed EPUB: what its package names, its own cover image and its chapters with their text. */
class EpubBook(val title: String, val authors: String, val coverImage: Bitmap?, val chapters: List<ReaderChapter>)

class EpubException(message: String) : Exception(message)

/** The document these bytes hold, or null when they are not well-formed XML. */
fun ByteArray.parseXmlDocument(): Document? =
    runCatching { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ByteArrayInputStream(this)) }.getOrNull()

fun Node.getAttributeValue(name: String): String? = attributes?.getNamedItem(name)?.nodeValue

fun Node.childElements(): List<Element> = (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

/** The first element with this tag name, in document order. */
fun Document.findFirstTag(name: String): Element? = getElementsByTagName(name).item(0) as Element?
