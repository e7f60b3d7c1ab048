/*
 * Implements MeasureContext by forwarding every density, unit-conversion, layout-direction,
 * lookahead and layout-building call unchanged to the wrapped SubcomposeScope, so it answers
 * exactly as the delegate does. At construction it also obtains an ItemProvider from the owning
 * factory's scopeFactory and starts an empty cache map; both are exposed as public final fields.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class DelegatingMeasureScope implements MeasureContext {
    public final ItemContentFactory owner;
    public final SubcomposeScope delegate;
    public final ItemProvider scope;
    public final HashMap cache;

    public DelegatingMeasureScope(ItemContentFactory owner, SubcomposeScope delegate) {
        this.owner = owner;
        this.delegate = delegate;
        // The factory's result is cast without a check, so a factory that returns something other
        // than an ItemProvider makes the constructor throw ClassCastException.
        this.scope = (ItemProvider) owner.scopeFactory.invoke();
        // Raw HashMap with no type arguments, created empty for each instance, so no entries are
        // shared between scopes.
        this.cache = new HashMap<>();
    }

    @Override
    public final long toSize(long value) {
        return this.delegate.toSize(value);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    @Override
    public final float spToPx(long value) {
        return this.delegate.spToPx(value);
    }

    @Override
    public final int roundToPx(float value) {
        return this.delegate.roundToPx(value);
    }

    @Override
    public final long pxToSp(float value) {
        return this.delegate.pxToSp(value);
    }

    @Override
    public final float dpToPx(float value) {
        return this.delegate.dpToPx(value);
    }

    @Override
    public final float spToDp(long value) {
        return this.delegate.spToDp(value);
    }

    /**
     * createLayout and layout below both pass width, height, alignment lines and the placement
     * block straight to the delegate's method of the same name, without wrapping or checking them.
     */
    @Override
    public final LayoutResult createLayout(int width, int height, Map alignmentLines, Lambda1 placementBlock) {
        return this.delegate.createLayout(width, height, alignmentLines, placementBlock);
    }

    @Override
    public final LayoutResult layout(int width, int height, Map alignmentLines, Lambda1 placementBlock) {
        return this.delegate.layout(width, height, alignmentLines, placementBlock);
    }

    @Override 
    public final long dpToSp(float value) {
        return this.delegate.dpToSp(value);
    }

    @Override
    public final float pxToDp(float value) {
        return this.delegate.pxToDp(value);
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final LayoutDir getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final float intToDp(int value) {
        return this.delegate.intToDp(value);
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override
    public final long toDpSize(long value) {
        return this.delegate.toDpSize(value);
    }
}
