/*
 * Holds two fixed color schemes and a composition local for providing one of them to Compose
 * content. Each scheme is built from twenty-eight values passed through CoreUtils.color, plus a
 * final boolean that is true for the light scheme and false for the dark one. Both schemes are
 * created once, when the class loads, and are shared by every reader.
 */
package app.core;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ColorSchemes {
    /**
     * The argument order must match the AppColorScheme constructor exactly; swapping two entries
     * silently swaps the roles of those colors.
     */
    public static final AppColorScheme LightColorScheme = new AppColorScheme(
            CoreUtils.color(4279111699L), CoreUtils.color(4279704096L), CoreUtils.color(4280164906L), CoreUtils.color(4281020474L),
            CoreUtils.color(4281809990L), CoreUtils.color(4283060574L), CoreUtils.color(4294046709L), CoreUtils.color(4290429387L),
            CoreUtils.color(4287929512L), CoreUtils.color(4294562605L), CoreUtils.color(4294562605L), CoreUtils.color(4294959206L),
            CoreUtils.color(4291931671L), CoreUtils.color(4279506458L), CoreUtils.color(4282242700L), CoreUtils.color(4284133119L),
            CoreUtils.color(4294916912L), CoreUtils.color(4294947924L), CoreUtils.color(4283215696L), CoreUtils.color(4282622023L),
            CoreUtils.color(4294967295L), CoreUtils.color(4290279468L), CoreUtils.color(4283079518L), CoreUtils.color(4294967295L),
            CoreUtils.color(4294562605L), CoreUtils.color(4279506458L), CoreUtils.color(4281283646L), CoreUtils.color(3859417870L), true
    );

    /**
     * This scheme uses the same slot order as LightColorScheme, so each position corresponds to
     * the same role in both.
     */
    public static final AppColorScheme DarkColorScheme = new AppColorScheme(
            CoreUtils.color(4294243831L), CoreUtils.color(4293323505L), CoreUtils.color(4294967295L), CoreUtils.color(4293389040L),
            CoreUtils.color(4291416283L), CoreUtils.color(4289903562L), CoreUtils.color(4279572252L), CoreUtils.color(4282600023L),
            CoreUtils.color(4284442484L), CoreUtils.color(4294562605L), CoreUtils.color(4285223424L), CoreUtils.color(4292126208L),
            CoreUtils.color(4289232384L), CoreUtils.color(4279506458L), CoreUtils.color(4279139400L), CoreUtils.color(4278935500L),
            CoreUtils.color(4291176488L), CoreUtils.color(4288305920L), CoreUtils.color(4283215696L), CoreUtils.color(4282622023L),
            CoreUtils.color(4294967295L), CoreUtils.color(4294939904L), CoreUtils.color(4281648985L), CoreUtils.color(4294967295L),
            CoreUtils.color(4285223424L), CoreUtils.color(4279506458L), CoreUtils.color(4290034889L), CoreUtils.color(2350192412L), false
    );

    /**
     * A static composition local: content below a provider is recomposed as a whole when the
     * provided value changes, rather than tracking individual reads. When no provider is present,
     * the default comes from the TaskDispatcher built with 12.
     */
    public static final ProvidableCompositionLocal<AppColorScheme> schemeCache = new StaticProvidableCompositionLocal<AppColorScheme>(new TaskDispatcher(12));
}
