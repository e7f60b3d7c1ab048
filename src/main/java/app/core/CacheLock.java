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

    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal dialogAlignment = Alignment.Companion.getStart();
}
