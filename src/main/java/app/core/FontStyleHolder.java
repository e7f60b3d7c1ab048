/*
 * One shared semi-bold weight for markdown headings, created when the class loads.
 */
package app.core;

import androidx.compose.ui.text.font.FontWeight;

/** The markdown headings' weight. */
public final class FontStyleHolder {
    public static final FontWeight headingWeight = FontWeight.Companion.getSemiBold();

    private FontStyleHolder() {
    }
}
