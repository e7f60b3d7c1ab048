package app.core;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

/** Compose's FontScaleConverter under the app's method names: scale is sp to dp, unscale dp to sp. */
public interface TextScaleConverter extends FontScaleConverter {
    float scale(float sp);

    float unscale(float dp);

    @Override
    default float convertSpToDp(float sp) {
        return scale(sp);
    }

    @Override
    default float convertDpToSp(float dp) {
        return unscale(dp);
    }
}
