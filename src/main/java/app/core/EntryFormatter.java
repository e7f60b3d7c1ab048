package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Formats one counter entry for a custom key. 2: "name=count", the name without the counters' prefix. */
public final class EntryFormatter implements Function1 {
    public final int kind;
    public final String prefix;

    public EntryFormatter(int kind, String prefix) {
        this.kind = kind;
        this.prefix = prefix;
    }

    @Override
    public Object invoke(Object value) {
        Map.Entry entry = (Map.Entry) value;
        return StringsKt.removePrefix((String) entry.getKey(), prefix) + "=" + entry.getValue();
    }
}
