package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.Modifier;

public abstract class TvFades {
	public static final float fadeStep = (float)2.5F;
	public static final float largeSpacing;
	public static final float mediumSpacing;
	public static final float smallSpacing;
	public static final float tinySpacing;
	public static final float hairlineSpacing;
	/** The height of tvBottomFade's fade, which a faded list leaves free below its last item. */
	public static final float bottomFadeHeight;

	static {
		largeSpacing = (float)40;
		mediumSpacing = (float)32;
		smallSpacing = (float)18;
		tinySpacing = (float)8;
		hairlineSpacing = (float)4;
		bottomFadeHeight = largeSpacing;
	}

	public static Modifier tvBottomFade(Modifier $this$tvBottomFade) {
		// Both stages use BottomFadeBlock, told apart by index 0 and 1. The wrapping order sets
		// the order they apply in.
		return androidx.compose.ui.draw.DrawModifierKt.drawWithContent(androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer($this$tvBottomFade, new BottomFadeBlock(0)), new BottomFadeBlock(1));
	}

	/** tvBottomFade drawn in [color], the screen's background: the bottom TvFades.largeSpacing of the content fades into it. */
	public static Modifier tvBottomFade(Modifier $this$tvBottomFade, long color) {
		return androidx.compose.ui.draw.DrawModifierKt.drawWithContent($this$tvBottomFade, new BottomFadeBlock(1, color));
	}

	public static Modifier tvOverflowFade(Modifier $this$tvOverflowFade, ScrollState fadeContent, long colors, int mask) {
		// bit 2 of mask selects the default fade color
		if ((mask & 4) != 0) {
			// With this bit set, the colors argument passed in is ignored.
			colors = ColorConstants.defaultFadeColor;
		}

		return androidx.compose.ui.draw.DrawModifierKt.drawWithContent(androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer($this$tvOverflowFade, new LambdaAdapter(29)), new OverflowFadeBlock(fadeContent, colors));
	}
}
