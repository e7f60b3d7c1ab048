/*
 * Bundles both value sources and the mapper into a single BundledValues created at construction.
 */
package app.core;

public final class DependencyHolder {

    public DependencyHolder(ValueSource themeManager, ValueSource genThemeManager, ValueMapper i18N) {

        this.dependency = new BundledValues(27, themeManager, genThemeManager, i18N);
    }

    public final BundledValues dependency;
}
