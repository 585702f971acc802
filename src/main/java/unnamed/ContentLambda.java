/*
 * Holds a full set of bottom-sheet arguments and replays them as a two-argument Compose function.
 * invoke() takes the composer and forwards every stored field to ModalBottomSheetContent.Content.
 * The constructor only records its arguments and invoke() reads them without change, so repeated
 * calls pass identical inputs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentLambda implements Function2 {
    public final Function0 onTextLayout;
    public final CoroutineScope style;
    public final boolean enabled;
    public final Function1 onAction;
    public final Modifier modifier;
    public final Function2 leadingIcon;
    public final BottomSheetState colors;
    public final ComposableLambdaImpl callbacks;
    public final float elevation;
    public final long color;
    public final Function2 trailingIcon;
    public final float alpha;
    public final AnimatedValue text;
    public final Shape shape;
    public final long background;

    public ContentLambda(AnimatedValue text, CoroutineScope style, Function0 onTextLayout, Function1 onAction, Modifier modifier, BottomSheetState colors, float alpha, boolean enabled, Shape shape, long color, long background, float elevation, Function2 leadingIcon, Function2 trailingIcon, ComposableLambdaImpl callbacks, int i) {
        this.text = text;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.onAction = onAction;
        this.modifier = modifier;
        this.colors = colors;
        this.alpha = alpha;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.background = background;
        this.elevation = elevation;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.callbacks = callbacks;
    }

    /**
     * The second argument is cast to Integer, so a non-Integer throws ClassCastException and null
     * throws from getClass. The flag value passed to ModalBottomSheetContent.Content is always ComposeMiscHelpers.updateChangedFlags(71), never the
     * caller's. The result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // Throws ClassCastException if the first argument is not a ComposerImpl.
        ComposerImpl composer = (ComposerImpl)object;
        ((Integer)object2).getClass();
        int i = ComposeMiscHelpers.updateChangedFlags(71);
        // Arguments go in the constructor's parameter order from text through callbacks, not in
        // field declaration order, followed by the composer and the computed flags.
        ModalBottomSheetContent.Content(this.text, this.style, this.onTextLayout, this.onAction, this.modifier, this.colors, this.alpha, this.enabled, this.shape, this.color, this.background, this.elevation, this.leadingIcon, this.trailingIcon, this.callbacks, composer, i);
        return Unit.INSTANCE;
    }
}
