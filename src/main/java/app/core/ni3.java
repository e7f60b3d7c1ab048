package app.core;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/** TextStyle.copy under the name some screens call it by (see TextStyles.copy). */
public final class ni3 {
    private ni3() {
    }

    public static TextStyle a(TextStyle style, long color, long fontSize, FontWeight fontWeight, Object fontStyle,
            Object fontSynthesis, long letterSpacing, long background, Object textDecoration, Object shadow,
            int textAlign, int mask) {
        return TextStyles.copy(style, color, fontSize, fontWeight, fontStyle, mask);
    }
}
