/*
 * Holds an alpha, a SolidColor shape and a color, and at construction builds a Measurer from a
 * MeasurePolicy and GraphicsParams(3, this), delegates to it and keeps it.
 */
package app.core;

public final class FadingNode extends BaseNode {
	public DrawCache cache;
	public float alpha;
	public SolidColor shape;
	public ColorValue color;
	public final Measurer measurer;

	public FadingNode(float alpha, SolidColor shape, ColorValue color) {
		this.alpha = alpha;
		this.shape = shape;
		this.color = color;
		GraphicsParams onDraw = new GraphicsParams(3, this);
		Measurer measurer = new Measurer(new MeasurePolicy(), onDraw);
		this.delegate(measurer);
		this.measurer = measurer;
	}
}
