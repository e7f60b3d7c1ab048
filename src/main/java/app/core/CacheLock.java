package app.core;

import androidx.compose.ui.Alignment;

/** Alignment.Companion's values under the names some screens read them by. */
public final class CacheLock {
    public static final Alignment moveMin = Alignment.Companion.getTopStart();
    /** The vertical centring of a row's children. */
    public static final Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
    /** The QR dialog's panel shape: rounded by 12 dp. */
    public static final androidx.compose.ui.graphics.Shape shape = EdgeFactory.uniform(12);

    public static final Alignment startAlignment = Alignment.Companion.getTopStart();
    public static final Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Vertical topAlignment = Alignment.Companion.getTop();

    private CacheLock() {
    }

    /** Where the home screen's column sits in its box: centred at the top. */
    public static final Alignment boxAlignment = Alignment.Companion.getTopCenter();
    /** The cross-axis alignment of the home screen's column and row: their start (Start for a column, Top for a row). */
    public static final Object rowAlignment = Alignment.Companion.getStart();

    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal dialogAlignment = Alignment.Companion.getStart();

    public static final Alignment.Horizontal startHorizontally = Alignment.Companion.getStart();

    /** The tab rail's alignments. */
    public static final Alignment TOP_START = Alignment.Companion.getTopStart();
    public static final Alignment.Horizontal START = Alignment.Companion.getStart();
}
