package app.core;

/** ConstraintLayout's styleable attribute sets under the name their readers use. */
public final class AttrIds {
    /** The attributes of a ConstraintLayout CustomAttribute element. */
    public static final int[] customAttribute = androidx.constraintlayout.widget.R.styleable.CustomAttribute;

    private AttrIds() {
    }
}
