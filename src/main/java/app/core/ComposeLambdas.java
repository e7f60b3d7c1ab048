package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.AppGlobals;

import io.zallator.mobile.model.TunnelManager;

/**
 * rememberComposableLambda (tracked) under the name some screens call it by, and the application's
 * tunnel manager (R8 merged the two).
 */
public final class ComposeLambdas {
    private ComposeLambdas() {
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static TunnelManager tunnelManager() {
        return AppGlobals.get().tunnelManager;
    }

    public static TunnelManager getTunnelManager() {
        return AppGlobals.get().tunnelManager;
    }

    /** kotlinx.serialization's enum serializer with the serial names and entry annotations given. */
    public static <T extends Enum<T>> kotlinx.serialization.KSerializer<T> enumSerializer(String serialName, T[] values, String[] names, java.lang.annotation.Annotation[][] entryAnnotations) {
        return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer(serialName, values, names, entryAnnotations);
    }

    /** CompositionLocalProvider(value) { content }. */
    public static void provideLocal(androidx.compose.runtime.ProvidedValue value, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed & 112);
    }
}
