/*
 * Continuation frame for a suspending animateTo call: invokeSuspend stores the resumed result,
 * sets the sign bit of label, and re-enters animateTo with target 0 and itself.
 */
package app.core;

public final class AnimatableContinuation extends Continuation2 {

    public Object result;
    public final Animatable animatable;
    public Animatable cachedAnimatable;
    public int label;

    public AnimatableContinuation(Animatable animatable, Continuation2 continuation) {
        super(continuation);
        this.animatable = animatable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.animatable.animateTo(0.0f, this);
    }
}
