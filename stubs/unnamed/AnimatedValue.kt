/*
 * Stand-in for Compose animation's Animatable: a value that animations move.
 */
package unnamed

class AnimatedValue(initialValue: Any?) {
    @JvmField
    val valueState: State = RuntimeHelpers.mutableStateOf(initialValue)
}
