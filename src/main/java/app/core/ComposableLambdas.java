package app.core;

import androidx.compose.runtime.Composer;

/** The main screen's remembered content: its tab and sheet contents are plain objects kept as they are. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Object remember(int key, Object block, Composer composer) {
        return block;
    }

    /** rememberComposableLambda (tracked): the content lambda of a dialog or card. */
    public static androidx.compose.runtime.internal.ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
