/*
 * Exposes Alignment.Companion's values as static fields under several names. Each alias holds the
 * very same object as the field it copies, so center, centerHorizontally and CenterHorizontally
 * are one instance.
 */
package app.core;

import androidx.compose.ui.Alignment;

/** Alignment.Companion's values under the names some screens read them by. */
public final class Alignments {
    public static final Alignment.Horizontal center = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal centerHorizontally = center;
    public static final Alignment.Horizontal CenterHorizontally = center;
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Horizontal Start = start;
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical CenterVertically = centerVertically;
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    public static final Alignment Center = Alignment.Companion.getCenter();
    /**
     * Default is the top-start corner, not a centred alignment.
     */
    public static final Alignment Default = Alignment.Companion.getTopStart();

    private Alignments() {
    }
}
