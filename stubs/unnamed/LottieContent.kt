/*
 * Stand-in for Lottie's content model as its merge-paths content uses it: contents, path contents, greedy
 * contents that take over earlier ones, groups of contents with their transform, and merge-paths options.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Path

interface Content {
    fun setContents(contentsBefore: List<*>, contentsAfter: List<*>) {}
}

interface PathContent : Content {
    fun getPath(): Path
}

/** A content that absorbs contents before it in its group's list. */
interface GreedyContent {
    fun absorbContent(contents: MutableListIterator<*>)
}

/** A transform's matrix at the current frame. */
class TransformKeyframes(private val matrix: Matrix) {
    fun getMatrix() = matrix
}

/** A group: its contents, drawn through its transform (none: identity). */
class ContentGroup(private val contents: List<Content>, @JvmField val transform: TransformKeyframes?) : PathContent {
    @JvmField val matrix = Matrix()
    private val path = Path()

    fun getPathList(): List<PathContent> = contents.filterIsInstanceTo(ArrayList<PathContent>())

    override fun getPath(): Path {
        path.reset()
        matrix.set(transform?.getMatrix())
        for (content in getPathList()) path.addPath(content.getPath(), matrix)
        return path
    }
}

enum class MergePathsMode { MERGE, ADD, SUBTRACT, INTERSECT, EXCLUDE_INTERSECTIONS }

class MergePathsOptions(@JvmField val name: String, @JvmField val mode: MergePathsMode, @JvmField val hidden: Boolean)

object SharedHelpers {
    @JvmStatic
    fun ordinalOf(value: Enum<*>) = value.ordinal
}
