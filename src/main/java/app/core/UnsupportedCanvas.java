/*
 * Implements each method shown here by throwing UnsupportedOperationException with no message. Any
 * drawing, clipping, transform, save, restore or reset call on this surface therefore fails at
 * once, and the surface never keeps any state.
 */
package app.core;

public final class UnsupportedCanvas implements DrawingSurface {
	@Override
	public void drawLine(long p1, long p2, DrawPaint paint) {
		// Code that draws must not be given this surface, since even simple calls such as
		// translate throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public void clipPath(LayoutSize path) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawImage(Bounds image, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void translate(float dx, float dy) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawImageRect(ImageData image, long srcOffset, long srcSize, long dstSize, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clipRect(float left, float top, float right, float bottom, int clipOp) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void scale(float sx, float sy)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * save and restore both throw, so a helper that pairs them fails at the save call before
	 * drawing anything.
	 */
	@Override
	public void save() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawCircle(float radius, long center, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void restore() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawBitmap(ImageData bitmap, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	/**
	 * clearAll, rewind and reset throw as well, so the surface cannot be cleared or reused.
	 */
	@Override
	public void clearAll() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawOval(float left, float top, float right, float bottom, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void rewind() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void transform(float[] matrix)
	{
		// The matrix array is never read; the exception is thrown before any argument is used.
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawRect(float left, float top, float right, float bottom, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void reset()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawPath(LayoutSize path, DrawPaint paint) {
		throw new UnsupportedOperationException();
	}
}
