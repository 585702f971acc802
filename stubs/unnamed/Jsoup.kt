/*
 * Stand-in for jsoup's nodes and string-builder pool as the first commit's mapping functions call them: a node with
 * its name and children that renders as HTML, a text node, and the holder of a borrowed builder; and, as
 * MultiStateHolder's text visitor calls them, an element with its tag's option bits, the visitor and isBlank.
 */
package unnamed

/** A node (Element when it has a tag name); render gives its outer HTML. Void tags such as br have no end tag. */
open class HtmlNode(@JvmField val name: String, @JvmField val children: List<HtmlNode> = emptyList()) {
    fun nameIs(normalName: String) = name == normalName

    open fun render(): String =
        if (name in VOID_TAGS) "<$name>" else "<$name>" + children.joinToString("") { it.render() } + "</$name>"

    private companion object {
        val VOID_TAGS = setOf("br", "hr", "img", "input", "meta", "link")
    }

    /** The node this one is a child of; children are given theirs when their parent is made. */
    @JvmField var parentNode: HtmlNode? = null

    init {
        children.forEach { it.parentNode = this }
    }

    fun childNodeSize() = children.size

    fun childNode(index: Int) = children[index]

    fun nextSibling(): HtmlNode? = parentNode?.children?.let { it.getOrNull(it.indexOfFirst { c -> c === this } + 1) }

    /** Takes this node out of its parent, whose child list must be mutable (an element's is). */
    fun remove() {
        (parentNode!!.children as MutableList<HtmlNode>).remove(this)
        parentNode = null
    }
}

class HtmlTextNode(private val text: String) : HtmlNode("#text") {
    fun text() = text

    override fun render() = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    companion object {
        /** Whether the builder ends with a space (lastCharIsWhitespace). */
        @JvmStatic
        fun lastCharIsWhitespace(sb: StringBuilder) = sb.isNotEmpty() && sb.last() == ' '
    }
}

/** Holds a builder borrowed from the pool until it is released. */
class BuilderHolder(@JvmField var builder: StringBuilder?)

object StringBuilders {
    /** The builder's text; the builder is emptied for reuse. */
    @JvmStatic
    fun releaseBuilder(sb: StringBuilder?): String {
        val text = sb.toString()
        sb?.setLength(0)
        return text
    }
}

/** A Tag: options its option bits (4: block); hasOption whether an option is set. */
class HtmlTag(@JvmField val name: String, @JvmField val options: Int) {
    fun hasOption(option: Int) = (options and option) != 0
}

/** An Element: tag its tag, childNodes its children. */
class HtmlElement(@JvmField val tag: HtmlTag, @JvmField val childNodes: MutableList<HtmlNode> = ArrayList()) : HtmlNode(tag.name, childNodes) {
    /** Whether it is a block element. */
    fun isBlock() = tag.hasOption(4)

    companion object {
        /** Appends a text node's text with each run of whitespace as one space, none leading after a space. */
        @JvmStatic
        fun appendNormalisedText(sb: StringBuilder, node: HtmlTextNode) {
            var white = HtmlTextNode.lastCharIsWhitespace(sb)
            for (c in node.text()) {
                if (!c.isWhitespace()) sb.append(c) else if (!white) sb.append(' ')
                white = c.isWhitespace()
            }
        }
    }
}

/** A NodeVisitor: head on entering a node, tail on leaving it, each with the node's depth. */
interface HtmlNodeVisitor {
    fun head(node: HtmlNode, depth: Int)

    fun tail(node: HtmlNode, depth: Int)
}

object StringUtil {
    /** isBlank: null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(s: String?) = s.isNullOrBlank()
}
