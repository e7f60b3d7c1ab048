package app.core;

/** Compose's default path fill type (VectorKt.DefaultFillType) under the name the built icons read it by. */
public final class VectorDefaults {
    public static final int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();

    private VectorDefaults() {
    }
}
