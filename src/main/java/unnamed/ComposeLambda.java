/*
 * Bundles five bodies behind one three-argument function, picking the body by kind and casting the
 * stored delegate to the type that body needs. Kinds 0, 2 and 3 take a color, a composer and a
 * flags int, and either emit their delegate or skip to the group end. Kind 1 builds a row-measured
 * layout node holding a spacer and a caller-supplied content function. Any other kind reads a
 * boolean Transition and returns the given Modifier with animated scale and alpha. The composer is
 * the state every body writes into, so each start call must stay paired with its end.
 */
package unnamed;

import android.app.RemoteAction;
import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeLambda implements Function3 {
    public final Object delegate;
    /**
     * Selects the branch in invoke: 0 expects a StyledText delegate, 1 a Function2, 2 a Drawable,
     * 3 a RemoteAction, and any other value a Transition; a mismatch fails only when invoke casts
     * it.
     */
    public final int kind;

    public ComposeLambda(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * kind picks the content. Kinds 0 to 3 return Unit.INSTANCE, and the default returns the
     * transformed Modifier.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.delegate;
        switch (i) {
            case 0: {
                long color = ((Color) obj).value;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = ((Number) obj3).intValue();
                // If neither bit 2 nor bit 4 is set, the flags are filled from
                // composer.changed(color): 4 when it reports true, 2 otherwise.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(color) ? 4 : 2;
                }
                // Example: flags 0 with a changed color become 4, and 4 & 19 is 4, not 18, so the
                // second argument is true; flags 18 give 18 and make it false.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // Flags are shifted left three places and masked with 112 before being passed
                    // on: 4 becomes 32, and 2 becomes 16.
                    ReaderStyles.themeAttrText(((StyledText) obj4).text, color, composer, (intValue << 3) & 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ContentScope scope = (ContentScope) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                ((Number) obj3).intValue();
                // The action is made once and kept in the composer's slot; later passes read the
                // stored SimpleAction back, so ActionElement gets the same function object each
                // time.
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Empty) {
                    remembered = new SimpleAction(3);
                    composer.updateRememberedValue(remembered);
                }
                Function1 action = (Function1) remembered;
                AtomicInteger counter = IdCounter.counter;
                ActionElement element = new ActionElement(action);
                Function2 content = (Function2) obj4;
                LayoutPolicy measureRules = RowLayouts.rowMeasurePolicy(Arrangements.HORIZONTAL_START, Alignments.standard, composer, 0);
                int keyHash = CompositionKeys.currentKeyHash(composer);
                LocalMap localMap = composer.currentCompositionLocalMap();
                Modifier modifier = ComposeSupport.materializeModifier(composer, element);
                ComposeNodes.Companion.getClass();
                // A new node is created only while inserting; otherwise useNode takes the existing
                // one, and the setters below then apply to it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(ComposeUiNodeSetters.Constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, measureRules);
                Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, localMap);
                NodeSetter setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash;
                // The key hash is rewritten only when inserting or when it differs from the
                // remembered value.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    Updater.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                Updater.set(ComposeUiNodeSetters.SetModifier, composer, modifier);
                Spacers.spacer(composer, SizeModifiers.width(EmptyModifier.INSTANCE, 12.0f));
                content.invoke(composer, 0);
                // Closes the node opened by startReusableNode, after the spacer and the content
                // have been emitted into it.
                composer.end(true);
                return unit;
            }
            case 2: {
                long color = ((Color) obj).value;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = ((Number) obj3).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    IconPainters.DEFAULT.drawDrawable((Drawable) obj4, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                long color = ((Color) obj).value;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = ((Number) obj3).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    IconPainters.DEFAULT.drawIcon(((RemoteAction) obj4).getIcon(), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                ((Number) obj3).intValue();
                // Opens the outer group that end(false) closes just before returning; each inner
                // startReplaceGroup is paired with its own end.
                composer.startReplaceGroup(-1498516085);
                MotionSpec spatialSpec = MotionTokens.spec(MotionKind.FastSpatial, composer);
                MotionSpec effectsSpec = MotionTokens.spec(MotionKind.FastEffects, composer);
                Transition transition = (Transition) obj4;
                VectorConverter converter = VectorConverters.FLOAT;
                TransitionStateHolder currentState = transition.transitionState;
                State targetState = transition.targetState;
                Boolean bool = (Boolean) currentState.currentState;
                composer.startReplaceGroup(-1553362193);
                // Start and end values come from the current and target states separately.
                // Example: hidden now and shown next gives a scale of 0.8 going to 1.0.
                float f = bool ? 1.0f : 0.8f;
                composer.end(false);
                Float valueOf = Float.valueOf(f);
                // Reused as the target alpha, and dropped to 0 only when the target state is
                // false.
                float f2 = 1.0f;
                Boolean bool2 = (Boolean) targetState.getValue();
                composer.startReplaceGroup(-1553362193);
                float f3 = bool2 ? 1.0f : 0.8f;
                composer.end(false);
                Float valueOf2 = Float.valueOf(f3);
                transition.getSegment();
                composer.startReplaceGroup(386845748);
                composer.end(false);
                // Scale animation: 0.8 when hidden, 1 when shown.
                TransitionAnimation scaleAnimation = ComposeHelpers.createTransitionAnimation(transition, valueOf, valueOf2, spatialSpec, converter, composer, 196608);
                Boolean bool3 = (Boolean) transition.transitionState.currentState;
                composer.startReplaceGroup(2073045083);
                float f4 = bool3 ? 1.0f : 0.0f;
                composer.end(false);
                Float valueOf3 = Float.valueOf(f4);
                Boolean bool4 = (Boolean) targetState.getValue();
                composer.startReplaceGroup(2073045083);
                if (!bool4) {
                    f2 = 0.0f;
                }
                composer.end(false);
                Float valueOf4 = Float.valueOf(f2);
                transition.getSegment();
                composer.startReplaceGroup(-281714272);
                composer.end(false);
                // Alpha animation: 0 when hidden, 1 when shown.
                TransitionAnimation alphaAnimation = ComposeHelpers.createTransitionAnimation(transition, valueOf3, valueOf4, effectsSpec, converter, composer, 196608);
                // The scale value is passed twice, once for each axis, then alpha; in the example
                // above the layer goes from scale 0.8 and alpha 0 to scale 1 and alpha 1.
                Modifier result = GraphicsLayers.layer(modifier, ((Number) scaleAnimation.valueState.getValue()).floatValue(), ((Number) scaleAnimation.valueState.getValue()).floatValue(), ((Number) alphaAnimation.valueState.getValue()).floatValue(), 0.0f, null, 131064);
                composer.end(false);
                return result;
            }
        }
    }
}
