/*
 * Measures the single-line width of a text with a paint and caches both the boring-layout metrics
 * and the width after the first call. getWidth asks getMetrics first and falls back to
 * Layout.getDesiredWidth when the text has no boring metrics.
 */
package app.core;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import androidx.compose.ui.text.android.BoringLayoutFactory;
import androidx.compose.ui.text.android.TextLayout_androidKt;
import androidx.compose.ui.text.android.style.LetterSpacingSpanPx;

public final class TextWidthMeasurer {
    public BoringLayout.Metrics metrics;
    /**
     * Kept apart from metrics because null is also a valid result that must stay cached.
     */
    public boolean metricsComputed;
    public final CharSequence text;
    public final TextPaint paint;
    public final int textDirection;
    public float width;
    public float minWidth;

    public TextWidthMeasurer(CharSequence text, TextPaint paint, int textDirection) {
        this.text = text;
        this.paint = paint;
        this.textDirection = textDirection;
        // NaN marks the width as not yet measured.
        this.width = Float.NaN;
        this.minWidth = Float.NaN;
    }

    public final BoringLayout.Metrics getMetrics() {
        if (!this.metricsComputed) {
            TextDirectionHeuristic heuristic = TextLayout_androidKt.getTextDirectionHeuristic(this.textDirection);
            // BoringLayoutFactory picks the API 33 or the legacy isBoring itself.
            this.metrics = BoringLayoutFactory.INSTANCE.measure(this.text, this.paint, heuristic);
            this.metricsComputed = true;
        }
        return this.metrics;
    }

    public final float getWidth() {
        if (!Float.isNaN(this.width)) {
            return this.width;
        }
        BoringLayout.Metrics metrics = getMetrics();
        // Missing metrics give -1, which selects the desired-width path; that width is rounded up,
        // so 99.2 becomes 100.
        float measured = metrics != null ? metrics.width : -1;
        TextPaint textPaint = this.paint;
        CharSequence content = this.text;
        if (measured < 0.0f) {
            measured = (float) Math.ceil(Layout.getDesiredWidth(content, 0, content.length(), textPaint));
        }
        // A non-zero width gets 0.5 more when the text carries a span of either letter-spacing
        // class or the paint has letter spacing, so 100 becomes 100.5.
        if (measured != 0.0f) {
            if ((content instanceof Spanned) && (((Spanned) content).nextSpanTransition(-1, content.length(), LetterSpacingSpanPx.class) != content.length() || ((Spanned) content).nextSpanTransition(-1, content.length(), LetterSpacingSpan.class) != content.length())) {
                measured += 0.5f;
            } else if (textPaint.getLetterSpacing() != 0.0f) {
                measured += 0.5f;
            }
        }
        this.width = measured;
        return measured;
    }
}
