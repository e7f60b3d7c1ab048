/*
 * Abstract ConstraintLayout base implementing LayoutHolder, with a zero DEFAULT_VALUE and a
 * constructor passing null context and attributes.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout implements LayoutHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseConstraintView() {
        super(null, null);
    }
}
