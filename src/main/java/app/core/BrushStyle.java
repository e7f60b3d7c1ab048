/*
 * Foreground style that pairs a shader fill with an alpha. It exposes the fill as its brush and
 * always reports an unspecified intrinsic size. Equality and hashing both cover the fill and the
 * alpha.
 */
package app.core;

public final class BrushStyle implements ForegroundStyle {
  public final ShaderFill value;
  public final float alpha;

  public BrushStyle(ShaderFill value, float alpha) {
    this.value = value;
    this.alpha = alpha;
  }

  @Override
  public final float getAlpha() {
    return this.alpha;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof BrushStyle)) return false;
    BrushStyle that = (BrushStyle) other;
    if (!CoreUtils.areEqual(this.value, that.value)) return false;
    // Float.compare treats two NaN alphas as equal and 0.0f and -0.0f as different, which keeps
    // equals consistent with Float.hashCode below.
    return Float.compare(this.alpha, that.alpha) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.alpha) + (this.value.hashCode() * 31);
  }

  @Override
  public final long getIntrinsicSize() {
    int index = ColorValues.DEFAULT_INDEX;
    return ColorValues.UNSPECIFIED;
  }

  @Override
  public final Fill getBrush() {
    return this.value;
  }

  @Override
  public final String toString() {
    return ComposeSupport.appendAndClose(new StringBuilder("BrushStyle(value=").append(this.value).append(", alpha="), this.alpha, ')');
  }
}
