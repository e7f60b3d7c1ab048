/*
 * Callback that clamps a number to the owner's min to max range and maps it. Kind 0 clamps and
 * then applies the forward mapper; every other kind applies the inverse mapper and then clamps.
 */
package app.core;

public final class ValueMapper extends LayoutNodeBase implements Callback1 {
    public final int kind;
    public final MappingOwner owner;

    public ValueMapper(MappingOwner owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object v) {
        // Example for kind 0 with a range of 0 to 1: an input of 1.5 is clamped to 1 before the
        // forward mapper sees it. Other kinds return a boxed Double.
        int i = this.kind;
        MappingOwner mappingOwner = this.owner;
        switch (i) {
            case 0:
                // clamp the input first, then map it
                return mappingOwner.forwardMapper.map(ErrorMessageFactory.clampValue(((Number) v).doubleValue(), mappingOwner.minValue, mappingOwner.maxValue));
            default:
                // map the input first, then clamp the result
                return Double.valueOf(ErrorMessageFactory.clampValue(mappingOwner.inverseMapper.map(((Number) v).doubleValue()), mappingOwner.minValue, mappingOwner.maxValue));
        }
    }
}
