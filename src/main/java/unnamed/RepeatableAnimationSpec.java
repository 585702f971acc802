/*
 * Animation spec that repeats a wrapped animation with a repeat mode and refuses animations that
 * would have no length to repeat.
 */
package unnamed;

public final class RepeatableAnimationSpec implements MotionSpec {
    public final AnimationSpecBase animation;
    public final RepeatMode repeatMode;

    public RepeatableAnimationSpec(AnimationSpecBase animation, RepeatMode repeatMode) {
        this.animation = animation;
        this.repeatMode = repeatMode;
        // A tween is rejected only when both its duration and delay are 0, so a duration of 0 with
        // a delay of 100 passes; any snap spec, and keyframes with duration 0, are always
        // rejected.
        if (animation instanceof TweenSpecBase) {
            TweenSpecBase tween = (TweenSpecBase) animation;
            if (tween.durationMillis == 0 && tween.delayMillis == 0) {
                Errors.illegalArgument("Animation to be infinitely repeated cannot have a 0-duration");
                throw null;
            }
        } else if ((animation instanceof SnapSpecBase) || ((animation instanceof KeyframesSpecBase) && ((KeyframesSpecBase) animation).config.durationMillis == 0)) {
            Errors.illegalArgument("Animation to be infinitely repeated cannot have a 0-duration");
            throw null;
        }
    }

    @Override
    public final VectorizedAnimation vectorize(VectorConverter converter) {
        // Each call wraps a freshly vectorized inner animation.
        return new RepeatingVectorAnimation(this.animation.vectorize(converter), this.repeatMode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RepeatableAnimationSpec)) {
            return false;
        }
        RepeatableAnimationSpec repeatableAnimationSpec = (RepeatableAnimationSpec) obj;
        return repeatableAnimationSpec.animation.equals(this.animation) && repeatableAnimationSpec.repeatMode == this.repeatMode;
    }

    @Override
    public final int hashCode() {
        // Hashes the animation, then the repeat mode, then adds a constant term from
        // Long.hashCode(0).
        return Long.hashCode(0L) + (this.repeatMode.hashCode() + (this.animation.hashCode() * 31)) * 31;
    }
}
