package app.core;

public interface KeyframeResolver {
    boolean isReady();

    long computeIndex(Point2 start, Point2 end, Point2 control);

    Point2 createSpan(long index, Point2 start, Point2 end, Point2 control);

    Point2 resolveAt(long index, Point2 start, Point2 end, Point2 control);

    default Point2 resolve(Point2 start, Point2 end, Point2 control) {
        long index = computeIndex(start, end, control);
        return resolveAt(index, start, end, control);
    }
}
