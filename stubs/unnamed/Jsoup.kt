/*
 * Stand-in for jsoup's nodes and string-builder pool as the first commit's mapping functions call them: a node with
 * its name and children that renders as HTML, a text node, and the holder of a borrowed builder.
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
}

class HtmlTextNode(private val text: String) : HtmlNode("#text") {
    fun text() = text

    override fun render() = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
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
