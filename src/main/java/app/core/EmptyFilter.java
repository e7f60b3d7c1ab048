package app.core;

/** The separator block (RuleBlock) under the name the markdown helpers compare against. */
public final class EmptyFilter {
    public static final Object INSTANCE = RuleBlock.instance;

    private EmptyFilter() {
    }
}
