/*
 * Derives the four intrinsic sizes from the single measure method. Each default wraps the
 * measurable in an IntrinsicProbe, measures it under constraints built from the given size, and
 * reads back the result's width or height. The coordinator is wrapped together with its own layout
 * direction, so measure sees that direction. Width queries pass the given size as the third
 * argument of ConstraintsFactory.create, while height queries pass it as the second, with a
 * different last argument.
 */
package app.core;

public interface IntrinsicMeasurePolicy extends ScopedStateOwner {
    /**
     * Min and max width differ only in the probe's third argument: 1 here, 2 for max.
     */
    default int minIntrinsicWidth(LayoutNodeCoordinator nodeCoordinator, MeasurableGroup measurable, int height) {
        IntrinsicProbe intrinsicMeasureScope = new IntrinsicProbe(measurable, 2, 1, 2);
        MeasuredLayout measureResult = this.measure(new MeasureScopeAdapter(nodeCoordinator, nodeCoordinator.getLayoutDirection()), intrinsicMeasureScope, ConstraintsFactory.create(0, 0, height, 7));
        int h = measureResult.getWidth();
        return h;
    }

    default int maxIntrinsicWidth(LayoutNodeCoordinator nodeCoordinator, MeasurableGroup measurable, int height) {
        IntrinsicProbe intrinsicMeasureScope = new IntrinsicProbe(measurable, 2, 2, 2);
        MeasuredLayout measureResult = this.measure(new MeasureScopeAdapter(nodeCoordinator, nodeCoordinator.getLayoutDirection()), intrinsicMeasureScope, ConstraintsFactory.create(0, 0, height, 7));
        int d = measureResult.getWidth();
        return d;
    }

    default int maxIntrinsicHeight(LayoutNodeCoordinator nodeCoordinator, MeasurableGroup measurable, int height) {
        IntrinsicProbe intrinsicMeasureScope = new IntrinsicProbe(measurable, 1, 2, 2);
        MeasuredLayout measureResult = this.measure(new MeasureScopeAdapter(nodeCoordinator, nodeCoordinator.getLayoutDirection()), intrinsicMeasureScope, ConstraintsFactory.create(0, height, 0, 13));
        int d = measureResult.getHeight();
        return d;
    }

    default int minIntrinsicHeight(LayoutNodeCoordinator nodeCoordinator, MeasurableGroup measurable, int width) {
        IntrinsicProbe intrinsicMeasureScope = new IntrinsicProbe(measurable, 1, 1, 2);
        MeasuredLayout measureResult = this.measure(new MeasureScopeAdapter(nodeCoordinator, nodeCoordinator.getLayoutDirection()), intrinsicMeasureScope, ConstraintsFactory.create(0, width, 0, 13));
        int h = measureResult.getHeight();
        return h;
    }

    /**
     * The one method implementers supply; every default above calls it with a probe measurable.
     */
    MeasuredLayout measure(MeasureContext measureScope, MeasurableGroup measurable, long constraints);
}
