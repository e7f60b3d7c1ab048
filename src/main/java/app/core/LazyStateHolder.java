/*
 * Lazily builds one child animation for an AnimatedTransition. The first resolve creates the
 * animation state, registers it with the store and caches the result in a mutable state. Each
 * later call reuses the cached data, refreshing its target accessor and transition spec and
 * updating it to the store's current segment.
 */
package app.core;

public final class LazyStateHolder {

    public final AnimatedTransition store;
    public final VectorConverter spec;
    public final MutableState state;

    public LazyStateHolder(AnimatedTransition animatedTransition, VectorConverter vectorConverter, String str) {
        this.store = animatedTransition;
        this.spec = vectorConverter;
        // Starts as null, which resolve reads as "not yet created"; the String constructor
        // argument is not stored.
        this.state = VpnSettingsUtils.createMutableState(null, EmptyContext.DEFAULT);
    }

    public final AnimationData resolve(Function1 dispatchAction, Function1 targetAccessor) {
        AnimationData animationData = (AnimationData) this.state.getValue();
        if (animationData == null) {
            // Initial and target values both come from the store's current state, so a newly
            // created animation starts already at its target.
            Object initialValue = targetAccessor.invoke(this.store.currentState());
            Object targetValue = targetAccessor.invoke(this.store.currentState());
            Point2 vector = (Point2) this.spec.toVector.invoke(targetValue);
            vector.reset();
            ChildAnimationState animationState = new ChildAnimationState(this.store, initialValue, vector, this.spec);
            animationData = new AnimationData(this, animationState, dispatchAction, targetAccessor);
            this.state.setValue(animationData);
            // Registered only when first created, so repeated resolve calls never add duplicate
            // entries to store.animations.
            this.store.animations.add(animationState);
        }
        animationData.targetValueByState = (LambdaFunction) targetAccessor;
        animationData.transitionSpec = dispatchAction;
        animationData.update(this.store.currentSegment());
        return animationData;
    }
}
