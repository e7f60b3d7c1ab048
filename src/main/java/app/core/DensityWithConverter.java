/*
 * Immutable density and font-scale pair that hands sp conversion to a ScaleConverter. Equality and
 * hashing both cover all three fields, so equal instances hash alike and can serve as map keys.
 */
package app.core;

public final class DensityWithConverter implements ScaledDensity {
    public final float density;
    public final float fontScale;
    public final ScaleConverter converter;

    public DensityWithConverter(float density, float fontScale, ScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    // 4294967296L is the packed unit type for Sp.
    @Override
    public final float fromSp(long packed) {
        // A packed value whose unit type is anything other than Sp is rejected; only the unpacked
        // float reaches the converter.
        if (UnitTypes.same(PackedUnits.type(packed), 4294967296L)) {
            return this.converter.fromSpValue(PackedUnits.value(packed));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==, which keeps
        // equals consistent with hashCode.
        return Float.compare(this.density, densityWithConverter.density) == 0 && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0 && Intrinsics.areEqual(this.converter, densityWithConverter.converter);
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final int hashCode() {
        // Folds the density hash, times 31, together with fontScale through Bezier.hashFloat, then
        // adds the converter's hash, using the same fields that equals compares.
        return this.converter.hashCode() + Bezier.hashFloat(this.fontScale, Float.hashCode(this.density) * 31, 31);
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ')';
    }

    @Override
    public final long toSp(float value) {
        // Packs the converted value with the same Sp unit type constant that fromSp checks.
        return VpnHelpers.packFloatAndLong(this.converter.toSpValue(value), 4294967296L);
    }
}
