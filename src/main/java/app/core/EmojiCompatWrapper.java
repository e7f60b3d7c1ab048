package app.core;

import androidx.emoji2.text.EmojiCompat;

/** EmojiCompat as EmojiTextTransformation calls it: the process arguments come range first, text last. */
public final class EmojiCompatWrapper {
    private final EmojiCompat compat;

    private EmojiCompatWrapper(EmojiCompat compat) {
        this.compat = compat;
    }

    /** The configured EmojiCompat; fails like EmojiCompat.get() before it is configured. */
    public static EmojiCompatWrapper get() {
        return new EmojiCompatWrapper(EmojiCompat.get());
    }

    public int getLoadState() {
        return compat.getLoadState();
    }

    public CharSequence process(int start, int end, int maxEmojiCount, CharSequence text) {
        return compat.process(text, start, end, maxEmojiCount);
    }
}
