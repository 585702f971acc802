/*
 * Runs one seek call on the owner's seek controller, chosen by variant, with durationMillis as its
 * amount. Variants 0 to 2 return Unit, and any other variant returns what SeekActions.settle
 * gives.
 */
package unnamed

class SeekCoroutine(
    private val owner: SeekNode,
    var durationMillis: Long,
    private val variant: Int,
) {
    // Variant 3; durationMillis is assigned after construction.
    constructor(owner: SeekNode) : this(owner, 0L, 3)

    suspend fun run(): Any? {
        when (variant) {
            0 -> owner.seekController.runSeek(InputPriority.UserInput, SeekBlock(durationMillis, null))
            // Variants 1 and 2 differ only in the flag passed to seekBy.
            1 -> owner.seekController.seekBy(durationMillis, false)
            2 -> owner.seekController.seekBy(durationMillis, true)
            else -> return SeekActions.settle(owner.seekController, durationMillis)
        }
        return Unit
    }
}
