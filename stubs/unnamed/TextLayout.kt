/*
 * Stand-in for Compose UI text: annotated strings and their ranges, a text layout (a monospaced one: every
 * character is charWidth wide and lineHeight tall, lines break at '\n' and wrap at maxWidth), and the text links
 * scope with its link styles.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** A range of text annotated with item (a StyleRun, a StyledLink, …): AnnotatedString.Range. */
data class SpanRange(@JvmField val item: Any?, @JvmField val start: Int, @JvmField val end: Int)

/** An AnnotatedString: the text and its annotations. */
data class TextValue(@JvmField val text: String, @JvmField val annotations: List<SpanRange> = emptyList()) {
    /** flatMapAnnotations: the same text, each annotation replaced by what transform gives for it. */
    fun register(transform: (SpanRange) -> List<SpanRange>) = TextValue(text, annotations.flatMap(transform))
}

/** What a text was laid out with: the text, the width to wrap at, the character cell and the most lines shown. */
class LayoutInput(
    @JvmField val text: TextValue, val maxWidth: Float, val charWidth: Float, val lineHeight: Float, val maxLines: Int = Int.MAX_VALUE
)

/** The laid-out lines of a text. */
class MultiParagraph(private val input: LayoutInput) {
    private val lineStarts = ArrayList<Int>()
    private val lineEnds = ArrayList<Int>()

    init {
        val text = input.text.text
        val perLine = maxOf(1, (input.maxWidth / input.charWidth).toInt())
        var start = 0
        while (lineStarts.size < input.maxLines) {
            val newline = text.indexOf('\n', start)
            val hardEnd = if (newline < 0) text.length else newline
            val end = if (hardEnd - start > perLine) start + perLine else hardEnd
            lineStarts.add(start)
            lineEnds.add(end)
            if (end < hardEnd) {
                start = end
            } else if (newline < 0) {
                break
            } else {
                start = newline + 1
            }
        }
    }

    val lineCount get() = lineStarts.size

    fun getLineStart(line: Int) = lineStarts[line]

    /** The end of the line's visible text, its newline left out. */
    fun getLineEnd(line: Int) = lineEnds[line]

    /** The line the offset is on; offsets past the last shown line count on it. */
    fun getLineForOffset(offset: Int): Int {
        var line = 0
        while (line + 1 < lineCount && lineStarts[line + 1] <= offset) line++
        return line
    }

    fun getBoundingBox(offset: Int): CharBounds {
        val line = getLineForOffset(offset)
        val column = offset - lineStarts[line]
        return CharBounds(column * input.charWidth, line * input.lineHeight, (column + 1) * input.charWidth, (line + 1) * input.lineHeight)
    }
}

/** TextLayoutResult: the input and its lines. */
class TextLayoutSnapshot(@JvmField val input: LayoutInput) {
    @JvmField
    val lines = MultiParagraph(input)

    fun getBoundingBox(offset: Int) = lines.getBoundingBox(offset)

    /** The outline of the characters from start to end: one rectangle per line they cover. */
    fun getPathForRange(start: Int, end: Int): ShapePath {
        val path = ShapePath()
        if (start >= end) return path
        for (line in lines.getLineForOffset(start)..lines.getLineForOffset(end - 1)) {
            val from = maxOf(start, lines.getLineStart(line))
            val to = minOf(end, lines.getLineEnd(line))
            if (to <= from) continue
            val first = lines.getBoundingBox(from)
            path.addRect(CharBounds(first.left, first.top, first.left + (to - from) * input.charWidth, first.bottom))
        }
        return path
    }
}

/** TextLinkScope: the text with its links, and its last layout. */
class SelectionState(@JvmField val text: TextValue) {
    @JvmField
    val layoutResult: State = RuntimeHelpers.mutableStateOf(null)

    companion object {
        /** The part of range that the layout shows (text cut off by maxLines is not), or null when none is. */
        @JvmStatic
        fun rangeFor(range: SpanRange, layout: TextLayoutSnapshot): SpanRange? {
            val lastOffset = layout.lines.getLineEnd(layout.lines.lineCount - 1)
            return if (range.start < lastOffset) SpanRange(range.item, range.start, minOf(range.end, lastOffset)) else null
        }
    }
}

/** SpanStyle: a style's set values; merge lays other's set values over these. */
data class StyleRun(val color: Long? = null, val fontWeight: Int? = null, val underline: Boolean? = null) {
    fun merge(other: StyleRun?): StyleRun =
        if (other == null) this else StyleRun(other.color ?: color, other.fontWeight ?: fontWeight, other.underline ?: underline)
}

/** TextLinkStyles: a link's style, and the styles laid over it while focused, hovered or pressed. */
class StyleSet(@JvmField val base: StyleRun?, @JvmField val focused: StyleRun?, @JvmField val hovered: StyleRun?, @JvmField val pressed: StyleRun?)

/** LinkAnnotation, as far as its styles. */
class StyledLink(private val styles: StyleSet?) {
    fun styles() = styles
}

/** A link's interaction state: bits 1 focused, 2 hovered, 4 pressed. */
class StyleFlags {
    private val state = RuntimeHelpers.mutableStateOf(0)

    var mask: Int
        get() = state.value as Int
        set(value) {
            state.value = value
        }
}

/** The observer of a link's interactions. */
class LinkInteraction {
    @JvmField
    val flags = StyleFlags()
}

/** TextAnnotatorScope: the text as given (source), and the text with link styles replaced (result). */
class TextAnnotatorScope(@JvmField val source: TextValue) {
    @JvmField
    var result: TextValue = source
}

/**
 * A merged annotation transform; kind 20 puts newStyle over the link at linkRange: the first annotation that is
 * that link is followed by a range of newStyle (none when it is null). found records that the link was met.
 */
class StyleApplier(private val found: Ref.BooleanRef, private val linkRange: SpanRange, private val newStyle: Any?, private val kind: Int) :
    (SpanRange) -> List<@JvmSuppressWildcards SpanRange> {
    override fun invoke(range: SpanRange): List<SpanRange> = when (kind) {
        20 -> if (!found.element && range.item is StyledLink && range.start == linkRange.start && range.end == linkRange.end) {
            found.element = true
            listOfNotNull(range, newStyle?.let { SpanRange(it, range.start, range.end) })
        } else {
            listOf(range)
        }
        else -> throw IllegalStateException("StyleApplier kind $kind")
    }
}
