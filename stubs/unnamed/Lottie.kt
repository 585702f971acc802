/*
 * Stand-in for Lottie: a composition is read from a raw JSON resource (its size, frame rate and frames), and an
 * animation adds an entry to the tree with its progress instead of drawing.
 */
package unnamed

import org.json.JSONObject

class LottieRawSpec(val resId: Int)

class LottieComposition(val name: String, val width: Int, val height: Int, val frameRate: Float, val frames: Float)

/** The composition of spec, read once and remembered. */
fun RuntimeHelpers.rememberLottieComposition(spec: LottieRawSpec, composer: ComposerImpl): State {
    val remembered = composer.rememberedValue()
    if (remembered is State) return remembered
    val resources = composer.context.resources
    val json = JSONObject(resources.openRawResource(spec.resId).bufferedReader().use { it.readText() })
    val composition = LottieComposition(
        resources.getResourceEntryName(spec.resId), json.getInt("w"), json.getInt("h"),
        json.getDouble("fr").toFloat(), (json.getDouble("op") - json.getDouble("ip")).toFloat()
    )
    return mutableStateOf(composition).also { composer.updateRememberedValue(it) }
}

object ModifierExtensions {
    /** The animation's progress from 0 to 1; without a frame clock it stays at its first frame. */
    @JvmStatic
    fun animateLottieProgress(composition: Any?, composer: ComposerImpl): State {
        val remembered = composer.rememberedValue()
        if (remembered is State) return remembered
        return RuntimeHelpers.mutableStateOf(0f).also { composer.updateRememberedValue(it) }
    }
}

object Floats {
    @JvmStatic
    fun LottieAnimation(composition: Any?, progress: () -> Float, m: Modifier, composer: ComposerImpl, changed: Int) {
        val lottie = composition as LottieComposition?
        composer.emit(UiNode("Animation").apply { text = lottie?.name; value = progress(); modifier = m })
    }
}
