/*
 * Stand-in for ConstraintLayout's solver as the app's compiled code calls it: widgets with their anchors,
 * dimension behaviours and resolved bounds, and a linear system that holds the anchors' variables and the
 * equalities set on them.
 */
package unnamed

/** A variable of the linear system; an equality fixes its value. */
class SolverVariable(@JvmField val id: Int, @JvmField val name: String) {
    @JvmField var computedValue = 0f
    @JvmField var isFinalValue = false

    override fun toString() = "$name = $computedValue"
}

class LinearSystem {
    @JvmField val variables = ArrayList<SolverVariable>()

    /** The anchor's variable, made the first time. */
    fun createObjectVariable(anchor: ConstraintAnchor): SolverVariable {
        anchor.mSolverVariable?.let { return it }
        return SolverVariable(variables.size, anchor.toString()).also {
            variables.add(it)
            anchor.mSolverVariable = it
        }
    }

    /** variable = value. */
    fun addEquality(variable: SolverVariable?, value: Int) {
        checkNotNull(variable) { "addEquality on an anchor without a variable" }
        variable.computedValue = value.toFloat()
        variable.isFinalValue = true
    }
}

/** One side of a widget: its margin and its variable in the solver. */
class ConstraintAnchor(@JvmField val owner: ConstraintWidget, @JvmField val type: String) {
    @JvmField var mMargin = 0
    @JvmField var mSolverVariable: SolverVariable? = null

    override fun toString() = "$owner:$type"
}

/**
 * A widget. Dimension behaviours, per axis (0 horizontal, 1 vertical): 1 fixed, 2 wrap content, 3 match
 * constraint, 4 match parent. Resolutions: -1 unknown, 2 direct. Visibility 8 is View.GONE.
 */
open class ConstraintWidget {
    @JvmField val mLeft = ConstraintAnchor(this, "LEFT")
    @JvmField val mTop = ConstraintAnchor(this, "TOP")
    @JvmField val mRight = ConstraintAnchor(this, "RIGHT")
    @JvmField val mBottom = ConstraintAnchor(this, "BOTTOM")
    @JvmField val mBaseline = ConstraintAnchor(this, "BASELINE")
    @JvmField val mListDimensionBehaviors = intArrayOf(1, 1)
    @JvmField var mHorizontalResolution = -1
    @JvmField var mVerticalResolution = -1
    @JvmField var mX = 0
    @JvmField var mY = 0
    @JvmField var mWidth = 0
    @JvmField var mHeight = 0
    @JvmField var mMinWidth = 0
    @JvmField var mMinHeight = 0
    @JvmField var mBaselineDistance = 0
    @JvmField var mVisibility = 0

    /** The width taken in layout: none when gone. */
    val width: Int
        get() = if (mVisibility == 8) 0 else mWidth

    val height: Int
        get() = if (mVisibility == 8) 0 else mHeight
}

/** The widget that holds the others. */
open class ConstraintWidgetContainer : ConstraintWidget()
