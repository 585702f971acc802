/*
 * Runs one reset step on a TransformState chosen by variant: it snaps scale to 1, zeroes the
 * offset and clears animating, or stops the offset or scale animation.
 */
package unnamed

class PlayerSetupCoroutine(
    private val owner: TransformState,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> owner.scale.snapTo(1.0f)
            1 -> {
                owner.offset.snapTo(PackedOffset(0L))
                owner.setOffset(0L)
                owner.setAnimating(false)
            }
            2 -> owner.offset.stop()
            else -> owner.scale.stop()
        }
    }
}
