/*
 * A function-reference object that builds a SemaphoreSegment from a numeric id and the previous
 * segment, for use wherever a two-argument segment factory is expected.
 */
package app.core;

public final class SemaphoreSegmentFactory extends FunctionBase implements Function2 {
    /**
     * The constructor arguments describe the referenced function: arity 2, owning class, name and
     * JVM signature.
     */
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number and the second a SemaphoreSegment, or the casts
        // throw ClassCastException.
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) obj2;
        int i = SemaphoreSegments.segmentSize;
        return new SemaphoreSegment(longValue, prev, 0);
    }

    public SemaphoreSegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
