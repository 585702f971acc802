/*
 * Stand-in for kotlin's Result.throwOnFailure (@PublishedApi internal): what a resumed suspend body calls first.
 */
package unnamed

object ResultChecks {
    /** Throws the exception of a failed result; a success passes. Java passes the result's raw value. */
    @JvmStatic
    fun throwOnFailure(result: Result<Any?>) {
        result.getOrThrow()
    }
}
